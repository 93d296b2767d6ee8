/*
 * Shows the comment list for one dynamic post and sends taps to the comment detail screen or to a
 * like request. initAll reads the post id from the arguments and attaches the adapter. setListener
 * relies on that adapter; if it ran first, the ?. calls would skip wiring silently. processLogic
 * loads page 1 after a short delay. It also reloads page 1 whenever the view model reports key 1,
 * so the list shows the server's state after a like.
 */
package com.galnera.application.ui.index1.dynamic.pinglun

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailActivity
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailViewModel
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals

class PingLunFragment : BaseFragment() {
    private var pingLunAdapter: PingLunAdapter? = null
    /**
     * Post id sent with every list request; it stays 1 when no "id" argument is given.
     */
    private var dt_id = 1
    private var type = 1
    /**
     * Created with viewModels(), so it is scoped to this fragment and its success callbacks reach
     * only this screen.
     */
    private val viewModel: PingLunDetailViewModel by viewModels()

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_like
    }

    //初始化视图

    override fun initAll() {
        // getInt supplies 1 for a missing key, and the elvis operator covers a null arguments
        // bundle.
        dt_id = arguments?.getInt("id", 1) ?: 1
        type = arguments?.getInt("type", 1) ?: 1
        pingLunAdapter = PingLunAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = pingLunAdapter
    }

    //设置监听

    override fun setListener() {
        // A row tap passes the comment id, post id, author id as a string, and floor. The ids fall
        // back to 0 when the item is absent.
        pingLunAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = pingLunAdapter?.getItem(position)
            AnkoInternals.internalStartActivity(
                requireActivity(), PingLunDetailActivity::class.java, arrayOf(
                    "id" to (item?.id ?: 0),
                    "dt_id" to (item?.dt_id ?: 0),
                    "to_user_id" to item?.user_id.toString(),
                    "floor" to item?.floor
                )
            )
        }
        // Child clicks are reported only for view ids registered here, so a new tappable view
        // needs its id added.
        pingLunAdapter?.addChildClickViewIds(
            com.galnera.tken.R.id.tv_hui_fu,
            com.galnera.tken.R.id.ll_like,
            com.galnera.tken.R.id.ll_hui_fu_lzl
        )
        pingLunAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = pingLunAdapter?.getItem(position)
            when (view.id) {
                // Same extras as a row tap, plus "type" set to 1.
                com.galnera.tken.R.id.tv_hui_fu -> {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), PingLunDetailActivity::class.java, arrayOf(
                            "id" to (item?.id ?: 0),
                            "dt_id" to (item?.dt_id ?: 0),
                            "type" to 1,
                            "to_user_id" to item?.user_id.toString(),
                            "floor" to item?.floor
                        )
                    )
                }
                com.galnera.tken.R.id.ll_like -> {
                    // Sends the post id and comment id as strings. The list is refreshed through
                    // the success listener set in processLogic, not here.
                    viewModel.dianZan((item?.dt_id ?: 0).toString(), (item?.id ?: 0).toString())
                }
                com.galnera.tken.R.id.ll_hui_fu_lzl -> {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), PingLunDetailActivity::class.java, arrayOf(
                            "id" to (item?.id ?: 0),
                            "dt_id" to (item?.dt_id ?: 0),
                            "to_user_id" to item?.user_id.toString(),
                            "floor" to item?.floor
                        )
                    )
                }
            }
        }
    }

    //请求数据

    override fun processLogic() {
        // Posts the first load 256 ms later on the main thread instead of requesting immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            requestList(1)
        }, 256)
        // Key 1 rebuilds the list from page 1, replacing everything shown.
        viewModel.setRequestSucceedListener { key, data ->
            when (key) {
                1 -> {
                    requestList(1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Page 1 replaces the adapter data, while later pages append. A null response is ignored
     * entirely.
     */
    fun requestList(page: Int) {
        val api = PingLunListApi().setParameters(dt_id, page)
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<List<PingLunListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<PingLunListApi.Bean>>?) {
                    if (result == null) return
                    val list = result.data


                    // For example, page 2 returning an empty list leaves the adapter as it was,
                    // while page 1 empty clears it and shows the empty layout.
                    if (page == 1) {
                        if (list == null || list.size == 0) {
                            pingLunAdapter?.setNewInstance(arrayListOf())
                            pingLunAdapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                        } else {
                            pingLunAdapter?.setNewInstance(list.toMutableList())
                        }
                    } else {
                        if (list != null && list.size != 0) {
                            pingLunAdapter?.addData(list)
                        }
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    companion object {
        /**
         * The bundle is expected to carry int "id" and "type" keys, which initAll reads.
         */
        fun newInstance(args: Bundle): PingLunFragment {
            val fragment = PingLunFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
