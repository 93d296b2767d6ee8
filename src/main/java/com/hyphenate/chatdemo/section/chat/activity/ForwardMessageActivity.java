/*
 * Looks up the message whose id arrives as "msgId" and lists every other conversation id. Tapping
 * an entry builds a new outgoing text or image message for that conversation and sends it. It then
 * posts "message_forward" on the bus and closes.
 */
package com.hyphenate.chatdemo.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.chatdemo.section.base.BaseActivity;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.ArrayList;
import java.util.List;

/** Forwards a text or image message to one of the other conversations. */
public class ForwardMessageActivity extends BaseActivity {
    public static void actionStart(Context context, String msgId) {
        context.startActivity(new Intent(context, ForwardMessageActivity.class).putExtra("msgId", msgId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("转发给");
        String msgId = getIntent().getStringExtra("msgId");
        EMMessage source = null;
        List<String> targets = new ArrayList<>();
        // One pass both searches the messages getAllMessages returns for the id and collects every
        // conversation id.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                // The loop does not stop at a match, so if the id appears more than once the last
                // one found wins.
                if (message.getMsgId().equals(msgId)) source = message;
            }
            targets.add(conversation.conversationId());
        }
        // The lambda below needs an effectively final variable, and source is reassigned in the
        // loop.
        EMMessage message = source;
        // The source's own conversation is left out; if the message was not found, every
        // conversation stays in the list.
        if (message != null) targets.remove(message.conversationId());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, targets));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String to = targets.get(position);
            // Only text and image bodies are rebuilt, the image from its local path; any other
            // body, or no source, gives null and the toast below.
            EMMessage copy = message == null ? null : message.getBody() instanceof EMTextMessageBody
                    ? EMMessage.createTextSendMessage(((EMTextMessageBody) message.getBody()).getMessage(), to)
                    : message.getBody() instanceof EMImageMessageBody
                    ? EMMessage.createImageSendMessage(((EMImageMessageBody) message.getBody()).getLocalUrl(), false, to) : null;
            if (copy == null) {
                showToast("此消息不支持转发");
                return;
            }
            EMConversation target = EMClient.getInstance().chatManager().getConversation(to);
            // New messages are built as single chats, so the type is switched only when the target
            // conversation is a group.
            if (target != null && target.getType() == EMConversation.EMConversationType.GroupChat) copy.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(copy);
            LiveDataBus.get().with("message_forward").postValue(new EaseEvent("已转发", EaseEvent.TYPE.MESSAGE));
            finish();
        });
        setContentView(list);
    }
}
