/*
 * Shows a paged three-column grid of bag items fetched through RelationshipBagApi. Pull-to-refresh
 * resets page to 1 and load-more increments it before calling requestList. A response for page 1
 * replaces the list, and a response for a later page is appended. An empty later page or a failed
 * request moves page back by one. Selection allows one item at a time: loading the first page
 * checks item 0, a tap moves the check to the tapped item, and id_2 always holds the checked
 * item's id as a string. setListener relies on the adapter created in initAll.
 */
package com.galnera.application.ui.index4.shop.bag

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.shop.avatar.ShopBagApi
import com.galnera.application.ui.index4.shop.relationship.RelationshipBagApi
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

class BagRelationshipFragment : BaseFragment() {

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.fragment_general0

    /**
     * Stays empty until a first page has been loaded or an item has been tapped. After that it
     * becomes "0" when the selected item has a null id.
     */
    var id_2 = ""

    private fun requestList() {
            EasyHttp.post(this)
                .api(RelationshipBagApi().setParameters(page))
                .request(object:HttpCallback<HttpBaseData<MutableList<ShopBagApi.Bean>>>(this){
                    override fun onSucceed(data: HttpBaseData<MutableList<ShopBagApi.Bean>>?) {
                        // Read before an empty later page steps page back to 1.
                        val firstPage = page == 1
                        val bean = data?.data

                        // On page 1 the list is always replaced, so a refresh never keeps stale
                        // items. An empty or null result clears the list and shows the empty
                        // layout.
                        if (page == 1) {
                            if (bean == null || bean.size == 0) {
                                adapter?.setNewInstance(arrayListOf<ShopBagApi.Bean>())
                                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(bean)
                            }
                        } else {
                            if (bean == null || bean.size == 0) {
                                // Example: if page 3 comes back empty, page drops to 2, and the
                                // next load-more asks for page 3 again.
                                page -= 1
                            } else {
                                adapter?.addData(bean)
                            }
                        }

                        // On the first page the first item ends up checked and id_2 follows it;
                        // load-more keeps the current selection.
                        val items = adapter?.data
                        // If the adapter is null, this is false, so the branch below still runs on
                        // page 1. In that case item is null and id_2 becomes "0".
                        val isNoData = items != null && items.isEmpty()

                        // Select the first item by default
                        if (!isNoData && firstPage){
                            val item = adapter?.getItem(0)
                            item?.checked = true

                            id_2 = (item?.id ?: 0).toString()
                            // A full refresh is needed because the checked flag is changed
                            // directly on the item, not through the adapter.
                            adapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        // This undoes the increment from onLoadMore. A failed first page leaves
                        // page at 1.
                        if (page > 1) page--
                    }

                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        // Both finish calls are made whichever action started the request, so
                        // neither spinner can stay visible.
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                    }


                })
    }

     var adapter:BagAdapter2? = null

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1

        adapter = BagAdapter2(arrayListOf(),2)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = GridLayoutManager(mContext, 3)
        // Adds 8dp of horizontal padding around the grid, and the item decoration adds 8dp of
        // spacing between the three columns.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(SizeUtils.dp2px(8F), 0, SizeUtils.dp2px(8F), 0);
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mContext, 8f), false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter


    }


    override fun setListener() {

        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the response replace the list and select the first
                // item again.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request. onSucceed on an empty page, or onFail, moves it
                // back.
                page += 1
                requestList()
            }
        })


        adapter?.apply {

            setOnItemClickListener { _, _, position ->

                val item = this@BagRelationshipFragment.adapter?.getItem(position)

                // Every item is cleared before the tapped one is checked, so at most one item is
                // checked at a time.
                this@BagRelationshipFragment.adapter?.data?.forEach {
                    it.checked = false
                }

                item?.checked = true
                id_2 = (item?.id ?: 0).toString()
                this@BagRelationshipFragment.adapter?.notifyDataSetChanged()
                // Shows the item's name, or a fixed fallback label when the name or the item is
                // null.
                ToastUtils.showShort(item?.name ?: "道具")

            }
        }



    }

    override fun processLogic() {
        page = 1
        // The initial load always starts from page 1, whatever value page had before.
        requestList()
    }
    override fun onResume() {
        super.onResume()
    }



    private var type = 1

    companion object{

        fun newInstance(bundle: Bundle?) = BagRelationshipFragment().also {
            it.arguments = bundle
        }
    }

}
