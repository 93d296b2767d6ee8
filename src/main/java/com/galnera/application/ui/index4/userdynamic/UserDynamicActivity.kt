/*
 * Shows one user's posts as a paged list, with pull-to-refresh and load-more, and lets each row be
 * followed, messaged, deleted, shared, liked, opened or played as audio. The user id comes from
 * the intent, and the list is fetched four items per page through EasyHttp into a DynamicAdapter.
 * The page counter is advanced before a load-more request and moved back when that page comes back
 * empty or fails, so the next pull retries the same page. One MediaPlayer is shared by all rows,
 * and each start or stop also posts to the "stop_skill_list_player" LiveDataBus channel.
 */
package com.galnera.application.ui.index4.userdynamic

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index1.hot.HotViewModel
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.IOException
import okhttp3.Call
import org.jetbrains.anko.startActivity

// 动态列表
class UserDynamicActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    var dynamicAdapter: DynamicAdapter? = null
    /**
     * Shared view model that runs follow, like, unlike and delete requests, and reports back
     * through the listener set in processLogic.
     */
    private val viewModel: HotViewModel by viewModels()

    private var type = 1
    /**
     * An empty id sends no uid filter at all (see requestList), rather than an empty uid.
     */
    private var userId = ""


    /**
     * A single player for every row; starting a new clip resets it, so only one clip can play at a
     * time.
     */
    private val mPlayer = MediaPlayer()
    /**
     * Id of the row whose clip was started last; 0 when that row was null. It lets a second tap on
     * the same row act as stop.
     */
    private var last_play_id = -1

    override fun processLogic() {
        requestList()

        // When the view model reports code 1, the list is rebuilt from the first page so
        // server-side changes show up.
        viewModel.setRequestSucceedListener {first,result->
            if (first==1){
                setPage(1)
                requestList()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_general0
    }

    override fun initAll() {
        // A missing extra becomes "", which requestList turns into a request with no uid.
        userId = intent?.getStringExtra("userId")?:""
        findViewById<TextView>(R.id.tv_topbar_title).text = "Ta的动态"

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        dynamicAdapter = DynamicAdapter(this, arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(getMContext())
        recyclerView.adapter = dynamicAdapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        //下拉刷新 上拉加载
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1; requestList then replaces the adapter data instead
                // of appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; requestList moves it back if this page is empty or
                // fails.
                page += 1
                requestList()
            }
        })

        dynamicAdapter?.setOnItemClickListener { adapter, view, i ->
            val item = dynamicAdapter?.getItem(i)
            startActivity<DynamicDetailActivity>("id" to (item?.id?:0))
        }

        // Only the views registered here reach the child click listener below; other taps inside a
        // row fall through to the item click.
        dynamicAdapter?.addChildClickViewIds(
            R.id.rv_pics,//图片区域
            R.id.riv,
            R.id.ll_like,
            R.id.iv_del,
            R.id.iv_more_actions,
            R.id.ll_audio,
            R.id.btn_follow,
            R.id.btn_message
        )

        dynamicAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val item = dynamicAdapter?.getItem(i)
            when (view.id) {
                R.id.btn_follow -> {//关注
                    // A null item or user id is sent as "0".
                    viewModel.follow(1,(item?.user_id?:0).toString(),item)
                }
                R.id.btn_message -> {//消息
                    ChatActivity.actionStart(getMContext(), item?.user_id.toString(), item?.nickname?:"", 1)
                }
                R.id.iv_del -> {//删除动态
                    val bean = DialogCommonBean()
                    bean.btnTextL = "取消"
                    bean.btnTextR = "确定"
                    // The delete request is sent only when the dialog callback reports 1.
                    DialogCommon2(getMContext(), "确定要删除此条动态吗？", "删除后不可恢复", bean) {
                        if (it == 1) {
                            viewModel.del((item?.id?:0).toString())
                        }
                    }.show()
                }
                R.id.iv_more_actions -> {//分享
                    // The row position is passed so the share dialog's delete result can remove
                    // the same row.
                    showShareDialog(item?.user_id.toString(),item?.id?:0,item?.nickname?:"",item?.content?:"",item?.images?:"",i)
                }
                R.id.ll_audio -> {//播放语音
                    // Acts as a toggle: tapping the row that is already playing only stops it,
                    // while tapping a different row stops the current clip and starts the new one.
                    if (mPlayer.isPlaying) {//正在播放
                        mPlayer.stop()

                        LiveDataBus.get().with("stop_skill_list_player").postValue("")
                        if (item == null || (item != null && last_play_id != item.id)) {
                            startPlay(item)
                        }

                    } else {
                        startPlay(item)

                    }

                }
                R.id.ll_like -> {//点赞
                    // Chooses unlike when isgood is 1, otherwise like; a null item likes id 0.
                    if (item?.isgood == 1)
                        viewModel.cancelDianZan(item.id,item)
                    else
                        viewModel.dianZan(item?.id?:0,item)
                }
                R.id.riv -> {//个人信息中心
                    startActivity<PersonalCenterActivity>("user_im_id" to item?.user_id.toString())
                }
                R.id.rv_pics -> {//查看详情
                    startActivity<DynamicDetailActivity>("id" to (item?.id?:0))
                }
            }
        }

    }



    private fun requestList() {
        // Pages are four rows each; uid is null when no user id was given.
        var api = UserDynamicListApi().setPage(page).setListrow(4).setUid(if (userId.isNullOrEmpty()) null else userId)
        EasyHttp.get(this).api(api)
            .request(object : HttpCallback<HttpBaseData<List<DynamicListBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<DynamicListBean>>?) {
                    // Adapter changes are run on the UI thread.
                    runOnUiThread {
                        val data = result?.data
                        if (page == 1) {
                            // On the first page, null or empty data clears the list and shows the
                            // empty layout, so stale rows from an earlier load do not stay
                            // visible.
                            if (data == null || data?.size == 0) {
                                //空数据
                                dynamicAdapter?.setNewInstance(arrayListOf<DynamicListBean>())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                //正常加载
                                dynamicAdapter?.setNewInstance(data.toMutableList())
                            }
                        } else {
                            if (data != null && data.size != 0) {
                                //数据追加
                                dynamicAdapter?.addData(data)
                            } else {
                                // An empty later page means no more data; the counter steps back
                                // so it still points at the last loaded page.
                                page -= 1
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never moved back, so the counter can't drop below 1.
                    if (page > 1) page--
                }

                // Runs after success or failure, so both the refresh and load-more indicators are
                // always closed.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }

    private fun showShareDialog(user_id:String,dt_id: Int,title:String,desc:String,images:String,position:Int) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("user_im_id", user_id)
        bundle.putInt("dt_id",dt_id)
        bundle.putString("title",title)
        bundle.putString("desc",desc)
        bundle.putString("images",images)
        val dialog = DialogDynamicShare.newInstance(bundle)
            .setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                override fun result(first: Int, result: Any?) {
                    // Only result code 2 removes a row; the size check skips removal when the list
                    // has shrunk since the dialog opened (for example 3 rows left and position 5).
                    if (first==2){//只有删除操作的时候需要刷新
                        val size = dynamicAdapter?.data?.size?:0
                        if (size > position)
                        dynamicAdapter?.removeAt(position)
                    }
                }
            })
        dialog.show(supportFragmentManager, "DialogDynamicShare")
    }



    private fun startPlay(item: DynamicListBean?) {
        // Stored before preparing, so a tap that arrives during the async prepare already compares
        // against this row.
        last_play_id = item?.id ?: 0
        // Broadcasts the clip's path; the empty-string posts elsewhere on this channel mean
        // playback stopped.
        LiveDataBus.get().with("stop_skill_list_player").postValue(item?.audio_file?:"")
        try {
            // reset() brings the player back to its idle state; setDataSource would throw on a
            // player that already has a source.
            mPlayer.reset()
            mPlayer.setDataSource(item?.audio_file ?: "")
            // Preparation is asynchronous, so the UI thread is not blocked; playback begins in the
            // prepared callback.
            mPlayer.prepareAsync()
            //准备播放
            mPlayer.setOnPreparedListener {
                //播放
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    it.start()
                } else {
                    LiveDataBus.get().with("stop_skill_list_player").postValue("")
                }
            }
            //播放完毕
            mPlayer.setOnCompletionListener {
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
            }

            mPlayer.setOnErrorListener { mp, what, extra ->
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener is called as well.
                false
            }
        } catch (e: IOException) {
            e.printStackTrace();
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }

    }

    override fun onPause() {
        // Playback is stopped when the screen is left, and listeners are told through the same
        // channel.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }

        super.onPause()
    }

    override fun onDestroy() {
        // Frees the player's native resources; the player must not be used after this.
        mPlayer.release()
        super.onDestroy()
    }

}
