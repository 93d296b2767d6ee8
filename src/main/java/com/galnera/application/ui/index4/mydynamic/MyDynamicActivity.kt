/*
 * Shows a paged list of posts chosen by the integer "type" extra: 0 is the user's own posts with a
 * publish button, 1 is liked posts and 2 is collected posts. The extra sets the title and picks
 * the list API in requestList. Refresh and load-more change the shared page counter before each
 * request, and the response callback either replaces the list, appends to it or rolls the counter
 * back. Row clicks open the detail, profile, chat and share screens, or send like, follow and
 * delete calls through the view model. One MediaPlayer serves every row, and each play or stop is
 * announced on the "stop_skill_list_player" bus key.
 */
package com.galnera.application.ui.index4.mydynamic

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.doOnClick
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index1.publish.PublishActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.userdynamic.UserDynamicListApi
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
import okhttp3.Call
import org.jetbrains.anko.startActivity
import java.io.IOException

class MyDynamicActivity : BaseActivity() {
    /**
     * Created in initAll; every later use goes through ?. so nothing runs while it is null.
     */
    var dynamicAdapter: DynamicAdapter?=null
    lateinit var  srl:SmartRefreshLayout
    private lateinit var recyclerView:RecyclerView
    /**
     * Any value other than 0, 1 or 2 keeps the default title and makes requestList select no API.
     */
    private var type=0
    private val viewModel: MyDynamicViewModel by viewModels()
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text="我的动态"

        type= intent.getIntExtra("type",0)
        when(type){
            0->{
                findViewById<ImageView>(R.id.floatingActionButton).visibility=View.VISIBLE
            }
            1->{
                findViewById<TextView>(R.id.tv_topbar_title).text="我的点赞"
            }
            2->{
                findViewById<TextView>(R.id.tv_topbar_title).text="我的收藏"
            }
        }
        recyclerView=findViewById(R.id.recyclerView) as RecyclerView
        srl=findViewById(R.id.srl) as SmartRefreshLayout
        dynamicAdapter= DynamicAdapter(this, mutableListOf<DynamicListBean>())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
    }
    /**
     * One player is reused for every row's audio and is released only in onDestroy.
     */
    private val mPlayer = MediaPlayer()
    /**
     * Id of the item last passed to startPlay, or 0 when that item was null; the ll_audio branch
     * compares it to decide whether a tap only stops playback.
     */
    private var last_play_id= -1
    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.floatingActionButton).doOnClick(300,true){
            startActivity<PublishActivity>()
        }

        // Both handlers change page before requesting; the load-more increment is undone when that
        // page comes back empty or the request fails.
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page+=1
                requestList()
            }
        })
        // A missing item opens the detail screen with id 0.
        dynamicAdapter?.setOnItemClickListener { adapter, view, position ->
            val item= dynamicAdapter?.getItem(position)
            startActivity<DynamicDetailActivity>("id" to (item?.id?:0))
        }

        // Child clicks reach the listener below only for the view ids registered here.
        dynamicAdapter?.addChildClickViewIds(R.id.rv_pics,R.id.riv,
            R.id.ll_like,R.id.iv_del,R.id.iv_more_actions,
            R.id.ll_audio,R.id.btn_follow,R.id.btn_message)
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item= dynamicAdapter?.getItem(position)
            when(view.id){
                R.id.rv_pics->{
                    startActivity<DynamicDetailActivity>("id" to (item?.id?:0))
                }
                R.id.riv->{
                    startActivity<PersonalCenterActivity>("user_im_id" to "${item?.user_id}")
                }
                R.id.ll_like->{
                    // An isgood of 1 means the post is already liked, so the like is cancelled;
                    // any other value, or a null item, sends a like with id 0 as the fallback.
                    if (item?.isgood == 1) {
                        viewModel.cancelDianZan(item.id,item)
                    } else {

                        viewModel.dianZan(item?.id?:0,item)
                    }
                }
                R.id.iv_del->{
                    val bean = DialogCommonBean()
                    bean.btnTextL="取消"
                    bean.btnTextR="确定"
                    DialogCommon2(mContext,"确定要删除此条动态吗？","删除后不可恢复",bean){
                        // Only a callback value of 1 deletes; any other value does nothing.
                        if (it==1){
                            viewModel.del("${item?.id?:0}")
                        }
                    }.show()
                }
                R.id.iv_more_actions->{
                    showShareDialog("${item?.user_id}",item?.id?:0,item?.nickname?:"",
                        item?.content?:"",item?.images?:"",position)
                }
                R.id.ll_audio->{
                    if (mPlayer.isPlaying) {
                        mPlayer.stop()
                        LiveDataBus.get().with("stop_skill_list_player").postValue("")
                        // Tapping the item that is playing only stops it; another item starts playing
                        if (item==null||last_play_id != item.id) {
                            startPlay(item)
                        }
                    } else {
                        startPlay(item)
                    }

                }
                R.id.btn_follow->{
                    // The first argument is always 1 here, and a missing user id is sent as "0".
                    viewModel.follow(1,"${item?.user_id?:0}",item)
                }
                R.id.btn_message->{
                    ChatActivity.actionStart(
                        mContext,
                        "${item?.user_id}",
                        item?.nickname?:"",
                        1
                    )
                }

            }
        }


    }

    override fun processLogic() {
        // The first load uses whatever page holds when processLogic runs.
        requestList()

        // A success of type 1 resets to the first page and reloads the list; other types are
        // ignored.
        viewModel.setRequestSucceedListener { type, result ->
            when (type) {
                1 -> {
                    page=1
                    requestList()
                }
            }
        }
    }

    /**
     * Each API is given the current page; a type outside 0 to 2 gives a null api.
     */
    private fun requestList(){
        val api: IRequestApi? =when(type){
            0->{
                UserDynamicListApi().setPage(page)
            }
            1->{
                MyGoodListApi().setPage(page)
            }
            2->{
                MyCollectionListApi().setPage(page)
            }
            else-> null
        }

        EasyHttp.post(this)
            .api(api)

            .request(object : HttpCallback<HttpBaseData<List<DynamicListBean>>>(this) {

                override fun onSucceed(result: HttpBaseData<List<DynamicListBean>>?) {
                    // All adapter changes happen on the UI thread.
                    runOnUiThread {
                        val data=result?.data
                        // Example: on page 1 an empty result clears the list and shows the empty
                        // layout; on page 3 an empty result sets page back to 2, so the next
                        // load-more asks for page 3 again.
                        if (page==1){
                            if (data.isNullOrEmpty()){
                                dynamicAdapter?.setNewInstance(mutableListOf<DynamicListBean>())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            }else{
                                dynamicAdapter?.setNewInstance(data as MutableList<DynamicListBean>?)
                            }
                        }else{
                            if (data.isNullOrEmpty()){
                                page-=1
                            }else{
                                dynamicAdapter?.addData(data)
                            }
                        }
                    }
                }
                // Only a failed load-more moves page back; page 1 stays at 1.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    if (page > 1) page--
                }

                // Both indicators are finished on every outcome, since the callback does not know
                // whether a refresh or a load-more started it.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

            })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_dynamic
    }


    private fun showShareDialog(
        user_id: String,
        dt_id: Int,
        title: String,
        desc: String,
        images: String,
        position: Int
    ) {
        val bundle=Bundle()
        // The dialog receives type 1 together with the row's user id, post id, title, text and
        // images.
        bundle.putInt("type",1)
        bundle.putString("user_im_id",user_id)
        bundle.putInt("dt_id",dt_id)
        bundle.putString("title",title)
        bundle.putString("desc",desc)
        bundle.putString("images",images)
        DialogDynamicShare.newInstance(bundle)?.setRequestResultListener(
            object : BaseDialogFragment.OnRequestSucceedListener {
                override fun result(type: Int, result: Any?) {
                    when(type){
                        2 -> {
                            // A type-2 result from the share dialog removes the row at the tapped
                            // position. The row is skipped when position is not within the data.
                            if (dynamicAdapter?.data?.size?:0>position) {
                                dynamicAdapter?.removeAt(position)
                            }
                        }
                    }
                }

            })?.show(supportFragmentManager,"DialogDynamicShare")
    }

    override fun onPause() {
        // Playback stops when the screen leaves the foreground, and the empty post tells bus
        // listeners nothing is playing.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
        super.onPause()
    }

    override fun onDestroy() {
        // After release the player cannot be used again, so this must stay the last use of
        // mPlayer.
        mPlayer.release()
        super.onDestroy()
    }
    /**
     * Records the item id and posts its audio path before preparing; reset returns the player to
     * its idle state so setDataSource is accepted even after an earlier play or stop.
     */
    private fun startPlay(item: DynamicListBean?) {
        last_play_id = item?.id?:0
        LiveDataBus.get().with("stop_skill_list_player").postValue(item?.audio_file?:"")
        try {
            mPlayer.reset()
            mPlayer.setDataSource(item?.audio_file?:"")
            mPlayer.prepareAsync()
            // Preparation finishes asynchronously, so audio starts only if the activity is still
            // resumed; otherwise the empty post clears the playing state.
            mPlayer.setOnPreparedListener { mp ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    mp.start()
                } else {
                    LiveDataBus.get().with("stop_skill_list_player").postValue("")
                }
            }
            mPlayer.setOnCompletionListener { LiveDataBus.get().with("stop_skill_list_player").postValue("") }
            mPlayer.setOnErrorListener { mp, what, extra ->
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
                // Returning false marks the error as unhandled, so MediaPlayer then calls the
                // completion listener, which posts the empty string again.
                false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
    }


}
