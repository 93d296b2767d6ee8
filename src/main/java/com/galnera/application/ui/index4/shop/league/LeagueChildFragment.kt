/*
 * Shows a paged three-column grid of shop items for one "type" taken from the arguments, and lets
 * the user pick one and buy it. setListener wires pull-to-refresh and load-more to requestList,
 * which posts LeagueListApi with the current page and type. Its callback replaces or appends
 * adapter data and, on a first page, checks item 0 and copies its id into id_2. Tapping an item
 * moves the single check mark to it, records its id and opens DialogShop. When the dialog reports
 * what 1, LeagueBuyApi is sent through the ShopViewModel with the item id and the returned count.
 */
package com.galnera.application.ui.index4.shop.league

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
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
import com.galnera.tken.R
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*
import okhttp3.Call

class LeagueChildFragment : BaseFragment() {
    private val viewModel: ShopViewModel by viewModels()
    var adapter: ShopAdapter? = null

    /**
     * Item category sent with every list request; set once from the arguments in initAll.
     */
    private var type: Int = 1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    override fun initAll() {
        // Bundle.getInt gives 0 for a missing key, so the fallback to 1 applies only when no
        // arguments bundle was passed at all.
        type = arguments?.getInt("type") ?: 1

        adapter = ShopAdapter(arrayListOf())
        recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.setPadding(
            SizeUtils.dp2px(8f),
            0,
            SizeUtils.dp2px(8f),
            0,
        )
        // Span 3 here must match the GridLayoutManager span count above, or the gaps will not line
        // up with the columns.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mContext, 8f),
                false
            )
        )
        recyclerView?.adapter = adapter
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestList()
            }
        })


        adapter?.setOnItemClickListener { adapter, view, position ->
            val clickItem = this.adapter?.let { it.getItem(position) }
            // Clear every mark before setting the tapped one, so at most one item is checked at a
            // time.
            this.adapter?.data?.forEach { bean ->
                bean.isChecked = false
            }
            clickItem?.let { it.isChecked = true }
            // Falls back to "0" when no item was found at that position.
            id_2 = (clickItem?.let { it.id } ?: 0).toString()
            this.adapter?.notifyDataSetChanged()
            showBuyDialog(clickItem)
        }
    }

    /**
     * Id of the checked item as text, rewritten both on tap and after each first-page load.
     */
    var id_2 = ""

    override fun processLogic() {
        page = 1
        requestList()
        viewModel.setRequestSucceedListener { what, result ->
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(
                LeagueListApi().setPage(page).setType(type)
            )
            .request(object : HttpCallback<HttpBaseData<List<ShopListApi.Bean>?>>(this) {
                override fun onSucceed(result: HttpBaseData<List<ShopListApi.Bean>?>?) {
                    // Read before an empty later page steps page back to 1.
                    val firstPage = page == 1
                    val list = result?.data
                    // Page 1 replaces the whole list, and an empty result shows layout_empty
                    // instead.
                    if (page == 1) {
                        if (list == null || list.isEmpty()) {
                            adapter?.setNewInstance(arrayListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(list as MutableList<ShopListApi.Bean>)
                        }
                    } else {
                        if (list == null || list.isEmpty()) {
                            // An empty later page rolls the counter back, so the next load-more
                            // asks for the same page again. For example, if page 3 is empty, page
                            // returns to 2 and the next swipe requests 3.
                            page -= 1
                        } else {
                            adapter?.addData(list)
                        }
                    }
                    // Tests firstPage rather than page. After page 2 comes back empty, page is 1
                    // again, and testing page here would re-check item 0 and overwrite the user's
                    // choice.
                    if (firstPage && !(adapter?.data?.isEmpty() == true)) {
                        val bean = adapter?.let { it.getItem(0) }
                        bean?.let { it.isChecked = true }
                        id_2 = (bean?.let { it.id } ?: 0).toString()
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Undoes the increment from onLoadMore so that a failed page is retried; a
                    // failed refresh leaves page at 1.
                    if (page > 1) page--
                }

                override fun onEnd(e: Call?) {
                    super.onEnd(e)
                    // onEnd runs after both success and failure, so both indicators are stopped
                    // whichever gesture started the request.
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    private fun showBuyDialog(selectItem: ShopListApi.Bean?) {
        DialogShop.newInstance(Bundle().apply {
            putInt("type", 3)
            putSerializable("item", selectItem)
            putString("shop_type", "联盟道具")
        }).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
            override fun result(what: Int, result: Any?) {
                // Only result code 1 triggers a purchase; any other code is ignored.
                when (what) {
                    1 -> {
                        (result as String?)
                        // The count is the dialog's result string, or "1" when it sent null; the
                        // item id falls back to 0.
                        viewModel.justRequest(
                            LeagueBuyApi().setDid(selectItem?.id ?: 0).setNumber(result ?: "1"),
                            true
                        )

                    }
                }
            }
        })?.show(childFragmentManager, "DialogShop")
    }

    companion object {
        fun newInstance(b: Bundle?) =
            LeagueChildFragment().apply {
                arguments = b
            }
    }
}
