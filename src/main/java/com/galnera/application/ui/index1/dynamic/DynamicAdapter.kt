/*
 * Binds each feed post into an item_dynamic row. It fills the header fields, highlights @mentions
 * that open a user's page, and sets the follow/message buttons and like state. It shows one media
 * block chosen by type (audio, video or an image grid) and a horizontal topic strip. Each bind
 * also subscribes the row to three LiveDataBus keys under lifecycleOwner. Their removal callbacks
 * are kept per holder in holderObservers and run at the start of that holder's next bind, so a
 * recycled row stops reacting for its previous post.
 */
package com.galnera.application.ui.index1.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draggable.library.extension.ImageViewerHelper
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.dylanc.longan.topActivity
import com.galnera.application.MyApplication
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.widget.player.PlayerActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.router.TUIUtils
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus

class DynamicAdapter(val lifecycleOwner: LifecycleOwner, data: MutableList<DynamicListBean>) : BaseQuickAdapter<DynamicListBean, BaseViewHolder>(
    R.layout.item_dynamic, data) {
    /**
     * Maps each view holder to callbacks that unregister the observers added during its last bind;
     * convert removes and runs them before it adds new ones.
     */
    private val holderObservers = HashMap<BaseViewHolder, MutableList<() -> Unit>>()

    override fun convert(holder: BaseViewHolder, item: DynamicListBean) {
        // Must come first: a reused holder would otherwise keep observers that compare against the
        // old post and write its state into the new row.
        holderObservers.remove(holder)?.forEach { it() }
        // Compares the text forms of the post's user_id and the current user's id; a match hides
        // more-actions and both buttons and shows delete.
        val isSelf = StringUtils.equals(
            item.user_id.toString(),
            MyApplication.getInstance().user_2.id
        )

        ImageLoader.loadHead(context, holder.getView(R.id.riv), item.avatar)
        holder.setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_desc, "${item.age} ${item.attribute ?: ""}")
            .setText(R.id.tv_pub_time, item.createtime_text)
            .setText(R.id.tv_distance, item.cityname)
            .setText(R.id.tv_like, item.goodnum.toString())
            .setText(R.id.tv_comment, item.answernumber.toString())
            .setGone(R.id.iv_top, item.toptime <= 0)
            .setGone(R.id.iv_vip, item.is_vip != 1)
            .setGone(R.id.iv_real_name, item.idcard_status != 1)
            .setGone(R.id.iv_si_mi, item.is_public == 1)
            .setGone(R.id.iv_more_actions, isSelf)
            .setGone(R.id.iv_del, !isSelf)
            .setGone(R.id.tv_distance, item.cityname != null && item.cityname!!.isEmpty())

        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.movementMethod = ClickableMovementMethod.getInstance() // 开启
        /**
         * @用户名称
         */
        val aiteList = item.aite ?: mutableListOf()
        // Marks each run from '@' to the next whitespace or end of text, with no further '@'
        // inside; e.g. "hi @Ann and @Bo" highlights "@Ann" and "@Bo".
        tvContent.text = (item.content ?: "").replaceSpan(Regex("@[^@]+?(?=\\s|$)")) { matchResult ->
            HighlightSpan("#7B9EF1", onClick = {
                for (aite in aiteList) {
                    // A click opens the first aite entry whose trimmed nickname equals the match
                    // without '@'; a name with no entry does nothing.
                    if (StringUtils.equals(aite?.nickname?.trim(), matchResult.value.replace("@", "").trim())) {
                        try {
                            val intent = Intent(context, PersonalCenterActivity::class.java)
                            // A null entry or missing id is sent as "0".
                            intent.putExtra("user_im_id", (aite?.id ?: 0).toString())
                            ActivityUtils.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        break
                    }
                }

            })
        }
        // Opens the detail screen from the current top activity, passing the post id under "id".
        tvContent.setOnClickListener {
            val activity = topActivity
            val bundle = bundleOf("id" to item.id)
            val intent = Intent(activity, DynamicDetailActivity::class.java).putExtras(
                bundle
            )
            activity.startActivity(intent)
        }

        if (item.gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_1)
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_gender_0)
        }

        /* 是否是自己 */
        if (!isSelf) {
            holder.setGone(R.id.btn_follow, item.is_follow == 1)
            // For other users' posts exactly one button shows: follow when is_follow is not 1,
            // message when it is 1.
            holder.setGone(R.id.btn_message, item.is_follow == 1 != true)
        } else {
            holder.setGone(R.id.btn_follow, true)
            holder.setGone(R.id.btn_message, true)
        }

        if (item.isgood == 1) {
            holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan1)
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan0)
        }
        // All three media blocks start hidden so a recycled row never keeps the previous post's
        // media; each branch reveals only its own.
        holder.setGone(R.id.rv_pics, true)
        holder.setGone(R.id.ll_audio, true)
        holder.setGone(R.id.ll_video, true)

        // Type 2 uses the audio block, type 3 the video block, and any other type the image grid.
        if (item.type == 2) {
            //是否隐藏播放器
            holder.setGone(R.id.ll_audio, item.audio_file.isNullOrEmpty())
            holder.setGone(R.id.rv_pics, true)
            holder.setGone(R.id.ll_video, true)

        } else if (item.type == 3) {
            holder.setGone(R.id.ll_audio, true)
            holder.setGone(R.id.rv_pics, true)
            holder.setGone(R.id.ll_video, item.video_url.isNullOrEmpty())
            if (!item.video_url.isNullOrEmpty()){
                val videoCover = item.video_cover
                val ivVideoCover = holder.getView<ImageView>(R.id.iv_video_cover)
                
                // 加载视频封面
                if (!videoCover.isNullOrEmpty()) {
                    ImageLoader.loadImageCover(context, ivVideoCover, videoCover)
                }
                
                // 设置视频时长
                holder.setText(R.id.tv_video_duration, formatDuration(item.video_duration))
                
                // 设置点击事件
                holder.getView<View>(R.id.ll_video).setOnClickListener {
                    // 跳转到PlayerActivity播放视频
                    PlayerActivity.start(context, item.video_url ?: "", "短视频")
                }
            }
        } else {
            var pics_data = mutableListOf<String>()
            // True for null or non-empty images; null is parsed as an empty string, and an empty
            // result leaves rv_pics hidden.
            if (item.images?.isEmpty() != true) {
                pics_data = MyUtils.stringToList(item.images ?: "")
            }
            if (pics_data.isNotEmpty()) {
                val rv_pics = holder.getView<RecyclerView>(R.id.rv_pics)
                rv_pics.visibility = View.VISIBLE
                if (pics_data.isNotEmpty()) {
                    val picsList = pics_data

                    // A new child adapter and layout manager are built on every bind, so no
                    // pictures from the previous post carry over.
                    val adapter = DynamicChildImagesAdapter(arrayListOf())

                    // One, two or four pictures use two columns and every other count uses three,
                    // so four pictures form a 2x2 block.
                    if (picsList.size == 1) {
                        rv_pics.layoutManager = GridLayoutManager(context, 2)
                    } else if (picsList.size == 2 || picsList.size == 4) {
                        rv_pics.layoutManager = GridLayoutManager(context, 2)
                    } else {
                        rv_pics.layoutManager = GridLayoutManager(context, 3)
                    }
                    rv_pics.adapter = adapter
                    adapter.data.clear()
                    adapter.setNewInstance(pics_data)

                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.getItem(position)
                        // Opens the viewer over the whole picture list, starting at the tapped
                        // position.
                        ImageViewerHelper.showImages(
                            context,
                            picsList,
                            position,
                            true
                        )
                    }
                } else {
                    rv_pics.visibility = View.GONE
                    holder.setGone(R.id.ll_audio, true)
                }
            }
        }

        val rv_topic = holder.getView<RecyclerView>(R.id.rv_topic)
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rv_topic.layoutManager = linearLayoutManager
        val adapter = DynamicTopicAdapter(arrayListOf())
        rv_topic.adapter = adapter
        // Topic names come from topic_text; a tap looks up the same position in the parsed
        // topic_ids.
        adapter.setNewInstance(item.topic_text)

        adapter.setOnItemClickListener { adapter, view, position ->
            try {
                val topicArray = MyUtils.stringToList(item.topic_ids ?: "")
                val bundle = Bundle()
                // A topic_ids list shorter than topic_text, or a non-numeric id, throws; the catch
                // below then skips opening the screen.
                topicArray?.get(position)?.let { bundle.putInt("id", it.toInt()) }
                TUIUtils.startActivity("TopicDetailActivity", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The row whose audio_file equals the posted value clears its time text, and every other
        // row shows audio_second with a ″ mark. An empty audio_file is compared as "-", so an
        // empty message does not match it.
        observeFor(holder, "stop_skill_list_player", String::class.java, Observer<String> {
            if (it == item.audio_file?.let { if (it.isEmpty()) "-"  else it}) {
                holder.setText(R.id.tv_audio_time, "")
            } else {
                holder.setText(R.id.tv_audio_time, "${item.audio_second}″")
            }
        })

        // 关注 || 私信
        observeFor(holder, "refresh_dynamic_user_is_follow", DynamicListBean::class.java, Observer<DynamicListBean> {
                // The posted bean is used only for its id; the buttons read this row's own item,
                // so the change shows only if that item's is_follow was updated before posting.
                if (it.id == item.id) {
                    /* 是否是自己 */
                    if (!isSelf) {
                        holder.setGone(R.id.btn_follow, item.is_follow == 1)
                        holder.setGone(R.id.btn_message, item.is_follow == 1 != true)
                    } else {
                        holder.setGone(R.id.btn_follow, true)
                        holder.setGone(R.id.btn_message, true)
                    }
                }
            })

        // 点赞
        observeFor(holder, "refresh_dynamic_user_is_good", DynamicListBean::class.java, Observer<DynamicListBean> {
                // Like the follow observer, this reads isgood and goodnum from this row's item,
                // which must already hold the new values.
                if (it.id == item.id) {
                    if (item.isgood == 1) {
                        holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan1)
                    } else {
                        holder.setImageResource(R.id.iv_like, R.mipmap.dong_zan0)
                    }
                    holder.setText(R.id.tv_like, item.goodnum.toString())
                }

            })

    }

    /**
     * The bus also drops the observer when lifecycleOwner is destroyed; the stored callback
     * removes it earlier, on the holder's next bind.
     */
    private fun <T> observeFor(holder: BaseViewHolder, key: String, clazz: Class<T>, observer: Observer<T>) {
        val liveData = LiveDataBus.get().with(key, clazz)
        liveData.observe(lifecycleOwner, observer)
        holderObservers.getOrPut(holder) { mutableListOf() }.add { liveData.removeObserver(observer) }
    }
    
    /**
     * 格式化时长显示
     */
    private fun formatDuration(duration: Int): String {
        // Takes whole seconds; zero or negative gives empty text.
        if (duration <= 0) return ""
        val minutes = duration / 60
        val seconds = duration % 60
        return if (minutes > 0) {
            String.format("%d:%02d", minutes, seconds)
        } else {
            "${seconds}s"
        }
    }

}
