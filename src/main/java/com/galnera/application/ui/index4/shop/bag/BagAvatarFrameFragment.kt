/*
 * Shows the user's bag of avatar frames as a paged list, previews the chosen frame and switches
 * which frame is in use. initAll builds the list and swaps the buy bar for the bag label.
 * processLogic loads the user's avatar and the first page, then reloads page 1 whenever the view
 * model reports job 1 as succeeded. setListener wires refresh, load-more, row selection and the
 * use/cancel button. The selection is kept in selectItem and id_2, and loadAnimation previews it.
 * The shared page counter is moved by the listeners and corrected by the requestList callbacks.
 */
package com.galnera.application.ui.index4.shop.bag

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.application.ui.index4.shop.avatar.ShopBagApi
import com.galnera.application.ui.index4.shop.avatar.ShopBagCancelApi
import com.galnera.application.ui.index4.shop.avatar.ShopBagSetApi
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.hyphenate.chatdemo.R
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.net.URL

import okhttp3.Call

class BagAvatarFrameFragment : BaseFragment() {

    companion object {
        /**
         * The bundle may carry an int under "type", which initAll reads.
         */
        fun newInstance(args: Bundle?): BagAvatarFrameFragment {
            val fragment = BagAvatarFrameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var adapter: BagAdapter? = null
    private val viewModel by viewModels<ShopViewModel>()
    private var type = 1
    /**
     * Id of the selected row as text; "0" when the row has no id.
     */
    var id_2 = ""
    /**
     * Starts as an empty Bean and keeps it until a row is tapped or a first page with rows
     * arrives.
     */
    var selectItem = ShopBagApi.Bean()

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_shop_avatar_frame
    }

    override fun initAll() {
        // The fallback 1 applies only when there is no arguments bundle; a bundle without "type"
        // gives 0 from getInt.
        type = arguments?.getInt("type") ?: 1
        adapter = BagAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(mContext)
        }
        // 8dp converted to pixels, applied to the left and right sides only.
        val padding = SizeUtils.dp2px(8f)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(padding, 0, padding, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // The layout also holds a buy bar, which is hidden here in favour of the bag label.
        requireView().findViewById<LinearLayout>(R.id.ll_shop_buy).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_shop_bag).visibility = View.VISIBLE
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resets to the first page, so requestList replaces the list and reruns the
                // default selection.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; requestList steps it back when the page comes back
                // empty or the request fails.
                page += 1
                requestList()
            }
        })

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            if (item != null) {
                // A null row leaves the previous selectItem in place.
                selectItem = item
            }
            // Clears every check so that only the tapped row stays checked; a full redraw follows
            // because two rows change.
            adapter?.data?.forEach {
                it.checked = false
            }
            item?.checked = true
            id_2 = (item?.id ?: 0).toString()

            loadAnimation(item?.base_image ?: "", item?.play_image ?: "")
            adapter?.notifyDataSetChanged()
        }
        adapter?.addChildClickViewIds(com.galnera.tken.R.id.tv_is_using)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item: ShopBagApi.Bean? = adapter.getItem(position) as ShopBagApi.Bean?
            when (view.id) {
                com.galnera.tken.R.id.tv_is_using -> {
                    // A row already in use gets a cancel request, any other row a set request; a
                    // success reported as job 1 reloads page 1.
                    if (item?.is_using == 1) {
                        viewModel.justRequest(ShopBagCancelApi().setDid(item.id), true)
                    } else {
                        // A null row sends id 0.
                        viewModel.justRequest(ShopBagSetApi().setDid(item?.id ?: 0), true)
                    }
                }
            }
        }
    }

    override fun processLogic() {
        ImageLoader.loadHead(
            mContext,
            requireView().findViewById<RoundedImageView>(R.id.riv),
            MyApplication.getInstance().user_2.avatar
        )
        page = 1
        requestList()
        // Registered after the first request, so only later successes trigger it.
        viewModel.setRequestSucceedListener { job, any ->
            when (job) {
                1 -> {
                    page = 1
                    requestList()
                }
                else -> {
                }
            }
        }

    }

    fun loadAnimation(base_image: String, play_image: String) {
        try {
            val parser = SVGAParser(mContext)
            // Decoding is asynchronous, so the callbacks can run after the fragment's view is
            // gone.
            parser.decodeFromURL(URL(play_image), object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Returns without drawing once the view is destroyed.
                    val root = view ?: return
                    root.findViewById<SVGAImageView>(R.id.animationViewHead).videoItem = videoItem
                    root.findViewById<SVGAImageView>(R.id.animationViewHead).startAnimation()
                }

                override fun onError() {
                    val root = view ?: return
                    // Shows the static base image in a separate image view when the animation
                    // cannot be parsed.
                    ImageLoader.loadImageDress(mContext, root.findViewById<ImageView>(R.id.animationViewHead2), base_image)
                }

            })
        } catch (e: Exception) {
            // Reached when the URL cannot be built, e.g. an empty play_image gives "" and new URL
            // throws for a string with no protocol.
            ImageLoader.loadImageDress(mContext, requireView().findViewById<ImageView>(R.id.animationViewHead2), base_image)
        }
    }


    /**
     * 页面Resume方法
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * 列表请求
     */
    private fun requestList() {
        EasyHttp.post(this)
            .api(ShopBagApi().setParameters(page)).request(object :
                HttpCallback<HttpBaseData<List<ShopBagApi.Bean?>?>>(this) {
                override fun onSucceed(result: HttpBaseData<List<ShopBagApi.Bean?>?>?) {
                    // Read before an empty later page steps page back to 1.
                    val firstPage = page == 1
                    val data = result?.data
                    // For example, a load-more for page 3 that returns nothing sets page back to
                    // 2, so the next load-more asks for page 3 again.
                    if (page == 1) {
                        if (data == null || data.isEmpty()) {
                            adapter?.setNewInstance(mutableListOf())
                            adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(data as MutableList<ShopBagApi.Bean>)
                        }
                    } else {
                        if (data == null || data.isEmpty()) {
                            page--
                        } else {
                            adapter?.addData(data as MutableList<ShopBagApi.Bean>)
                        }
                    }
                    //默认选中
                    if (firstPage && adapter?.data?.isEmpty() != true) {
                        val item = adapter?.getItem(0)
                        if (item != null) {
                            selectItem = item
                        }
                        // Row 0 is checked by default; the loop then moves the check to any row in
                        // use. For example, if row 3 has is_using 1, row 0 is unchecked and row 3
                        // becomes selectItem, so loadAnimation runs first for row 0 and then for
                        // row 3.
                        item?.checked = true
                        id_2 = (item?.id ?: 0).toString()
                        loadAnimation(item?.base_image ?: "", item?.play_image ?: "")
                        adapter?.notifyDataSetChanged()
                        adapter?.data?.forEach {
                            if (it.is_using == 1) {
                                item?.checked = false
                                selectItem = it
                                it.checked = true
                                id_2 = it.id.toString()
                                loadAnimation(it.base_image ?: "", it.play_image ?: "")
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never stepped below 1; only a failed load-more is rolled back.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after both success and failure, so both indicators stop in either
                    // case.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })
    }
}
