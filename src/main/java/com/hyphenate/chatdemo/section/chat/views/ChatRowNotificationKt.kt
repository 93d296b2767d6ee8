/*
 * A chat row that shows a text message as a notification line. Each occurrence of the phrase 开通会员
 * becomes a blue clickable span that opens VipActivity. A sent message carrying the
 * local_collect_system_noti_type flag is deleted from its conversation. Every other message leaves
 * the row visible, and an empty body falls back to the chat_follow_hint_text string.
 */
package com.hyphenate.chatdemo.section.chat.views

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.galnera.application.ui.index4.vip.VipActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.adapter.message.EMAMessage
import com.hyphenate.chatdemo.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class ChatRowNotificationKt(
    context: Context?,
    isSender: Boolean
) : EaseChatRow(context, isSender) {

    private var contentView: TextView? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.demo_row_notification, this)
    }

    override fun onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent)
    }

    override fun onSetUpView() {
        // The row starts hidden. It stays hidden only in the removal branch below, because the
        // else branch always shows it.
        contentView?.visibility = INVISIBLE
        val body = message.body as EMTextMessageBody
        val openVip = context.getString(R.string.chat_follow_hint_text)
        // A body equal to the hint string keeps the row hidden for now, and one that differs shows
        // it at once.
        if (body.message != openVip) {
            contentView?.visibility = VISIBLE
        }
        // This movement method is needed so that taps reach the clickable spans.
        contentView?.movementMethod = ClickableMovementMethod.getInstance()
        // Only the literal phrase is replaced, so text without it is shown unchanged.
        contentView?.text = body.message.replaceSpan("开通会员", false) {
            HighlightSpan(
                "#43A0F6",
                Typeface.defaultFromStyle(Typeface.NORMAL)
            ) {
                // The launch goes through whichever activity is in front, not this row's context.
                topActivity.startActivity<VipActivity>()
            }
        }
        // 本地收藏类系统通知且为发送方时，从会话中移除该消息
        if (message.getBooleanAttribute("local_collect_system_noti_type", false)
            && message.direct().name == EMAMessage.EMADirection.SEND.name) {
            // This removes the message from the local conversation, even though its text was
            // already set above.
            EMClient.getInstance().chatManager().getConversation(message.conversationId()).removeMessage(message.msgId)
        } else {
            // For a null or empty body, the row shows the hint string instead.
            if (body.message.isNullOrEmpty()) {
                contentView?.text = openVip
            }
            contentView?.visibility = VISIBLE
        }
    }

}
