/*
 * Shows league bag items for the "type" given in the arguments as a three-column grid that can be
 * paged. Pull-to-refresh and load-more both call requestList, which posts LeagueBagApi with the
 * inherited page counter. It replaces the adapter data on page 1 and appends on later pages, and
 * after a first page that is not empty it checks the first item and stores its id in id_2. Tapping
 * an item moves the check to that item and opens a dialog that asks for a platform username.
 * Confirming sends UseLeagueItemApi through the view model, and a success callback with api code 1
 * reloads the list from page 1.
 */
package com.galnera.application.ui.index4.shop.bag

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.godwinaddy.otpinput.textString
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.application.ui.index4.shop.avatar.ShopBagApi
import com.galnera.application.ui.index4.shop.league.LeagueBagApi
import com.galnera.application.ui.index4.shop.league.UseLeagueItemApi
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*
import okhttp3.Call

class BagLeagueChildFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    internal val viewModel by viewModels<ShopViewModel>()
    var adapter: BagAdapter2? = null

    /**
     * Stays 1 only when arguments is null; a Bundle without a "type" key makes getInt return 0.
     */
    private var type: Int = 1
    /**
     * Id of the checked item as a string, or "0" when the item or its id is null.
     */
    var id_2 = ""

    override fun initAll() {
        arguments?.let {
            type = it.getInt("type")
        }

        adapter = BagAdapter2(arrayListOf(), 3)

        // The span count of 3 here must match the 3 given to GridSpacingItemDecoration, or the
        // spacing is worked out for the wrong number of columns.
        recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.setPadding(
            SizeUtils.dp2px(8f),
            0,
            SizeUtils.dp2px(8f),
            0
        )
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3,
                DensityUtil.dip2px(mContext, 8F), false)
        )

        recyclerView?.adapter = adapter
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes onSucceed replace the list instead of appending to it.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onSucceed or onFail steps it back when
                // that page brings nothing.
                page++
                requestList()
            }
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            // Clearing every flag first keeps a single checked item; notifyDataSetChanged then
            // redraws all cells so the old check disappears.
            this.adapter?.data?.forEach { it.checked = false }
            item?.checked = true

            id_2 = (item?.id ?: 0).toString()
            this.adapter?.notifyDataSetChanged()

            showUseDialog(item)
        }
    }

    companion object {
        fun newInstance(args: Bundle?): BagLeagueChildFragment {
            return BagLeagueChildFragment().apply {
                arguments = args
            }
        }
    }

    override fun processLogic() {
        page = 1
        requestList()

        // Only api code 1 triggers a reload from page 1; every other code is ignored.
        viewModel.setRequestSucceedListener { apiCode, bean ->
            when (apiCode) {
                1 -> {
                    page = 1
                    requestList()
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(LeagueBagApi().setPage(page).setType(type))
            .request(object : HttpCallback<HttpBaseData<List<ShopBagApi.Bean>?>?>(this) {
                override fun onSucceed(result: HttpBaseData<List<ShopBagApi.Bean>?>?) {
                    // Read before an empty later page steps page back to 1.
                    val firstPage = page == 1
                    val data = result?.data
                    // An empty first page still replaces the old data, so stale items are cleared
                    // before the empty layout shows.
                    if (page == 1) {
                        if (data == null || data.size == 0) {
                            adapter?.setNewInstance(arrayListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(data as MutableList<ShopBagApi.Bean>)
                        }
                    } else {
                        if (data == null || data.size == 0) {
                            // Undoes the load-more increment: if page 3 comes back empty, page
                            // returns to 2 and the next load-more asks for page 3 again.
                            page -= 1
                        } else {
                            adapter?.addData(data)
                        }
                    }

                    // True only when an adapter exists and holds no items; a null adapter leaves
                    // it false.
                    var isEmpty = false
                    if (adapter != null) {
                        val data = adapter?.data
                        if (data != null && data.isEmpty()) {
                            isEmpty = true
                        }
                    }

                    // Select the first item by default
                    if (!isEmpty && firstPage) {
                        adapter?.getItem(0)?.checked = true
                        id_2 = (adapter?.getItem(0)?.id ?: 0).toString()
                        adapter?.notifyDataSetChanged()
                    }
                }

                // Failure on a later page rolls back the increment; a failed first page keeps page
                // at 1.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    if (page > 1) page--
                }

                // onEnd runs after both success and failure, so the refresh and load-more
                // indicators always stop.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    /**
     * A new dialog is built on each tap; its title is the selected item's name.
     */
    private fun showUseDialog(selectItem: ShopBagApi.Bean?) {
        CustomDialog
            .build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.dialog_league_item_use) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val et_name = v?.findViewById<EditText>(R.id.et_name)

                    val tv_title = v?.findViewById<TextView>(R.id.tv_title)
                    val tv_ok = v?.findViewById<SleTextButton>(R.id.tv_ok)
                    tv_title?.text = selectItem?.name
                    tv_ok?.setOnClickListener {
                        // An empty username shows a notification and leaves the dialog open for
                        // another try.
                        if (et_name?.textString().isNullOrEmpty()) {
                            PopNotification.show("请输入对应平台用户名")
                        } else {
                            if (et_name != null) {
                                KeyboardUtils.hideSoftInput(activity)
                            }
                            // Sends the item id, or 0 when it is missing, together with the typed
                            // name. The dialog closes straight away without waiting for the
                            // response; the list refreshes later through the view model listener.
                            viewModel.justRequest(
                                UseLeagueItemApi()
                                    .setId(selectItem?.id?:0)
                                    .setPlat_name(et_name?.textString()),
                                true
                            )
                            dialog?.dismiss()
                        }

                    }

                    // Closing hides the keyboard and dismisses the dialog without sending any
                    // request.
                    v?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                        if (et_name != null) {
                            KeyboardUtils.hideSoftInput(activity)
                        }
                        dialog?.dismiss()
                    }
                }
            })
            .show()


    }
}
