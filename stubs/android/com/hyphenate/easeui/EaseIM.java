// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the kit entry and its relation gate for one-to-one
// chats (friend and block flags that the app sets from its server, plus who has written in the conversation).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import java.util.HashSet;
import java.util.Set;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private final Set<String> friends = new HashSet<>();
    private final Set<String> blocked = new HashSet<>();

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public boolean isFriendWithUser(String userId) {
        return friends.contains(userId);
    }

    public void setIsFriendWithUser(String userId, boolean isFriend) {
        if (isFriend) {
            friends.add(userId);
        } else {
            friends.remove(userId);
        }
    }

    public void setBlackThisUser(String userId, boolean black) {
        if (black) {
            blocked.add(userId);
        } else {
            blocked.remove(userId);
        }
    }

    /** Not blocked, and a friend, or the peer has written, or nothing has been sent yet (one message, then wait). */
    public boolean isAllowSendToUser(String userId) {
        return !blocked.contains(userId) && (friends.contains(userId) || has(userId, EMMessage.Direct.RECEIVE, null)
                || !has(userId, EMMessage.Direct.SEND, null));
    }

    /** A friend, or the peer has written, or a text has already been sent (the first message must be text). */
    public boolean isAllowSendNonTextToUser(String userId) {
        return friends.contains(userId) || has(userId, EMMessage.Direct.RECEIVE, null)
                || has(userId, EMMessage.Direct.SEND, EMMessage.Type.TXT);
    }

    /** Whether the conversation holds a real message (no local notice or card) of that direction and type. */
    private boolean has(String userId, EMMessage.Direct direct, EMMessage.Type type) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation == null) {
            return false;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.direct() == direct && (type == null || message.getType() == type)
                    && !message.getBooleanAttribute("em_notification_type", false)
                    && !message.getBooleanAttribute("em_user_info_card_type", false)) {
                return true;
            }
        }
        return false;
    }
}
