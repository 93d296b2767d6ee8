// Stand-in of the Easemob IM SDK (not served: native code and a server): a chat message kept in process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final Direct direct;
    private String msgId = UUID.randomUUID().toString();
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private Status status = Status.CREATE;
    private boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        message.status = Status.SUCCESS;
        message.unread = true;
        return message;
    }

    public static EMMessage createTextSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = to;
        return message;
    }

    /**
     * The sendOriginalImage flag is ignored in this stub and no thumbnail is made, whereas the SDK
     * uses the flag to choose between the original and a compressed image.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.body = new EMImageMessageBody(imagePath, null);
        message.to = to;
        return message;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** A group or room message belongs to its target; a one-to-one message to the peer. */
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    JSONObject toJson() throws JSONException {
        JSONObject out = new JSONObject().put("id", msgId).put("type", type.name()).put("direct", direct.name())
                .put("chatType", chatType.name()).put("from", from).put("to", to).put("time", msgTime)
                .put("status", status.name()).put("unread", unread).put("attrs", new JSONObject(attributes));
        if (body != null) {
            body.write(out);
        }
        return out;
    }

    static EMMessage fromJson(JSONObject in) throws JSONException {
        EMMessage message = new EMMessage(Type.valueOf(in.getString("type")), Direct.valueOf(in.getString("direct")));
        message.msgId = in.getString("id");
        message.chatType = ChatType.valueOf(in.getString("chatType"));
        message.from = in.optString("from", null);
        message.to = in.optString("to", null);
        message.msgTime = in.getLong("time");
        message.status = Status.valueOf(in.getString("status"));
        message.unread = in.getBoolean("unread");
        JSONObject attrs = in.getJSONObject("attrs");
        for (Iterator<String> it = attrs.keys(); it.hasNext(); ) {
            String key = it.next();
            message.attributes.put(key, attrs.get(key));
        }
        message.body = EMMessageBody.read(message.type, in);
        return message;
    }
}
