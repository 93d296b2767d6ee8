/*
 * Shows a paged feed of dynamic posts with pull-to-refresh and load-more, fetching each page over
 * EasyHttp with the current page number and the orderby value. Taps on a row or its child views
 * open detail or profile screens, toggle likes, follow, start a chat, confirm a delete, or open a
 * share dialog that can remove the row. The page counter, which this class does not declare, is
 * changed by the refresh listeners and corrected by the request callbacks. One MediaPlayer plays
 * post audio, and every start or stop is announced on the "stop_skill_list_player" LiveDataBus
 * channel.
 */
package com.galnera.application.ui.index1.latest

import android.media.MediaPlayer
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.DynamicListApi
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index4.mydynamic.MyDynamicViewModel
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.IOException
import kotlinx.android.synthetic.main.fragment_latest.view.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class LatestFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle): LatestFragment {
            val fragment = LatestFragment()
            fragment.arguments = args

            return fragment
        }
    }

    var dynamicAdapter: DynamicAdapter? = null
    val viewModel: MyDynamicViewModel by viewModels()
    private var type = 1

    /**
     * Only a default: initAll replaces it, so when no "orderby" argument is given the value
     * becomes the literal "orderby" and the location observer in processLogic is not registered.
     */
    private var orderby = "near"
    /**
     * One player per fragment, reused through reset() in startPlay and released in onDestroy.
     */
    private val mPlayer = MediaPlayer()
    /**
     * Id of the item whose audio was last started, or -1 if none has been; a null item records 0.
     */
    private var last_play_id = -1

    override fun initAll() {
        // Bundle.getInt gives 0 when the key is absent, so the fallback of 1 applies only when
        // there are no arguments at all.
        type = arguments?.getInt("type") ?: 1
        orderby = arguments?.getString("orderby") ?: "orderby"
        dynamicAdapter = DynamicAdapter(this, arrayListOf())
        // requireView() means this must run after the fragment's view exists.
        requireView().recyclerView.layoutManager = LinearLayoutManager(mContext)
        requireView().recyclerView.adapter = dynamicAdapter
    }

    override fun setListener() {
        requireView().srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes onSucceed replace the list instead of appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; onSucceed or onFail lower it again if
                // nothing new arrives.
                page++
                requestList()

            }

        })
        dynamicAdapter?.setOnItemClickListener { _, _, position ->
            val item = dynamicAdapter?.getItem(position)
            requireActivity().startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
        }
        // Only these ids reach the child click listener below.
        dynamicAdapter?.addChildClickViewIds(
            R.id.rv_pics,
            R.id.riv,
            R.id.ll_like,
            R.id.iv_del,
            R.id.iv_more_actions,
            R.id.ll_audio,
            R.id.btn_follow,
            R.id.btn_message,
        )
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            when (view.id) {
                R.id.rv_pics -> {
                    requireActivity().startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
                }
                R.id.riv -> {
                    // A null item or user_id gives the string "null" here.
                    requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to (item?.user_id.toString()))
                }
                R.id.ll_like -> {
                    // isgood == 1 means already liked, so it is cancelled; otherwise a like is
                    // sent, with id 0 if the item is missing.
                    if (null != item && item.isgood == 1)
                        viewModel.cancelDianZan(item.id, item)
                    else
                        viewModel.dianZan(item?.id ?: 0, item)
                }
                R.id.iv_more_actions -> {
                    showShareDialog(
                        item?.user_id.toString(),
                        item?.id ?: 0,
                        item?.nickname ?: "",
                        item?.content ?: "",
                        item?.images ?: "",
                        position,
                    )
                }
                R.id.iv_del -> {
                    val bean = DialogCommonBean()
                    bean.btnTextL = "取消"
                    bean.btnTextR = "确定"
                    DialogCommon2(
                        mContext,
                        "确定要删除此条动态吗？",
                        "删除后不可恢复",
                        bean
                    ) {
                        // The delete request is sent only when the dialog reports 1.
                        if (it == 1)
                            viewModel.del((item?.id ?: 0).toString())
                    }.show()

                }
                R.id.ll_audio -> {
                    // Example: while item 5 plays, tapping item 5 only stops it, and tapping item
                    // 7 stops item 5 and starts item 7.
                    if (mPlayer.isPlaying) {
                        mPlayer.stop()
                        LiveDataBus.get().with("stop_skill_list_player")
                            .postValue("")
                        // Tapping the item that is playing only stops it
                        if (null == item || last_play_id != item.id) {
                            startPlay(item)
                        }
                    } else
                        startPlay(item)
                }
                R.id.btn_message -> {
                    ChatActivity.actionStart(
                        mContext,
                        item?.user_id.toString(),
                        item?.nickname ?: "",
                        1
                    )
                }
                R.id.btn_follow -> {
                    viewModel.follow(1, (item?.user_id ?: 0).toString(), item)
                }

            }
        }
    }

    override fun processLogic() {
        requestList()
        // The fragment is the lifecycle owner, so location events reload page 1 only while it is
        // active.
        if (orderby == "near") {
            LiveDataBus.get().with("location_refresh").observe(this) { _ ->
                page = 1
                requestList()
            }
        }
        // Only result type 1 reloads the first page; other types are ignored here.
        viewModel.setRequestSucceedListener { t, result ->
            when (t) {
                1 -> {
                    page = 1
                    requestList()
                }
            }
        }
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(DynamicListApi().setPage(page).setOrderby(orderby))
            .request(object :
                HttpCallback<HttpBaseData<List<DynamicListBean>>>(this@LatestFragment) {

                override fun onSucceed(result: HttpBaseData<List<DynamicListBean>>?) {
                    // A null result leaves both the list and the page counter unchanged.
                    if (null == result) return
                    requireActivity().runOnUiThread {
                        val data = result.data
                        if (page == 1) {
                            // An empty first page clears the rows and shows the empty layout.
                            if (data.isNullOrEmpty()) {
                                dynamicAdapter?.setNewInstance(arrayListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else
                                dynamicAdapter?.setNewInstance(data.toMutableList())
                        } else {
                            // No more data: step back so the next load-more asks for the same page
                            if (data.isNullOrEmpty()) {
                                page--
                            } else
                                dynamicAdapter?.addData(data)
                        }
                    }


                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Example: a failed load-more for page 3 sets page back to 2, so the next
                    // load-more asks for 3 again; a failed refresh keeps page at 1.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    // Both indicators are finished because the same callback serves refresh and
                    // load-more.
                    requireView().srl?.finishRefresh()
                    requireView().srl?.finishLoadMore()
                }

            })
    }


    private fun showShareDialog(
        user_id: String,
        dt_id: Int,
        title: String,
        desc: String,
        images: String,
        position: Int,
    ) {
        // These keys configure DialogDynamicShare for this post.
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("user_im_id", user_id)
        bundle.putInt("dt_id", dt_id)
        bundle.putString("title", title)
        bundle.putString("desc", desc)
        bundle.putString("images", images)
        val mCustomDialog = DialogDynamicShare.newInstance(bundle)
            .setRequestResultListener(object :
                BaseDialogFragment.OnRequestSucceedListener {

                override fun result(type: Int, result: Any?) {
                    // Type 2 removes the row at the position captured when the dialog opened, and
                    // the size check skips removal if that position is past the end of the list.
                    if (type == 2) {
                        if ((dynamicAdapter?.data?.size ?: 0) > position) {
                            dynamicAdapter?.data?.removeAt(position)
                            dynamicAdapter?.notifyItemRemoved(position)
                        }
                    }
                }
            })
        mCustomDialog.show(childFragmentManager, "DialogDynamicShare")
    }

    private fun startPlay(item: DynamicListBean?) {
        // Recorded before playback so the ll_audio branch can tell a tap on the playing item from
        // a tap on another one.
        last_play_id = item?.id ?: 0
        LiveDataBus.get().with("stop_skill_list_player")
            .postValue(item?.audio_file ?: "")
        try {
            // reset() returns the player to idle, which setDataSource needs after an earlier play
            // or stop.
            mPlayer.reset()
            mPlayer.setDataSource(item?.audio_file ?: "")
            mPlayer.prepareAsync()
            mPlayer.setOnPreparedListener {
                // If the fragment is no longer resumed when preparation ends, the clip is not
                // started and a stop is announced instead.
                if (isResumed) {
                    it.start()
                } else {
                    LiveDataBus.get().with("stop_skill_list_player").postValue("")
                }
            }
            mPlayer.setOnCompletionListener {
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
            }
            mPlayer.setOnErrorListener { _, _, _ ->
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
                // Returning false tells MediaPlayer the error is unhandled, so it also calls the
                // completion listener.
                false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
    }

    override fun onPause() {
        // Playback stops when the fragment pauses, and the stopped player is made usable again by
        // the reset() in startPlay.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The player is freed here and cannot be used again afterwards.
        mPlayer.release()
        super.onDestroy()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_latest
}
