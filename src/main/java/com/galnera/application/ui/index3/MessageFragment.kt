/*
 * Builds the tab from two sources: the Hyphenate client's chat conversations, held in a
 * RecyclerView adapter, and two server notice counts shown as badges. refresh rebuilds the
 * conversation list on resume, when a message arrives, and on change or delete events from
 * LiveDataBus. Announcement reads are tracked locally as the newest seen id in MMKV, while notice
 * reads and the final clear go to the server. The message listener is added in processLogic and
 * removed in onDestroyView, so the two must stay paired.
 */
package com.galnera.application.ui.index3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.ui.index3.friend.FriendListActivity
import com.galnera.application.ui.index3.message.MessageClearUnreadApi
import com.galnera.application.ui.index3.notification.NotificationActivity
import com.galnera.application.ui.index3.notification.NotificationApi
import com.galnera.application.ui.index3.notify.NotifyActivity
import com.galnera.application.ui.index3.notify.NotifyApi
import com.galnera.application.ui.index3.search.SearchActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.tken.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.databinding.FragmentMessageBinding
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.hyphenate.easeui.model.EaseEvent
import com.kongzue.dialogx.dialogs.PopTip
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.support.v4.startActivity

/**
 * The messages tab: official announcements and my notices with their unread counts, then the chats
 * (newest first) with theirs; the top bar searches, opens the contacts and customer service, and
 * marks everything read.
 */
class MessageFragment : BaseFragment(), EMMessageListener {
    private lateinit var binding: FragmentMessageBinding
    private val adapter = ConversationAdapter()
    /**
     * The highest announcement id from the last count request; it stays 0 until that request
     * succeeds.
     */
    private var newestSysId = 0

    override fun getLayoutRes() = R.layout.fragment_message

    override fun initAll() {
        binding = FragmentMessageBinding.bind(requireView())
        // The list is created in code and added to container filling it, rather than declared in
        // the layout.
        binding.container.addView(RecyclerView(mContext).also {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = adapter
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setListener() {
        binding.llNotification.setOnClickListener {
            // Announcements have no read state on the server: the newest one seen is kept here.
            MMKV.defaultMMKV().encode(SYS_READ, newestSysId)
            startActivity<NotificationActivity>()
        }
        binding.llTkNotify.setOnClickListener { startActivity<NotifyActivity>() }
        binding.ivSearch.setOnClickListener { startActivity<SearchActivity>() }
        binding.ivFriends.setOnClickListener { startActivity<FriendListActivity>() }
        binding.ivClear.setOnClickListener { clearUnread() }
        binding.ivMessageKeFu.setOnClickListener {
            // The base config is read as a stored JSON string; when it is absent, config is null
            // and null is passed to stringToList.
            val config = MMKV.defaultMMKV().decodeString("base_config_json")
            val ids = MyUtils.stringToList(config?.let { JSON.parseObject(it, BaseConfigApi.Bean::class.java).kefu_user_ids })
            // random() throws on an empty list, hence the isEmpty check first; otherwise one
            // service id is picked at random on each tap.
            if (ids.isEmpty()) PopTip.show("暂无在线客服") else ChatActivity.actionStart(mContext, ids.random(), "客服", 1)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.getItem(position).conversationId()
            ChatActivity.actionStart(mContext, id, DemoHelper.getInstance().getUserInfo(id)?.nickname ?: id, 1)
        }
    }

    override fun processLogic() {
        // Paired with removeMessageListener in onDestroyView; the LiveDataBus observers need no
        // removal, since they end with viewLifecycleOwner.
        EMClient.getInstance().chatManager().addMessageListener(this)
        LiveDataBus.get().with("message_change").observe(viewLifecycleOwner) { refresh() }
        LiveDataBus.get().with("conversation_delete").observe(viewLifecycleOwner) { refresh() }
    }

    override fun onResume() {
        super.onResume()
        refresh()
        requestNoticeCounts()
    }

    override fun onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this)
        super.onDestroyView()
    }

    override fun onMessageReceived(messages: List<EMMessage>) {
        // The adapter may be changed only on the main thread, so the refresh is posted there;
        // activity?. drops it once the fragment is detached.
        activity?.runOnUiThread { refresh() }
    }

    private fun refresh() {
        // Drops conversations with no messages, which also keeps ConversationAdapter's
        // allMessages.last() from throwing, then sorts by last message time, newest first: chats
        // last active at 10:05, 09:30 and 11:00 list as 11:00, 10:05, 09:30.
        adapter.setList(EMClient.getInstance().chatManager().allConversations.values
            .filter { it.allMessages.isNotEmpty() }.sortedByDescending { it.allMessages.last().msgTime })
    }

    /**
     * Local state is cleared and shown first, so the UI updates at once. The server's counts are
     * re-read only after its clear succeeds, so if that request fails, the notice badge stays
     * until the next resume.
     */
    private fun clearUnread() {
        EMClient.getInstance().chatManager().allConversations.values.forEach { it.markAllMessagesAsRead() }
        // Broadcasts the read event on LiveDataBus so that other observers of conversation_read
        // can update.
        LiveDataBus.get().with("conversation_read").postValue(EaseEvent.create("conversation_read", EaseEvent.TYPE.MESSAGE))
        MMKV.defaultMMKV().encode(SYS_READ, newestSysId)
        refresh()
        EasyHttp.post(this).api(MessageClearUnreadApi()).request(object : HttpCallback<HttpBaseData<String>>(this) {
            override fun onSucceed(result: HttpBaseData<String>?) = requestNoticeCounts()
        })
    }

    /** Counts the unread among the first page of notices and the announcements newer than the newest seen. */
    private fun requestNoticeCounts() {
        EasyHttp.post(this).api(NotifyApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<MutableList<NotifyApi.Bean>>>(this) {
                // Counts only page 1, so unread notices on later pages add nothing to the badge.
                override fun onSucceed(result: HttpBaseData<MutableList<NotifyApi.Bean>>?) =
                    badge(binding.tvUnreadNumber, result?.data?.count { it.is_read == 0 } ?: 0)
            })
        EasyHttp.post(this).api(NotificationApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<MutableList<NotificationApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<NotificationApi.Bean>>?) {
                    val list = result?.data ?: mutableListOf()
                    newestSysId = list.maxOfOrNull { it.id } ?: newestSysId
                    val seen = MMKV.defaultMMKV().decodeInt(SYS_READ, 0)
                    // For example, with 40 seen and ids 45, 42 and 38, the badge shows 2 and
                    // newestSysId becomes 45; once a tap stores 45, the count is 0. With nothing
                    // stored, seen is 0 and every positive id counts.
                    badge(binding.tvUnreadNumberSys, list.count { it.id > seen })
                }
            })
    }

    /**
     * Caps the text at "99+" (150 shows "99+", 7 shows "7") and hides the badge at 0.
     */
    private fun badge(view: TextView, count: Int) {
        view.text = if (count > 99) "99+" else "$count"
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private class ConversationAdapter : BaseQuickAdapter<EMConversation, BaseViewHolder>(R.layout.item_conversation) {
        override fun convert(holder: BaseViewHolder, item: EMConversation) {
            val user = DemoHelper.getInstance().getUserInfo(item.conversationId())
            // Safe only because refresh never passes a conversation with no messages.
            val last = item.allMessages.last()
            val unread = item.unreadMsgCount
            ImageLoader.loadHead(context, holder.getView(R.id.riv), user?.avatar)
            holder.setText(R.id.tv_nickname, user?.nickname ?: item.conversationId())
                .setText(R.id.tv_content, (last.body as? EMTextMessageBody)?.message ?: when (last.type) {
                    EMMessage.Type.IMAGE -> "[图片]"
                    EMMessage.Type.VOICE -> "[语音]"
                    EMMessage.Type.VIDEO -> "[视频]"
                    EMMessage.Type.LOCATION -> "[位置]"
                    else -> "[消息]"
                })
                .setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(last.msgTime))
                .setText(R.id.tv_unread, if (unread > 99) "99+" else "$unread")
                .setGone(R.id.tv_unread, unread == 0)
        }
    }

    companion object {
        /**
         * The MMKV key for the newest announcement id seen, written on opening the announcements
         * or clearing, and read when counting.
         */
        private const val SYS_READ = "sys_notice_read_id"
    }
}
