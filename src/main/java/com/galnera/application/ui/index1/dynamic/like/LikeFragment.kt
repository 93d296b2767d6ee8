/*
 * Shows the users who liked one post, or sent gifts to it, as a paged list. initAll reads the post
 * id and type from the arguments and builds the adapter. requestList fetches a page and either
 * replaces or extends the adapter's data, and tapping a row opens that user's personal center.
 * Both endpoints are read into the same bean type, so the one adapter renders either list.
 */
package com.galnera.application.ui.index1.dynamic.like

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R

import okhttp3.Call

import org.jetbrains.anko.internals.AnkoInternals

class LikeFragment : BaseFragment() {

    companion object{
        fun newInstance(args: Bundle?): LikeFragment {
            val fragment = LikeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Post id and list type; both fall back to 1 when the arguments or their keys are absent.
     */
    private var dt_id = 1
    private var type = 1
    private var adapter : LikeAdapter ? = null
    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.fragment_like
    @SuppressLint("SetTextI18n")
    override fun initAll() {
        dt_id = arguments?.getInt("id",1)?:1
        type = arguments?.getInt("type",1)?:1
        adapter = LikeAdapter(arrayListOf(),type)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setListener() {

        // Passes the row's user_id as the user_im_id extra that the profile screen is opened with.
        adapter?.setOnItemClickListener { baseQuickAdapter, view, pos ->
            val bean = adapter?.getItem(pos)
            AnkoInternals.internalStartActivity(
                requireActivity(),
                PersonalCenterActivity::class.java,
                arrayOf("user_im_id" to "${bean?.user_id}")
            )

        }
    }

    override fun processLogic() {
        requestList(1)
    }

    fun requestList(page:Int){
        // Type 2 queries the gift endpoint and every other value queries the likes endpoint, each
        // with the same post id and page.
        val api : IRequestApi = if(type == 2)GiftListApi().setParameters(dt_id, page) else LikeListApi().setParameters(dt_id, page)
        EasyHttp.post(this)
            .api(api)
            .request(object :HttpCallback<HttpBaseData<MutableList<LikeListApi.Bean>>>(this){

                @SuppressLint("SetTextI18n")
                override fun onSucceed(data: HttpBaseData<MutableList<LikeListApi.Bean>>?) {
                    if(data == null)return
                    val list = data.getData()

                    // Page 1 replaces all rows, so a reload drops old data; an empty first page
                    // clears the list and installs the empty layout instead.
                    if (page == 1) {
                        if(list == null || list.size == 0){
                            //没有数据     显示空布局
                            adapter?.setNewInstance(arrayListOf())
                            adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)

                        }else{
                            //有数据
                            adapter?.setNewInstance(list)
                        }

                    } else {
                        // Later pages only append, and an empty or null page leaves the list
                        // unchanged.
                        if(list != null && list!!.size > 0){
                            adapter?.addData(list)
                        }
                    }
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                }



            })
    }



}
