/*
 * actionStart puts the room id into the extra "id"; onCreate reads it back, asks the chat manager
 * for that conversation and shows a plain TextView with the id above the conversation's message
 * count.
 */
package com.hyphenate.chatdemo.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatdemo.section.base.BaseActivity;

/** A chat room's details: its id and how many messages its conversation holds. */
public class ChatRoomDetailActivity extends BaseActivity {
    public static void actionStart(Context context, String roomId) {
        context.startActivity(new Intent(context, ChatRoomDetailActivity.class).putExtra("id", roomId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        TextView text = new TextView(this);
        // A conversation the chat manager does not return counts as 0; for id r1 whose
        // getAllMessages holds 12 entries, the text is r1, a line break, then 12 and the suffix.
        text.setText(id + "\n" + (conversation == null ? 0 : conversation.getAllMessages().size()) + "条消息");
        setContentView(text);
    }
}
