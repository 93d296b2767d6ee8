/*
 * Shows a paged three-column grid of relationship shop items and lets the user buy one through a
 * purchase dialog. requestList posts the current page to RelationshipListApi, replaces the
 * adapter's items on page 1 and appends them on later pages, while pull-to-refresh and load-more
 * set page before each call. The response's relation text is kept in desc and the chosen item's id
 * in id_2. Tapping an item updates that selection and opens DialogShop, and a confirming dialog
 * result sends RelationshipBuyApi through ShopViewModel.
 */
package com.galnera.application.ui.index4.shop.relationship

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.application.ui.index4.shop.avatar.ShopAdapter
import com.galnera.application.ui.index4.shop.avatar.ShopListApi
import com.galnera.application.ui.index4.shop.dialog.DialogShop
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

class RelationshipFragment : BaseFragment() {

    private val viewModel by viewModels<ShopViewModel>()
    var adapter: ShopAdapter? = null
    /**
     * Read from the "type" argument, and falls back to 1 when there are no arguments.
     */
    private var type = 1
    /**
     * Id of the checked item as a string, or "0" when that item has no id; both the item click and
     * a first-page load write it.
     */
    var id_2 = ""
    var desc = ""

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1

        adapter = ShopAdapter(ArrayList())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            GridLayoutManager(mContext, 3)
        view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0)
        // Three columns with 8dp side padding and 8dp spacing. Each lookup goes through view, so
        // if the view doesn't exist yet this setup is skipped without an error.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mContext, 8f), false
            )
        )
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

    }

    override fun setListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.srl)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts at page 1 so that onSucceed replaces the list instead of
                    // appending to it.
                    page = 1
                    requestList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Page moves ahead before the request, and onSucceed or onFail steps it back
                    // if the page comes back empty or the call fails. For example, if page 3
                    // fails, page returns to 2 and the next load-more asks for 3 again.
                    page++
                    requestList()
                }

            })
        adapter?.setOnItemClickListener { _, _, position ->
            val selectItem = adapter?.getItem(position)
            // Only one item stays checked: every flag is cleared before the tapped item is marked,
            // and the full redraw shows the change.
            adapter?.data?.forEach {
                it.checked = false
            }
            selectItem?.checked = true
            id_2 = (selectItem?.id ?: 0).toString()
            adapter?.notifyDataSetChanged()
            showBuyDialog(selectItem)
        }
    }

    override fun processLogic() {
        page = 1
        requestList()
        viewModel.setRequestSucceedListener { requestCode, result ->

        }
    }

    override fun getLayoutRes() = com.galnera.tken.R.layout.fragment_general0

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(
                RelationshipListApi()
                    .setParameters(page)
            )
            .request(object : HttpCallback<HttpBaseData<RelationshipListApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<RelationshipListApi.Bean>?) {
                    // Read before an empty later page steps page back to 1.
                    val firstPage = page == 1
                    // Kept for the purchase dialog, which receives it as shop_desc; it is an empty
                    // string when the response has no relation text.
                    desc = result?.data?.relation ?: ""
                    val list = result?.data?.list
                    if (page == 1) {
                        if (list == null || list.size == 0) {
                            adapter?.setNewInstance(ArrayList())
                            // An empty first page clears the old items and shows the empty layout
                            // instead of the grid.
                            adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                        } else adapter?.setNewInstance(list)
                    } else {
                        if (list == null || list.size == 0) {
                            // nothing more to load, stay on the previous page
                            page--
                        } else {
                            adapter?.addData(list)
                        }
                    }
                    // When the first page loads non-empty, item 0 is marked checked and becomes
                    // id_2; load-more keeps the current selection.
                    if (firstPage && adapter?.data?.isEmpty() != true) {
                        val selectItem = adapter?.getItem(0)
                        selectItem?.checked = true
                        id_2 = (selectItem?.id ?: 0).toString()
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // a failed load-more stays on the previous page
                    if (page > 1) page--
                }

                // Runs after both success and failure, so both indicators stop whichever gesture
                // started the request.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })

    }

    private fun showBuyDialog(selectItem: ShopListApi.Bean?) {
        val bundle = Bundle()
        bundle.putInt("type", 2)
        bundle.putSerializable("item", selectItem)
        bundle.putString("shop_type", "关系卡")
        bundle.putString("shop_desc", desc)
        DialogShop.newInstance(bundle).setRequestResultListener(object :
            BaseDialogFragment.OnRequestSucceedListener {
            override fun result(type: Int, result: Any?) {
                // Only a result type of 1 buys. The dialog's result is read as the quantity
                // string, "1" when null, and a missing item id is sent as 0.
                if (type == 1) {
                    viewModel.justRequest(
                        RelationshipBuyApi().setDid(selectItem?.id ?: 0)
                            .setNumber(result as String? ?: "1"),
                        true
                    )
                }
            }

        })?.show(childFragmentManager, "DialogShop")
    }

    companion object {
        /**
         * Arguments should carry the int "type" that initAll reads.
         */
        fun newInstance(args: Bundle): RelationshipFragment {
            return RelationshipFragment().apply { arguments = args }
        }
    }
}
