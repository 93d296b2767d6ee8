// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the conversation's messages in a RecyclerView
// (plain text rows, or the row registered for a boolean message attribute); showing them marks them read.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class EaseChatMessageListLayout extends RecyclerView {
    /** attribute -> row factory (context, isSender): a message with that boolean attribute set gets that row. */
    private static final Map<String, BiFunction<Context, Boolean, EaseChatRow>> ROWS = new LinkedHashMap<>();
    private final EaseChatLayout chatLayout;
    private final EaseBaseRecyclerViewAdapter<EMMessage> adapter = new EaseBaseRecyclerViewAdapter<EMMessage>() {
        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int i = 1;
            for (String attribute : ROWS.keySet()) {
                if (message.getBooleanAttribute(attribute, false)) {
                    return 2 * i + message.direct().ordinal();
                }
                i++;
            }
            return message.direct().ordinal();
        }

        @Override
        public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            boolean isSender = viewType % 2 == EMMessage.Direct.SEND.ordinal();
            EaseChatRow row = viewType < 2 ? new TextRow(parent.getContext(), isSender)
                    : new ArrayList<>(ROWS.values()).get(viewType / 2 - 1).apply(parent.getContext(), isSender);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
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

    public static void addRowProvider(String attribute, BiFunction<Context, Boolean, EaseChatRow> provider) {
        ROWS.put(attribute, provider);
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
        RowHolder(EaseChatRow row) {
            super(row);
        }

        @Override
        public void setData(EMMessage message, int position) {
            EaseChatRow row = (EaseChatRow) itemView;
            row.setUpView(message);
            View bubble = row instanceof TextRow ? ((TextRow) row).bubble : row;
            bubble.setOnClickListener(v -> chatLayout.fragment.onBubbleClick(message));
            bubble.setOnLongClickListener(v -> {
                chatLayout.showMenu(v, message);
                return true;
            });
            if (row instanceof TextRow) {
                ((TextRow) row).nick.setOnClickListener(v -> chatLayout.fragment.onUserAvatarClick(message.getFrom()));
                ((TextRow) row).nick.setOnLongClickListener(v -> {
                    chatLayout.fragment.onUserAvatarLongClick(message.getFrom());
                    return true;
                });
            }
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
