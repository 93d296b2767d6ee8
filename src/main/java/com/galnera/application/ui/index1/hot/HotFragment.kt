/*
 * Shows a paged, pull-to-refresh feed of dynamic posts together with a horizontal strip of hot
 * topics and an image banner, and plays a post's audio clip in place. initAll builds the two
 * lists, setListener wires refresh, paging and the taps, and processLogic starts the first request
 * and subscribes to the view model's topic and banner data. requestList posts to DynamicListApi
 * and either replaces or appends rows based on the page counter, moving that counter back when a
 * later page fails or comes back empty. One MediaPlayer serves all rows, and the
 * "stop_skill_list_player" bus value coordinates it, where an empty value means stop.
 */
package com.galnera.application.ui.index1.hot

import android.media.MediaPlayer
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index0.api.BannerApi
import com.galnera.application.ui.index1.api.DynamicFilterBean
import com.galnera.application.ui.index1.api.DynamicListApi
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index1.hot.hottopic.TopicActivity
import com.galnera.application.ui.index1.hot.hottopic.detail.TopicDetailActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.demo.banner.ImageAdapter
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.fragment_hot.*
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals
import java.io.IOException

class HotFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle?): HotFragment {
            val fragment = HotFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: HotViewModel by viewModels()
    private var dynamicAdapter: DynamicAdapter? = null
    private var hotTopicAdapter: HotHotTopicAdapter? = null
    /**
     * Read from the arguments in initAll; a bundle without a "type" key yields 0 from getInt, and
     * only a missing bundle keeps 1.
     */
    private var type = 1
    /**
     * One player per fragment, reused for each row through reset in startPlay and released in
     * onDestroy, so it must not be touched after that.
     */
    private val mPlayer = MediaPlayer()
    /**
     * Id of the row whose audio was started last: -1 before any play, and 0 when startPlay got a
     * null item. The audio tap compares against it so that tapping the playing row again stops it.
     */
    private var last_play_id = -1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_hot
    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        dynamicAdapter = DynamicAdapter(this, arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(getMContext())
        recyclerView.adapter = dynamicAdapter
        // 初始化adapter与因子
        val itemWidth = ScreenUtils.getAppScreenWidth() / 2 - ConvertUtils.dp2px(30f)
        // itemWidth is half the screen width minus 30dp; for example, a 1080px screen at density 3
        // gives 540 - 90 = 450px per topic card.
        hotTopicAdapter = HotHotTopicAdapter(arrayListOf(), itemWidth)
        val topicLayoutManager = object : LinearLayoutManager(getMContext()) {
            // 话题条目宽度固定为 itemWidth
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Runs whenever item params are checked, so each topic item's width is forced to
                // itemWidth; returning true keeps the existing params instead of having new ones
                // generated.
                lp?.width = itemWidth
                return true
            }
        }
        topicLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvTopic.layoutManager = topicLayoutManager
        rvTopic.adapter = hotTopicAdapter
        // 根据RecyclerView获取指示器控件
        hIndicator.bindRecyclerView(rvTopic)
    }

    override fun setListener() {
        // Refresh resets to page 1; load-more advances the counter first, and requestList rolls it
        // back if that page fails or is empty.
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setPage(1)
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                setPage(getPage() + 1)
                requestList()
            }
        })
        // Both item taps open a detail screen with the row's id, or 0 when the row is missing.
        hotTopicAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = hotTopicAdapter?.getItem(position)
            //申明一个参数集合
            val pairs = arrayOf(
                "id" to (item?.id ?: 0),
            )
            //跳转到话题详情
            AnkoInternals.internalStartActivity(requireActivity(), TopicDetailActivity::class.java, pairs)
        }
        dynamicAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            val pairs = arrayOf(
                "id" to (item?.id ?: 0),
            )
            //跳转到动态详情
            AnkoInternals.internalStartActivity(requireActivity(), DynamicDetailActivity::class.java, pairs)
        }
        // Only the views registered here reach the child-click listener below, and each id matches
        // one branch of its when.
        dynamicAdapter?.addChildClickViewIds(
            R.id.rv_pics,
            R.id.riv,
            R.id.ll_like,
            R.id.iv_del,
            R.id.iv_more_actions,
            R.id.ll_audio,
            R.id.btn_follow,
            R.id.btn_message
        )
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            when (view.id) {
                R.id.btn_follow -> {
                    // Follows with the row's user_id as a string, or "0" when the row is null.
                    viewModel.follow(1, (item?.user_id ?: 0).toString(), item)
                }//去关注
                R.id.btn_message -> {
                    ChatActivity.actionStart(getMContext(), item?.user_id.toString(), item?.nickname ?: "", 1)
                }//去私信
                R.id.iv_del -> {
                    val arg = DialogCommonBean()
                    arg.setBtnTextL("取消")
                    arg.setBtnTextR("确定")
                    // Deletion waits for the confirm dialog, and only result 1 calls del.
                    DialogCommon2(
                        getMContext(),
                        "确定要删除此条动态吗？",
                        "删除后不可恢复",
                        arg
                    ) {
                        if (it == 1) {
                            viewModel.del((item?.id ?: 0).toString())
                        }
                    }.show()
                }
                R.id.iv_more_actions -> {
                    showShareDialog(item?.user_id.toString(), item?.id ?: 0, item?.nickname ?: "", item?.content ?: "", item?.images ?: "", position)
                }//更多
                // Tapping any audio while a clip plays stops it and posts the empty stop value. If
                // the tapped row is the one started last, that is the whole action, so a second
                // tap works as stop. Otherwise, or when nothing is playing, startPlay begins the
                // tapped row.
                R.id.ll_audio -> {
                    //语音播放
                    if (mPlayer.isPlaying) {
                        mPlayer.stop()
                        // 发送停止广播
                        LiveDataBus.get().with("stop_skill_list_player").postValue("")
                        if (item != null && last_play_id == item.id) {
                            return@setOnItemChildClickListener
                        }
                    }
                    startPlay(item)
                }//播放
                R.id.ll_like -> {
                    // A row with isgood 1 goes to cancelDianZan. Any other value, or a null row,
                    // goes to dianZan, with the id falling back to 0.
                    if (item != null && item.isgood == 1) {
                        viewModel.cancelDianZan(item.id, item)
                    } else {
                        viewModel.dianZan(item?.id ?: 0, item)
                    }
                }//点赞
                R.id.riv -> {
                    val pairs = arrayOf("user_im_id" to (item?.user_id.toString()))
                    //跳转到个人中心
                    AnkoInternals.internalStartActivity(requireActivity(), PersonalCenterActivity::class.java, pairs)
                }//进入个人中心
                R.id.rv_pics -> {
                    val pairs = arrayOf(
                        "id" to (item?.id ?: 0),
                    )
                    //跳转到动态详情
                    AnkoInternals.internalStartActivity(requireActivity(), DynamicDetailActivity::class.java, pairs)
                }//图片
            }
        }
        tv_all_topic.setOnClickListener {
            // Opens TopicActivity with no extras.
            val pairs = arrayOf<Pair<String, Any?>>()
            //跳转到全部话题
            AnkoInternals.internalStartActivity(requireActivity(), TopicActivity::class.java, pairs)
        }
    }

    override fun processLogic() {
        requestList()
        // Topic data also ends the refresh and load-more animations, as onEnd in requestList does,
        // whichever arrives first.
        viewModel.hotTopicList_2.observe(this) {
            hotTopicAdapter?.setNewInstance(it)
            srl?.finishRefresh()
            srl?.finishLoadMore()
        }
        viewModel.bannerList_2.observe(this) { items ->
            loadBanner(items)
        }
        // Identifier 1 from the view model restarts the list from page 1; other identifiers are
        // ignored here.
        viewModel.setRequestSucceedListener { identifier, result ->
            if (identifier == 1) {
                setPage(1)
                requestList()
            }
        }
        // 接收停止播放广播
        LiveDataBus.get().with("stop_skill_list_player", String::class.java).observe(this) {
            // Only a null or empty value stops playback. startPlay posts the non-empty audio path
            // on the same key, which this observer ignores.
            if (it.isNullOrEmpty()) {
                if (mPlayer.isPlaying) {
                    mPlayer.stop()
                }
            }
        }
    }

    /**
     * Builds a fresh ImageAdapter from the image fields each time banner data arrives, with a
     * rounding of 20f on both the adapter and the banner.
     */
    private fun loadBanner(bannerList: List<BannerApi.Bean>) {
        val imageUrl = arrayListOf<String>()
        bannerList.forEach {
            imageUrl.add(it.image)
        }
        val bannerView = banner as Banner<String, ImageAdapter>
        val adapter = ImageAdapter(imageUrl, 20f)
        bannerView.addBannerLifecycleObserver(activity)//添加生命周期观察者
        bannerView.setBannerRound(20f)//设置圆角
        bannerView.setIndicator(CircleIndicator(getMContext()))
        bannerView.setAdapter(adapter)
        // The click looks up the URL by position in the view model's current bannerList_2 rather
        // than in the list passed in, and opens an empty URL when that index is missing.
        adapter.setOnBannerListener { data, position ->
            WebViewActivity.loadUrl(getMContext(), viewModel.bannerList_2.value?.get(position)?.url ?: "", "")
        }
    }

    fun refreshData() {
        // Starts the refresh layout's automatic refresh, which goes through onRefresh and so
        // reloads page 1.
        srl?.autoRefresh()
    }

    private fun requestList() {
        // A default DynamicFilterBean supplies gender and attribute; results are ordered by "new",
        // with 25 rows per page.
        val filterBean = DynamicFilterBean()
        val api = DynamicListApi().setPage(getPage()).setOrderby("new")
            .setGender(filterBean.gender).setAttribute(filterBean.attribute).setListrow(25)
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<List<DynamicListBean>>>(this@HotFragment) {
                override fun onSucceed(result: HttpBaseData<List<DynamicListBean>>?) {
                    result?.let {
                        val pageList = result.data
                        // Page 1 replaces the rows and shows the empty layout when nothing came
                        // back. A later page appends. An empty later page moves the counter back:
                        // if page 4 is empty the counter returns to 3, so the next load-more asks
                        // for 4 again.
                        if (getPage() == 1) {
                            if (pageList.isNullOrEmpty()) {
                                dynamicAdapter?.setNewInstance(arrayListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                dynamicAdapter?.setNewInstance(pageList.toMutableList())
                            }
                        } else {
                            if (pageList.isNullOrEmpty()) {
                                setPage(getPage() - 1)
                            } else {
                                dynamicAdapter?.addData(pageList)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed load-more undoes the advance made in onLoadMore; page 1 stays as
                    // is.
                    if (getPage() > 1) setPage(getPage() - 1)
                }

                override fun onEnd(call: Call?) {
                    // Ends both indicators once the request ends, whether it succeeded or failed.
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }

    private fun showShareDialog(
        user_id: String,
        dt_id: Int,
        title: String,
        desc: String,
        images: String,
        position: Int
    ) {
        val bundle = Bundle()
        // The type is fixed at 1, and the remaining keys carry the row's user, id, text and images
        // to DialogDynamicShare.
        bundle.putInt("type", 1)
        bundle.putString("user_im_id", user_id)
        bundle.putInt("dt_id", dt_id)
        bundle.putString("title", title)
        bundle.putString("desc", desc)
        bundle.putString("images", images)
        val dialog = DialogDynamicShare.newInstance(bundle)
            .setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                override fun result(identifier: Int, result: Any?) {
                    // Identifier 2 removes the row at the position captured when the dialog
                    // opened; the size check skips the removal when the list has since shrunk to
                    // that position or below.
                    if (identifier == 2) {
                        if ((dynamicAdapter?.data?.size ?: 0) > position) {
                            dynamicAdapter?.data?.removeAt(position)
                            dynamicAdapter?.notifyItemRemoved(position)
                        }
                    }
                }
            })
        dialog.show(childFragmentManager, "DialogDynamicShare")
    }

    private fun startPlay(item: DynamicListBean?) {
        // Records the id for the toggle check, then posts the audio path, which is non-empty and
        // so is not taken as a stop by this fragment's observer.
        last_play_id = item?.id ?: 0
        LiveDataBus.get().with("stop_skill_list_player").postValue(item?.audio_file ?: "")
        try {
            // reset returns the player to idle whatever state the last clip left it in, so
            // setDataSource can follow. prepareAsync returns at once, and playback begins in the
            // prepared listener.
            mPlayer.reset()
            mPlayer.setDataSource(item?.audio_file ?: "")
            mPlayer.prepareAsync()
            // If the fragment is no longer resumed once preparing finishes, the clip is not
            // started and an empty stop is posted instead.
            mPlayer.setOnPreparedListener { mp ->
                if (isResumed) {
                    mp.start()
                } else {
                    LiveDataBus.get().with("stop_skill_list_player").postValue("")
                }
            }
            mPlayer.setOnCompletionListener {
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
            }
            // Returning false makes MediaPlayer also call the completion listener, which posts the
            // same empty stop.
            mPlayer.setOnErrorListener { mp, what, extra ->
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
                false
            }
        } catch (e: IOException) {
            // Only an IOException is caught here, and the empty stop value is still posted.
            e.printStackTrace()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
    }

    override fun onPause() {
        // Playback stops whenever the fragment pauses, before the superclass call.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            // 发送停止广播
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown, and no code path creates it
        // again.
        mPlayer.release()
        super.onDestroy()
    }

}
