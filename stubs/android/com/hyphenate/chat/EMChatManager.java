// Stand-in of the Easemob IM SDK (not served: native code and a server): conversations kept in process and in a small
// JSON file per user (files dir); a sent message is delivered to its local conversation.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Nothing goes to a server here, and the callback runs at once on the caller's thread, whereas
     * the SDK sends asynchronously and reports from its own thread.
     */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        if (!client.isLoggedIn()) {
            fail(message, 201, "User is not logged in");
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        if (message.getBody() instanceof EMFileMessageBody && !((EMFileMessageBody) message.getBody()).upload()) {
            fail(message, 401, "File not found");
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (message.callback != null) {
            message.callback.onError(code, error);
        }
    }

    /** The conversation, or null when there is none yet. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The deleteMessages flag is ignored: the conversation's messages always leave memory and the
     * saved file, whereas the SDK keeps local messages when it is false.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        boolean existed = conversations.remove(id) != null;
        save();
        return existed;
    }

    public void saveMessage(EMMessage message) {
        conversationOf(message).add(message);
        save();
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.conversationId());
        if (conversation == null || conversation.find(message.getMsgId()) == null) {
            return false;
        }
        conversation.add(message);
        save();
        return true;
    }

    /**
     * Nothing is reported to a server: the message is only logged and the callback answers
     * synchronously.
     */
    public void asyncReportMessage(String msgId, String tag, String reason, EMCallBack callback) {
        for (EMConversation conversation : conversations.values()) {
            if (conversation.find(msgId) != null) {
                EMLog.i("EMChatManager", "report " + msgId + " " + tag + ": " + reason);
                callback.onSuccess();
                return;
            }
        }
        callback.onError(500, "Message not found");
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void notifyReceived(EMMessage message) {
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            if (message.getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(messages);
            } else {
                listener.onMessageReceived(messages);
            }
        }
    }

    /** Reads the current user's conversations from the files dir. */
    public void loadAllConversations() {
        conversations.clear();
        File file = file();
        if (file == null || !file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                EMMessage message = EMMessage.fromJson(array.getJSONObject(i));
                conversationOf(message).add(message);
            }
        } catch (IOException | JSONException e) {
            EMLog.e("EMChatManager", "cannot read " + file + ": " + e);
        }
    }

    void save() {
        File file = file();
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            JSONArray array = new JSONArray();
            for (EMConversation conversation : conversations.values()) {
                for (EMMessage message : conversation.messages) {
                    array.put(message.toJson());
                }
            }
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            EMLog.e("EMChatManager", "cannot write " + file + ": " + e);
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(message.conversationId(),
                EMConversation.EMConversationType.values()[message.getChatType().ordinal()], true);
    }

    void clear() {
        conversations.clear();
    }

    private File file() {
        Context context = EMClient.getInstance().getContext();
        String user = EMClient.getInstance().getCurrentUser();
        return context == null || user == null ? null : new File(context.getFilesDir(), "em_" + user + ".json");
    }
}
