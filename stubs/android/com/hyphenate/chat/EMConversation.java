// Stand-in of the Easemob IM SDK (not served: native code and a server): a conversation's messages, in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String conversationId;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        if (getUnreadMsgCount() == 0) {
            return;
        }
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
        EMClient.getInstance().chatManager().save();
    }

    public void removeMessage(String msgId) {
        if (messages.remove(find(msgId))) {
            EMClient.getInstance().chatManager().save();
        }
    }

    /**
     * Stores the message; a received one (from {@code EMMessage.createReceiveMessage}) counts as arriving now: the
     * chat manager's EMMessageListeners are told (a CMD message is only told, never stored).
     */
    public boolean insertMessage(EMMessage message) {
        // The SDK's insertMessage only writes to local storage and tells no message listener; this
        // stub also notifies listeners for received messages.
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (message.getType() != EMMessage.Type.CMD) {
            add(message);
            chatManager.save();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            chatManager.notifyReceived(message);
        }
        return true;
    }

    EMMessage find(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Replaces a message with the same id, otherwise inserts it in time order. */
    void add(EMMessage message) {
        EMMessage old = find(message.getMsgId());
        if (old != null) {
            messages.set(messages.indexOf(old), message);
            return;
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        messages.add(i, message);
    }
}
