/*
 * actionStart stores the group id under the extra "id", and onCreate uses it to fetch the matching
 * conversation and show the id with that conversation's message count in one TextView.
 */
package com.hyphenate.chatdemo.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatdemo.section.base.BaseActivity;

/** A group chat's details: its id and how many messages its conversation holds. */
public class GroupDetailActivity extends BaseActivity {
    public static void actionStart(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupDetailActivity.class).putExtra("id", groupId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        TextView text = new TextView(this);
        // With no conversation for the id the count shows 0; otherwise it is the size of
        // getAllMessages, for example 3 entries giving the id, a new line, then 3 and the suffix.
        text.setText(id + "\n" + (conversation == null ? 0 : conversation.getAllMessages().size()) + "条消息");
        setContentView(text);
    }
}
