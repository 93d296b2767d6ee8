// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the chat screen (message list and text input on the
// in-process chat manager) with the hooks a subclass overrides. Arguments: conversationId, chatType (1 one-to-one,
// 2 group, 3 room).
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

public class EaseChatFragment extends Fragment {
    public Activity mContext;
    public EaseChatLayout chatLayout;
    public String conversationId;
    public int chatType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatLayout = new EaseChatLayout(inflater.getContext(), this);
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString("conversationId");
            chatType = args.getInt("chatType", 1);
        }
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
        chatLayout.init(conversationId, chatType);
    }

    public void runOnUiThread(Runnable runnable) {
        if (mContext != null) {
            mContext.runOnUiThread(runnable);
        }
    }

    /** Returns true when the click is handled. */
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /** Returns true when the long click is handled (no menu then). */
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    public void onUserAvatarClick(String username) {
    }

    public void onUserAvatarLongClick(String username) {
    }

    /** Camera, gallery and map are device services: the stand-in has no default for any extend item. */
    public void onChatExtendMenuItemClick(View view, int itemId) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onChatError(int code, String errorMsg) {
    }

    /** action is "TypingBegin" or "TypingEnd". */
    public void onOtherTyping(String action) {
    }

    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
    }

    /** Returns true when the item is handled; otherwise copy, delete and recall do their default. */
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }

    public void translateMessageFail(EMMessage message, int code, String error) {
    }
}
