/*
 * Shows one post in detail and pages through its comments. The view model loads the post by the id
 * from the intent, and each value it emits fills the header, the media block (voice, video or
 * images), the topics and the click handlers, then starts a comment request. Comment loading keeps
 * three shared fields in step: page, commentLastId (a cursor) and commentHasMore. Refresh, resume,
 * the share dialog and view-model results all reset those fields before reloading. One MediaPlayer
 * plays the voice clip, with a CountDownTimer for the label; the lifecycle methods stop it, cancel
 * the timer and release it.
 */
package com.galnera.application.ui.index1.dynamic

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draggable.library.extension.ImageViewerHelper
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.dylanc.longan.doOnClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.galnera.application.MyApplication
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index1.dynamic.pinglun.DialogComment
import com.galnera.application.ui.index1.dynamic.pinglun.PingLunAdapter
import com.galnera.application.ui.index1.dynamic.pinglun.PingLunListApi
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.widget.player.PlayerActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.router.TUIUtils
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_dynamic_detail.*
import okhttp3.Call
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

class DynamicDetailActivity : BaseActivity() {
    /**
     * Becomes true once the player finishes preparing; only then does a tap start playback, and
     * while it is true loadPlayer returns early, so later emissions do not reload the clip.
     */
    private var audio_ok = false
    private var timer: CountDownTimer? = null
    private var id_2: Int = 0
    /**
     * Id of the last comment held by the adapter, sent as the cursor for every page after the
     * first; 0 means start from the beginning.
     */
    private var commentLastId: Int = 0
    /**
     * Set after each comment response and checked by load-more before page is incremented.
     */
    private var commentHasMore: Boolean = true
    private var pingLunAdapter: PingLunAdapter? = null;
    private val viewModel: DynamicDetailViewModel by viewModels()
    override fun getLayoutRes(): Int {
        return R.layout.activity_dynamic_detail
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "动态详情"
        findViewById<ImageView>(com.galnera.mylibrary.R.id.iv_right).imageResource = R.mipmap.ic_chat_more
        // Id of the post; defaults to 0 when the intent or the extra is missing, and is reused for
        // every later post and comment request.
        id_2 = intent?.getIntExtra("id", 0) ?: 0
        pingLunAdapter = PingLunAdapter(ArrayList())
        rv_comment.layoutManager = LinearLayoutManager(mContext)
        rv_comment.adapter = pingLunAdapter
        // The result arrives through viewModel.data, whose observer in processLogic fills the
        // screen and starts the first comment request.
        viewModel.requestData(id_2)
    }
    /**
     * A single player for the activity's lifetime; loadPlayer calls reset on it before setting a
     * new source, and onDestroy releases it.
     */
    private val mPlayer = MediaPlayer()
    private var duration: Int = 0

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Page is only advanced when the last response was full, so a finished list never
                // requests past its end.
                if (commentHasMore) {
                    page++
                    requestList()
                } else {
                    srl?.finishLoadMore()
                    srl?.setNoMoreData(true)
                }
            }

            // Refresh reloads the post rather than only the comments; the data observer then calls
            // requestList for page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                commentLastId = 0
                commentHasMore = true
                viewModel.requestData(id_2)
            }

        })
        pingLunAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = pingLunAdapter?.getItem(position)
                // Opens the comment detail screen for the tapped comment; a missing item falls
                // back to id 0 and the string "null" for to_user_id.
                startActivity<PingLunDetailActivity>(
                    "id" to (item?.id ?: 0),
                    "dt_id" to (item?.dt_id ?: 0),
                    "to_user_id" to item?.user_id.toString(),
                    "floor" to item?.floor,
                )
            }
        })
        // Child clicks are only delivered for the view ids registered here, so a new clickable
        // view in the item layout must be added to this list.
        pingLunAdapter?.addChildClickViewIds(R.id.tv_hui_fu, R.id.ll_like, R.id.ll_hui_fu_lzl)
        pingLunAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = pingLunAdapter?.getItem(position)
                when (view.id) {
                    R.id.ll_hui_fu_lzl -> {
                        startActivity<PingLunDetailActivity>(
                            "id" to (item?.id ?: 0),
                            "dt_id" to (item?.dt_id ?: 0),
                            "to_user_id" to item?.user_id.toString(),
                            "floor" to item?.floor
                        )
                    }

                    R.id.ll_like -> {
                        // Sends the post id and the comment id as strings; the one-argument
                        // dianZan further down is the call for the post itself.
                        viewModel.dianZan((item?.dt_id ?: 0).toString(), (item?.id ?: 0).toString())
                    }

                    R.id.tv_hui_fu -> {
                        // Same target as the other two comment clicks, but adds type 1 and turns a
                        // null floor into an empty string.
                        startActivity<PingLunDetailActivity>(
                            "id" to (item?.id ?: 0),
                            "dt_id" to (item?.dt_id ?: 0),
                            "type" to 1,
                            "to_user_id" to item?.user_id.toString(),
                            "floor" to item?.floor.orEmpty()
                        )
                    }
                }
            }
        })

        ll_comment_send.setOnClickListener {
            showCommentsDialog()
        }
    }

    override fun processLogic() {
        viewModel.data.observe(this){
             // A null emission means the post could not be loaded: show a message and leave the
             // screen instead of filling it.
             it ?: run {
                ToastUtils.showShort("动态消失不见了")
                onBackPressed()
                return@observe
            }
            val bean = it ?: return@observe

            // On the first page the cursor and the no-more flag are cleared first, so requestList
            // asks from the start and load-more is enabled again.
            if (page <= 1) {
                commentLastId = 0
                commentHasMore = true
                srl?.setNoMoreData(false)
            }
            requestList()

            // True when the poster is the logged-in user; it picks delete versus more-actions and
            // hides follow and message for your own post.
            val equals =
                StringUtils.equals(bean.user_id.toString(), MyApplication.getInstance().user_2.id)
            ImageLoader.loadHead(
                mContext,
                riv,
                bean.avatar
            )
            tv_nickname.text = bean.nickname
            tv_desc.text = bean?.age.toString() + " " + bean.attribute.orEmpty()
            tv_pub_time.text = bean.createtime_text
            tv_distance.text = bean.cityname
            tv_like.text = bean.goodnum.toString()
            tv_comment.text = bean.answernumber.toString()
            tv_comment_num.text = "评论 " + bean.answernumber.toString()

            iv_vip.visibility = if (bean.is_vip == 1) View.VISIBLE else View.GONE
            iv_real_name.visibility = if (bean.idcard_status == 1) View.VISIBLE else View.GONE
            iv_more_actions.visibility = if (!equals) View.VISIBLE else View.GONE
            iv_del.visibility = if (equals) View.VISIBLE else View.GONE
            // A null cityname leaves the distance visible, because only an empty string matches.
            tv_distance.visibility = if (bean.cityname?.isEmpty() == true) View.GONE else View.VISIBLE

            val aiteList = bean.aite ?: emptyList()
            // Without this movement method the HighlightSpan click handlers below would not
            // receive taps.
            tv_content.movementMethod = ClickableMovementMethod.getInstance()
            // The pattern takes "@" plus the shortest run of non-"@" characters that ends at
            // whitespace or the end of the text; in "hi @Tom ok" it highlights "@Tom".
            tv_content.text = bean.content.orEmpty().replaceSpan(
                "@[^@]+?(?=\\s|$)".toRegex()) { matchResult ->
               HighlightSpan(
                    "#7B9EF1"
                ) {
                    // Each highlighted mention is matched against the post's aite list by trimmed
                    // nickname without the "@"; the first match opens that user's page and the
                    // loop stops.
                    for (aiteBean in aiteList) {
                        if (StringUtils.equals(
                                aiteBean?.nickname?.trim(),
                                matchResult.value.replace("@", "").trim()
                            )
                        ) {
                            try {
                                val intent =
                                    Intent(mContext, PersonalCenterActivity::class.java)
                                intent.putExtra("user_im_id", aiteBean.id.toString())
                                ActivityUtils.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            break
                        }
                    }
                }
            }

            iv_gender.setImageResource(
                if (bean.gender == 1) R.mipmap.ic_gender_1 else R.mipmap.ic_gender_0,
            )

            if (!equals) {
                // For someone else's post, exactly one of follow or message shows: message when
                // already followed (is_follow 1), follow otherwise.
                btn_follow.visibility = if (bean.is_follow == 1) View.GONE else View.VISIBLE
                btn_message.visibility = if (bean.is_follow == 1) View.VISIBLE else View.GONE
            } else {
                btn_follow.visibility = View.GONE
                btn_message.visibility = View.GONE
            }
            if (bean.isgood == 1) {
                iv_like.setImageResource(R.mipmap.dong_zan1)
            } else {
                iv_like.setImageResource(R.mipmap.dong_zan0)
            }
            if (bean.type == 2) {//2.语音，3.短视频，其他为图片
                // Visibility is set here from audio_file, and loadPlayer at the end of this
                // observer sets it again from the same value.
                if (bean.audio_file.isNullOrEmpty()) {
                    ll_audio.visibility = View.GONE
                } else {
                    ll_audio.visibility = View.VISIBLE
                }
                rv_pics.visibility = View.GONE
                ll_video.visibility = View.GONE
            } else if (bean.type == 3) {
                ll_audio.visibility = View.GONE
                rv_pics.visibility = View.GONE
                if (bean.video_url.isNullOrEmpty()) {
                    ll_video.visibility = View.GONE
                } else {
                    ll_video.visibility = View.VISIBLE
                    if (!bean.video_cover.isNullOrEmpty()) {
                        ImageLoader.loadImageCover(mContext, iv_video_cover, bean.video_cover)
                    }
                    // video_duration is treated as seconds, so 125 shows "2:05" and 45 shows
                    // "45s".
                    tv_video_duration.text = bean.video_duration.formatDuration()
                    // The listener is set again on every emission, so it always uses the latest
                    // bean's video_url.
                    ll_video.setOnClickListener {
                        PlayerActivity.start(
                            mContext,
                            bean.video_url ?: "",
                            "短视频"
                        )
                    }
                }
            } else {
                ll_video.visibility = View.GONE
                var images: List<String> = ArrayList()
                // Images come as one string, turned into a list by MyUtils.stringToList; a null or
                // empty string leaves the list empty and the picture grid hidden.
                if (bean.images != null && bean.images!!.isNotEmpty()) {
                    images = MyUtils.stringToList(bean.images ?: "")
                }
                if (images.isNotEmpty()) {
                    rv_pics.visibility = View.VISIBLE
                    if (images.isNotEmpty()) {
                        val adapter = DynamicChildImagesAdapter(ArrayList())
                        // Column count by image count: 1, 2 or 4 images use 2 columns; 3, 5 and
                        // more use 3.
                        if (images.size == 1) {
                            rv_pics.layoutManager =
                                GridLayoutManager(mContext, 2)
                        } else if (images.size == 2 || images.size == 4) {
                            rv_pics.layoutManager =
                                GridLayoutManager(mContext, 2)
                        } else {
                            rv_pics.layoutManager =
                                GridLayoutManager(mContext, 3)
                        }

                        rv_pics.adapter = adapter
                        adapter.data.clear()
                        adapter.setNewInstance(images.toMutableList())
                        // A tap opens the viewer with the whole image list, starting at the tapped
                        // index.
                        adapter?.setOnItemClickListener(object : OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                                val item = adapter.getItem(position)
                                ImageViewerHelper.showImages(
                                    mContext,
                                    images,
                                    position,
                                    true
                                )
                            }
                        })
                    } else {
                        rv_pics.visibility = View.GONE
                        ll_audio.visibility = View.GONE
                    }
                }
            }

            rv_topic.layoutManager =
                LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            // A new topic adapter is created on each emission, so topics never pile up across
            // reloads.
            val adapter = DynamicTopicAdapter(ArrayList())
            rv_topic.adapter = adapter
            adapter.setNewInstance(bean.topic_text)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    try {
                        // topic_ids is parsed into a list read at the tapped position; a
                        // non-numeric or out-of-range entry throws, which is caught, and nothing
                        // opens.
                        val subList: List<String> =
                            MyUtils.stringToList(bean.topic_ids ?: "")
                        var bundle = Bundle()
                        bundle.putInt("id", subList?.get(position)?.toInt() ?: 0)
                        TUIUtils.startActivity("TopicDetailActivity", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            //点击事件
            iv_del.doOnClick(300, true) {
                // Only position 1 from the dialog callback sends the delete request; any other
                // value does nothing.
                DialogCommon2(mContext, "确定要删除此条动态吗？",
                    "删除后不可恢复", DialogCommonBean().apply {
                        btnTextL = "取消"
                        btnTextR = "确定"
                    }
                ) { position: Int ->
                    if (position == 1) {
                        viewModel.del(bean.id.toString())
                    }
                }.show()
            }
            iv_more_actions.doOnClick(300, true) {
                showShareDialog(
                    bean?.user_id.toString(),
                    bean.id,
                    bean?.nickname.orEmpty(),
                    bean?.content.orEmpty(),
                    bean?.images.orEmpty(),
                    0
                )
            }
            riv.doOnClick(300, true) {
                startActivity<PersonalCenterActivity>(
                    "user_im_id" to bean.user_id.toString()
                )
            }
            ll_comment.doOnClick(300, true) {
                showCommentsDialog()
            }
            // The longer 1000 ms interval limits repeated taps; each tap reads isgood from the
            // bean of the latest emission to choose like or cancel.
            ll_like.doOnClick(1000, true) {
                if (bean.isgood == 1) {
                    viewModel.cancelDianZan(bean.id)
                } else {
                    viewModel.dianZan(bean.id)
                }
            }
            btn_follow.doOnClick(300, true) {
                viewModel.follow(1, bean.user_id.toString())
            }
            btn_message.doOnClick(300, true) {
                ChatActivity.actionStart(
                    mContext,
                    bean.user_id.toString(),
                    bean.nickname.orEmpty(),
                    1
                )
            }
            // Shows the server's audio_second first; once the player is prepared, the label is
            // replaced with the real duration.
            tv_audio_time.text = bean.audio_second.toString() + "'"
            loadPlayer(bean.audio_file)

        }
        // Result type 1 reloads the whole post; type 2 resets paging and reloads only the
        // comments, leaving the header as it is.
        viewModel.setRequestSucceedListener { type, result ->
            when(type){
                1 -> {
                    viewModel.requestData(id_2)
                }
                2 -> {
                    page = 1
                    commentLastId = 0
                    commentHasMore = true
                    srl?.setNoMoreData(false)
                    requestList()
                }
            }
        }
    }
    /**
     * Prepares the voice clip asynchronously and builds the countdown once it is ready; a null or
     * empty URL just hides the audio row.
     */
    private fun loadPlayer(audioUrl: String?) {
        if (audio_ok) return
        if (audioUrl.isNullOrEmpty()) {
            ll_audio.visibility = View.GONE
        } else {
            // reset puts the player back in its idle state so setDataSource can be called on a
            // player that was used before.
            mPlayer.reset()
            mPlayer.setDataSource(audioUrl)
            mPlayer.prepareAsync()
            mPlayer.setOnPreparedListener {
                audio_ok = true
                duration = it.duration
                tv_audio_time.text = (duration / 1000).toString() + "'"
                // Counts down from the clip length in one-second ticks; for 12500 ms the first
                // tick shows "12'".
                timer = object : CountDownTimer(it.duration.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds = (millisUntilFinished / 1000).toInt()
                        tv_audio_time?.text = seconds.toString() + "'"
                    }

                    // On finish the label goes back to the full length, e.g. 7400 ms shows "7'".
                    override fun onFinish() {
                        try {
                            tv_audio_time?.text = (duration / 1000).toString() + "'"
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            mPlayer.setOnCompletionListener {
            }
            mPlayer.setOnTimedTextListener { mediaPlayer, timedText ->

                Log.e("orange", "player -  " + timedText)
            }
            mPlayer.setOnErrorListener { mediaPlayer, i, i1 ->
                false
            }

            ll_audio.doOnClick(300, true) {
                // A tap while playing stops playback and prepares again, because a stopped
                // MediaPlayer must be prepared before it can start; the prepared callback then
                // sets audio_ok and rebuilds the timer.
                if (mPlayer.isPlaying) {
                    mPlayer.stop()
                    mPlayer.prepareAsync()
                    audio_ok = false
                    timer?.cancel()
                    tv_audio_time?.text = (duration / 1000).toString() + "S"
                } else if (audio_ok) {
                    mPlayer.start()
                    timer?.start()
                }
            }
            ll_audio?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns an empty string for zero or negative values, minutes:seconds with two-digit seconds
     * when there is at least one minute, and plain seconds with an "s" otherwise.
     */
    private fun Int.formatDuration(): String {
        if (this <= 0) return ""
        val minutes = this / 60
        val seconds = this % 60
        return if (minutes > 0) {
            String.format("%d:%02d", minutes, seconds)
        } else {
            "${seconds}s"
        }
    }

    /**
     * Reloads page 1 of the comments each time the screen comes back, so replies made on the
     * comment detail screen appear.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        commentLastId = 0
        commentHasMore = true
        srl?.setNoMoreData(false)
        requestList()
    }

    override fun onPause() {
        super.onPause()
        // Playback ends when the screen leaves the foreground; preparing again lets a later tap
        // start the clip once the prepared callback fires.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            mPlayer.prepareAsync()
            audio_ok = false
        }
        timer?.cancel()
    }

    override fun onDestroy() {
        // After release the player cannot be used again, so this is done only when the activity is
        // destroyed.
        mPlayer.release()
        timer?.cancel()
        super.onDestroy()
    }

    fun showCommentsDialog() {
        // The callback hands the typed text to addPingLun for this post and returns true to the
        // dialog.
        val commentDialog = DialogComment(
            mContext,
            "",
            "写个评论聊聊~"
        ) { content ->
            viewModel.addPingLun(id_2, content)
            true
        }
        commentDialog.show()
    }

    fun requestList() {
        // The first page always sends cursor 0; later pages send the id of the last comment held
        // by the adapter.
        val requestLastId = if (page <= 1) 0 else commentLastId
        val api = PingLunListApi().setParameters(id_2, page, requestLastId)
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<List<PingLunListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<PingLunListApi.Bean>>?) {
                    result ?: return

                    srl?.finishRefresh()
                    srl?.finishLoadMore()

                    val data = result.data ?: emptyList()
                    // Page 1 replaces the list and shows the empty layout when there are no
                    // comments.
                    if (page <= 1) {
                        if (data.isEmpty()) {
                            pingLunAdapter?.setNewInstance(arrayListOf())
                            pingLunAdapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            pingLunAdapter?.setNewInstance(data.toMutableList())
                        }
                    } else {
                        if (data.isEmpty()) {
                            // An empty later page moves page back, so the next load-more asks for
                            // the same page again.
                            page -= 1
                        } else {
                            // Comments whose id is already in the adapter are dropped, so
                            // overlapping pages add no duplicates.
                            val existedIds = pingLunAdapter?.data?.map { it.id }?.toHashSet() ?: HashSet()
                            val newItems = data.filter { !existedIds.contains(it.id) }
                            if (newItems.isNotEmpty()) {
                                pingLunAdapter?.addData(newItems)
                            }
                        }
                    }

                    var list: MutableList<PingLunListApi.Bean> = pingLunAdapter?.data ?: arrayListOf()
                    // The cursor comes from the adapter's last item after merging, not from this
                    // response, so an empty page keeps the old cursor.
                    commentLastId = list?.lastOrNull()?.id ?: 0
                    // Fewer than 5 items ends paging: 5 returned means more may exist, 3 returned
                    // sets no-more-data.
                    commentHasMore = data.size >= 5
                    if (!commentHasMore) {
                        srl?.setNoMoreData(true)
                    }
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // Undoes the page step made by load-more, so a retry asks for the same page.
                    if (page > 1) page -= 1
                    srl?.finishRefresh()
                    srl?.finishLoadMore(false)
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                }
            })
    }

    /**
     * Passes the post's details to the share dialog in a Bundle; a result of type 2 from the
     * dialog resets paging and reloads the comments.
     */
    fun showShareDialog(
        user_id: String,
        dt_id: Int,
        title: String,
        desc: String,
        images: String,
        position: Int
    ) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("user_im_id", user_id)
        bundle.putInt("dt_id", dt_id)
        bundle.putString("title", title)
        bundle.putString("desc", desc)
        bundle.putString("images", images)
        val commentDialog =
            DialogDynamicShare.newInstance(bundle)
                .setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                    override fun result(type: Int, result: Any?) {
                        if (type == 2) {
                            page = 1
                            commentLastId = 0
                            commentHasMore = true
                            srl?.setNoMoreData(false)
                            requestList()
                        }
                    }
                })
        commentDialog.show(supportFragmentManager, "DialogDynamicShare")
    }
}
