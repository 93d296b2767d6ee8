/*
 * Shows a user's gift wall in a three-column grid. The user id comes from the "user_id" argument,
 * and each GiftWallListApi response replaces the adapter's whole list. Pull-to-refresh and
 * load-more are turned off, so requests come from processLogic, refresh() and the view model's
 * success callback. Every successful response, empty or not, is followed by a post on the
 * "personal_center_viewpage_update" bus channel.
 */
package com.galnera.application.ui.index4.personalcenter.giftwall

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.hot.HotViewModel
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*
import okhttp3.Call

class GiftWallFragment : BaseFragment() {
    companion object {

        /**
         * initAll reads "user_id" from this bundle; a null bundle or missing key makes requests go
         * out with an empty user id.
         */
        fun newInstance(args: Bundle?): GiftWallFragment {
            val fragment = GiftWallFragment()
            fragment.arguments = args
            return fragment
        }

    }
    private val viewModel: HotViewModel by viewModels()
    private var userId = ""
    var adapter: GiftWallAdapter?=null
    /**
     * Sets the page back to 1 before requesting, so the first page is fetched again.
     */
    fun refresh(){
        page=1
        requestList()
    }

    override fun initAll() {
        userId = arguments?.getString("user_id") ?: ""
        adapter = GiftWallAdapter(mutableListOf())
        // Gives 20dp horizontal padding around the grid and 10dp spacing between its three
        // columns.
        recyclerView.setPadding(SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(20f), 0)
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dip2px(
                    mContext, 10f
                ), false
            )
        )
        recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_empty_loading)
        // With both gestures off, the refresh and load-more callbacks in setListener are not
        // triggered by the user.
        srl.setEnableRefresh(false)
        srl.setEnableLoadMore(false)
    }

    override fun setListener() {
       srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
           override fun onRefresh(refreshLayout: RefreshLayout) {
               page=1
               requestList()
           }

           override fun onLoadMore(refreshLayout: RefreshLayout) {
               page++
               requestList()
           }

       })

        adapter?.setOnItemClickListener { a, view, position ->
            val data = adapter?.getItem(position)
        }
    }

    override fun processLogic() {
        requestList()
        // Reloads page 1 only when the callback's position argument is 1; any other position is
        // ignored.
        viewModel.setRequestSucceedListener(object : (Int, Any?) -> Unit {
            override fun invoke(position: Int, result: Any?) {
                if (position==1){
                    page=1
                    requestList()
                }
            }
        })
    }


    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    fun loadMore() {}

    private fun requestList() {

        // Each request carries the current page value and the user id from the arguments.
        val api= GiftWallListApi().setPage(page)
            .setUser_id(userId)

        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<MutableList<GiftWallListApi.Bean>>>(this@GiftWallFragment){
            override fun onSucceed(result: HttpBaseData<MutableList<GiftWallListApi.Bean>>?) {
                val list=result?.data
                // A null result, null data or an empty list clears the grid and swaps the loading
                // placeholder for the plain empty layout. Otherwise the received list replaces the
                // adapter data.
                if (list.isNullOrEmpty()){
                    adapter?.setNewInstance(mutableListOf())
                    adapter?.setEmptyView(R.layout.layout_empty)
                }else{
                    adapter?.setNewInstance(list)


                }

                LiveDataBus.get().with("personal_center_viewpage_update").postValue("")
            }

            // Runs when the request ends and stops both the refresh and load-more indicators; the
            // ?. calls skip this when srl is null.
            override fun onEnd(call: Call?) {
                super.onEnd(call)
                srl?.finishRefresh()
                srl?.finishLoadMore()
            }

        })

    }

}
