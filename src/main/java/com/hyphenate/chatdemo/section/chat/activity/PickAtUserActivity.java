/*
 * Lists the distinct senders of the messages in the conversation named by the "conversationId"
 * extra, excluding the current user. Tapping one returns that id to the starting fragment as the
 * "username" extra with RESULT_OK.
 */
package com.hyphenate.chatdemo.section.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatdemo.section.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** Picks a member of a group chat to @ (the members who wrote in it); returns "username". */
public class PickAtUserActivity extends BaseActivity {
    /**
     * The result reaches the fragment's onActivityResult under the given requestCode.
     */
    public static void actionStartForResult(Fragment fragment, String conversationId, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PickAtUserActivity.class)
                .putExtra("conversationId", conversationId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择提醒的人");
        List<String> users = new ArrayList<>();
        // An unknown id gives null, and the list simply stays empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(getIntent().getStringExtra("conversationId"));
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                String from = message.getFrom();
                // Skips empty senders, repeats and the current user, keeping first-seen order:
                // senders a, me, b, a give [a, b].
                if (!TextUtils.isEmpty(from) && !users.contains(from) && !from.equals(EMClient.getInstance().getCurrentUser())) users.add(from);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, users));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("username", users.get(position)));
            finish();
        });
        setContentView(list);
    }
}
