/*
 * Shows one category of shop items as a paged three-column grid, lets the user pick one, previews
 * it around the user's avatar, and buys it after a confirm dialog. initAll builds the grid and
 * adapter, setListener wires refresh, load-more, taps and the buy button, and processLogic loads
 * the avatar and the first page. requestList fills or extends the adapter and moves the page
 * counter back when a page fails or comes back empty. selectItem holds the chosen bean, and each
 * bean's checked flag drives the outline drawn by ShopAdapter. The buy button passes selectItem to
 * DialogShop, and a confirmation sends ShopBuyApi through the view model.
 */
package com.galnera.application.ui.index4.shop.avatar

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.application.ui.index4.shop.dialog.DialogShop
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import java.net.URL

class AvatarFrameFragment : BaseFragment() {
    /**
     * Set from the "type" argument in initAll; it keeps 1 only when no arguments bundle is
     * attached, since getInt returns 0 for a bundle without the key.
     */
    private var type: Int = 1
    var adapter: ShopAdapter? = null
    private val viewModel: ShopViewModel by viewModels()
    /**
     * Null until the first non-empty load or a tap; the buy button refuses to open the dialog
     * while it is null.
     */
    var selectItem: ShopListApi.Bean? = null
    /**
     * String form of the selected bean's id, rewritten on every selection; a tap that finds no
     * item stores "0".
     */
    var id_2 = ""


    companion object {
        /**
         * The bundle is expected to carry the "type" int that initAll reads.
         */
        fun newInstance(args: Bundle): AvatarFrameFragment {
            val fragment = AvatarFrameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_avatar_frame
    }

    /**
     * The adapter starts with an empty list so that the first successful load can swap it out with
     * setNewInstance.
     */
    override fun initAll() {
        arguments?.let {
            type = it.getInt("type")
        }
        adapter = ShopAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            GridLayoutManager(mContext, 3)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dip2px(mContext, 8f), false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // The page is advanced before the request; if that page fails or returns nothing,
                // requestList steps it back, so page 3 coming back empty leaves page at 2 and the
                // next load-more asks for 3 again.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    requestList()
                }

                // Resetting to 1 makes onSucceed replace the whole list instead of appending.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    requestList()
                }
            })
        // A tap clears checked on every bean and then sets it on the tapped one, so only one row
        // is outlined, and it updates the price label and the preview. notifyDataSetChanged
        // rebinds every row so the old outline disappears.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            item?.let {
                selectItem = it
            }
            adapter?.data?.let {
                for (listBean in it) {
                    listBean.checked = false
                }
            }
            item?.let { it.checked = true }
            id_2 = (item?.id ?: 0).toString()

            requireView().findViewById<TextView>(R.id.tv_jewel).text = item?.price.toString()
            loadAnimation(item?.base_image ?: "", item?.play_image ?: "")
            adapter?.notifyDataSetChanged()
        }
        requireView().findViewById<SleTextButton>(R.id.tb_buy).doOnClick(1000, true) {
            if (selectItem == null) {
                ToastUtils.showShort("请选择要购买的道具")
            } else {
                showBuyDialog()
            }
        }
    }

    /**
     * Loads the user's own avatar under the frame preview, then requests page 1, which also picks
     * the first item as the default selection.
     */
    override fun processLogic() {
        ImageLoader.loadHead(mContext, requireView().findViewById<RoundedImageView>(R.id.riv), MyApplication.getInstance().user_2.avatar)
        page = 1
        requestList()
        viewModel.setRequestSucceedListener { code, result ->

        }

    }

    /**
     * Decodes the SVGA animation from play_image in the background and plays it in
     * animationViewHead. If decoding reports an error, or if building the URL or starting the
     * decode throws, the static base_image is loaded into animationViewHead2 instead. Both
     * callbacks return early when the fragment no longer has a view.
     */
    fun loadAnimation(base_image: String?, play_image: String?) {

        try {
            val svgaParser = SVGAParser(mContext)
            svgaParser.decodeFromURL(
                URL(play_image),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val v = view ?: return
                        v.findViewById<SVGAImageView>(
                            R.id.animationViewHead
                        ).setVideoItem(videoItem)
                        v.findViewById<SVGAImageView>(
                            R.id.animationViewHead
                        ).startAnimation()
                    }

                    override fun onError() {
                        val v = view ?: return
                        ImageLoader.loadImageDress(
                            mContext, v.findViewById<ImageView>(R.id.animationViewHead2), base_image
                        )
                    }
                })
        } catch (e: Exception) {
            ImageLoader.loadImageDress(
                mContext, requireView().findViewById<ImageView>(R.id.animationViewHead2), base_image
            )
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Posts ShopListApi for the current page. A first page replaces the adapter data, or shows the
     * empty layout when nothing comes back. A later page appends its items or, when empty, steps
     * the page back.
     */
    private fun requestList() {
        EasyHttp.post(this)
            .api(ShopListApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<ShopListApi.Bean>>?>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<ShopListApi.Bean>>?) {
                    // Read before an empty later page steps page back to 1.
                    val firstPage = page == 1
                    val dataItem = result?.data
                    if (page == 1) {
                        if (dataItem.isNullOrEmpty()) {
                            adapter?.setNewInstance(arrayListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(dataItem)
                        }
                    } else {
                        if (dataItem.isNullOrEmpty()) {
                            page--
                        } else {
                            adapter?.addData(dataItem)
                        }
                    }

                    // After a successful first-page load, or when nothing is selected yet, the
                    // selection is reset to the first item and its preview and price are refreshed.
                    var iSEmpty = adapter?.data.isNullOrEmpty()
                    // Example: after a load-more of page 2 while an item is already chosen,
                    // firstPage is false and selectItem is set, so the user's choice is kept.
                    if (!iSEmpty && (firstPage || selectItem == null)) {
                        var firstItem = adapter?.getItem(0)
                        firstItem?.let {
                            selectItem = it
                            adapter?.data?.let {
                                // Clears every bean's flag first so the first item ends up the
                                // only checked row.
                                for (listBean in adapter?.data!!) {
                                    listBean.checked = false
                                }
                            }
                            selectItem?.let { it.checked = true }
                            id_2 = selectItem?.id.toString()

                            requireView().findViewById<TextView>(R.id.tv_jewel).text =
                                selectItem?.price.toString()
                            loadAnimation(selectItem?.base_image ?: "", selectItem?.play_image ?: "")
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }


                // A failed first page leaves page at 1, while a failed later page rolls back so
                // that the same number is retried.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    if (page > 1) page--
                }

                // Runs after both success and failure, so the refresh and load-more indicators are
                // stopped either way.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })

    }

    /**
     * Hands the selected bean to the dialog as a Serializable, along with type 1 and a category
     * label. The purchase uses the bean that is selected when the dialog reports result type 1, or
     * id 0 if nothing is selected then.
     */
    private fun showBuyDialog() {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putSerializable("item", selectItem)
        bundle.putString("shop_type", "头像框")

        DialogShop.newInstance(bundle).setRequestResultListener(object :
            BaseDialogFragment.OnRequestSucceedListener {
            override fun result(type: Int, result: Any?) {
                if (type == 1) {
                    viewModel.justRequest(ShopBuyApi().setDid(selectItem?.id ?: 0), true)
                }
            }
        })?.show(childFragmentManager, "DialogShop")
    }

}
