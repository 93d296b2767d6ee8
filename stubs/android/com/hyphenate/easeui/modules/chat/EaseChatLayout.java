// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the chat body (message list + input) that sends
// through the in-process chat manager and listens for received messages. Posts "chat_http_block" (EaseIMLiveDataBus)
// with a sent text holding a link, and "chat_detail_gift_get" (EaseLiveDataBus) with a received gift's "vap" URL.
package com.hyphenate.easeui.modules.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatdemo.R;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.modules.chat.interfaces.ChatInputMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.utils.EaseIMLiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class EaseChatLayout extends LinearLayout implements ChatInputMenuListener, EMMessageListener {
    final EaseChatFragment fragment;
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final List<MenuItemBean> addedMenuItems = new ArrayList<>();
    private OnRecallMessageResultListener recallListener;
    private String conversationId;
    private int chatType;
    private String targetLanguageCode;
    private boolean typingMonitor;
    private boolean reportYourSelf = true;

    EaseChatLayout(Context context, EaseChatFragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context, this);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        inputMenu.setChatInputMenuListener(this);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        EMClient.getInstance().chatManager().getConversation(conversationId,
                EMConversation.EMConversationType.values()[Math.max(chatType, 1) - 1], true);
        messageListLayout.init(conversationId, chatType);
        messageListLayout.refreshToLatest();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public String getInputContent() {
        return inputMenu.getEditText().getText().toString();
    }

    public void setTargetLanguageCode(String code) {
        targetLanguageCode = code;
    }

    /** Typing state of the peer ("TypingBegin"/"TypingEnd" CMD messages) goes to onOtherTyping. */
    public void turnOnTypingMonitor(boolean on) {
        typingMonitor = on;
    }

    public void setReportYourSelf(boolean reportYourSelf) {
        this.reportYourSelf = reportYourSelf;
    }

    public void addItemMenu(MenuItemBean item) {
        addedMenuItems.add(item);
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        recallListener = listener;
    }

    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        EditText editText = inputMenu.getEditText();
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), (autoAddAtSymbol ? "@" : "") + username + " ");
    }

    /**
     * isNeedGroupAck is ignored in this stub, unlike EaseIMKit, which uses it to ask for group
     * read acks on the message.
     */
    public void sendTextMessage(String content, boolean isNeedGroupAck) {
        sendText(content);
    }

    private boolean sendText(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            return false;
        }
        boolean sent = send(EMMessage.createTextSendMessage(content, conversationId));
        if (sent && Patterns.WEB_URL.matcher(content).find()) {
            EaseIMLiveDataBus.get().with("chat_http_block").postValue(content);
        }
        return sent;
    }

    public void sendImageMessage(Uri imageUri) {
        send(EMMessage.createImageSendMessage(imageUri.getPath(), false, conversationId));
    }

    public void sendMessage(EMMessage message) {
        send(message);
    }

    /** One-to-one messages pass EaseIM's relation gate first. */
    private boolean send(EMMessage message) {
        if (chatType == 1 && !EaseIM.getInstance().isAllowSendToUser(conversationId)) {
            Toast.makeText(getContext(), "对方回复后才能继续发送", Toast.LENGTH_SHORT).show();
            fragment.onChatError(221, "Not allowed to send before the peer replies");
            return false;
        }
        message.setChatType(EMMessage.ChatType.values()[Math.max(chatType, 1) - 1]);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                fragment.onChatError(code, error);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageListLayout.refreshToLatest();
        return message.status() == EMMessage.Status.SUCCESS;
    }

    public void deleteMessage(EMMessage message) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null && message != null) {
            conversation.removeMessage(message.getMsgId());
        }
        messageListLayout.refreshMessages();
    }

    /**
     * Recall here only deletes the local copy, unlike EaseIMKit, whose recall goes through the
     * server.
     */
    public void recallMessage(EMMessage message) {
        if (message.direct() != EMMessage.Direct.SEND || message.status() != EMMessage.Status.SUCCESS) {
            if (recallListener != null) {
                recallListener.recallFail(1, "Only a sent message can be recalled");
            }
            return;
        }
        deleteMessage(message);
        if (recallListener != null) {
            recallListener.recallSuccess(message);
        }
    }

    /** Translation is a network service: it always fails here. */
    public void translateMessage(EMMessage message, boolean showTranslation) {
        fragment.translateMessageFail(message, 1, "No translation service for " + targetLanguageCode);
    }

    void showMenu(View anchor, EMMessage message) {
        if (fragment.onBubbleLongClick(anchor, message)) {
            return;
        }
        EasePopupWindowHelper helper = new EasePopupWindowHelper();
        if (message.getType() == EMMessage.Type.TXT) {
            helper.addItemMenu(new MenuItemBean(0, R.id.action_chat_copy, 1, "复制"));
        }
        helper.addItemMenu(new MenuItemBean(0, R.id.action_chat_delete, 2, "删除"));
        if (message.direct() == EMMessage.Direct.SEND) {
            helper.addItemMenu(new MenuItemBean(0, R.id.action_chat_recall, 3, "撤回"));
        }
        helper.addItemMenu(new MenuItemBean(0, R.id.action_chat_forward, 4, "转发"));
        for (MenuItemBean item : addedMenuItems) {
            helper.addItemMenu(item);
        }
        if (!reportYourSelf && message.direct() == EMMessage.Direct.SEND) {
            helper.findItemVisible(R.id.action_chat_label, false);
        }
        fragment.onPreMenu(helper, message, anchor);
        helper.show(anchor, item -> {
            if (fragment.onMenuItemClick(item, message)) {
                return;
            }
            if (item.getItemId() == R.id.action_chat_copy) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
            } else if (item.getItemId() == R.id.action_chat_delete) {
                deleteMessage(message);
            } else if (item.getItemId() == R.id.action_chat_recall) {
                recallMessage(message);
            }
        });
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        fragment.onTextChanged(s, start, before, count);
    }

    @Override
    public void onSendMessage(String content) {
        if (sendText(content)) {
            inputMenu.getEditText().setText("");
        }
    }

    @Override
    public void onExpressionClicked(Object emojicon) {
        inputMenu.getEditText().append(String.valueOf(emojicon));
    }

    /** No voice recorder (a device service). */
    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onChatExtendMenuItemClick(int itemId, View view) {
        fragment.onChatExtendMenuItemClick(view, itemId);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        boolean mine = false;
        for (EMMessage message : messages) {
            if (TextUtils.equals(message.conversationId(), conversationId)) {
                mine = true;
                if (message.getBody() instanceof EMCustomMessageBody
                        && "gift_event".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    String vap = ((EMCustomMessageBody) message.getBody()).getParams().get("vap");
                    if (!TextUtils.isEmpty(vap)) {
                        EaseLiveDataBus.get().with("chat_detail_gift_get").postValue(vap);
                    }
                }
            }
        }
        if (mine) {
            post(messageListLayout::refreshToLatest);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (typingMonitor && TextUtils.equals(message.conversationId(), conversationId)
                    && message.getBody() instanceof EMCmdMessageBody) {
                String action = ((EMCmdMessageBody) message.getBody()).action();
                if ("TypingBegin".equals(action) || "TypingEnd".equals(action)) {
                    post(() -> fragment.onOtherTyping(action));
                }
            }
        }
    }
}
