// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the conversation's messages in a RecyclerView
// (plain text rows); showing them marks them read.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.ArrayList;

public class EaseChatMessageListLayout extends RecyclerView {
    private final EaseChatLayout chatLayout;
    private final EaseBaseRecyclerViewAdapter<EMMessage> adapter = new EaseBaseRecyclerViewAdapter<EMMessage>() {
        @Override
        public int getItemViewType(int position) {
            return getItem(position).direct().ordinal();
        }

        @Override
        public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(new TextRow(parent.getContext(), viewType == EMMessage.Direct.SEND.ordinal()));
        }
    };
    private String conversationId;
    private int chatType;

    EaseChatMessageListLayout(Context context, EaseChatLayout chatLayout) {
        super(context);
        this.chatLayout = chatLayout;
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    public boolean isGroupChat() {
        return chatType == 2;
    }

    public EaseBaseRecyclerViewAdapter<EMMessage> getMessageAdapter() {
        return adapter;
    }

    public void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        adapter.setData(conversation == null ? new ArrayList<>() : conversation.getAllMessages());
    }

    public void refreshToLatest() {
        refreshMessages();
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private class RowHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EMMessage> {
        RowHolder(TextRow row) {
            super(row);
        }

        @Override
        public void setData(EMMessage message, int position) {
            TextRow row = (TextRow) itemView;
            row.setUpView(message);
            row.bubble.setOnClickListener(v -> chatLayout.fragment.onBubbleClick(message));
            row.bubble.setOnLongClickListener(v -> {
                chatLayout.showMenu(v, message);
                return true;
            });
            row.nick.setOnClickListener(v -> chatLayout.fragment.onUserAvatarClick(message.getFrom()));
            row.nick.setOnLongClickListener(v -> {
                chatLayout.fragment.onUserAvatarLongClick(message.getFrom());
                return true;
            });
        }
    }

    /** Sender name over the content; local notices (em_notification_type) centred without a name. */
    static class TextRow extends EaseChatRow {
        TextView nick;
        TextView bubble;

        TextRow(Context context, boolean isSender) {
            super(context, isSender);
        }

        @Override
        protected void onInflateView() {
            setOrientation(VERTICAL);
            setPadding(24, 12, 24, 12);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            nick = new TextView(getContext());
            nick.setTextColor(Color.GRAY);
            addView(nick);
            bubble = new TextView(getContext());
            bubble.setTextColor(Color.BLACK);
            addView(bubble);
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
            boolean notice = message.getBooleanAttribute("em_notification_type", false);
            setGravity(notice ? Gravity.CENTER_HORIZONTAL : isSender ? Gravity.END : Gravity.START);
            nick.setVisibility(notice ? GONE : VISIBLE);
            nick.setText(message.getFrom());
            String text;
            if (message.getBody() instanceof EMTextMessageBody) {
                text = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getBody() instanceof EMCustomMessageBody) {
                EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
                text = body.getParams().containsKey("text") ? body.getParams().get("text") : "[" + body.event() + "]";
            } else {
                text = message.getType() == EMMessage.Type.IMAGE ? "[图片]" : message.getType() == EMMessage.Type.VOICE ? "[语音]" : "[" + message.getType() + "]";
            }
            bubble.setText(message.status() == EMMessage.Status.FAIL ? "(!) " + text : text);
        }
    }
}
