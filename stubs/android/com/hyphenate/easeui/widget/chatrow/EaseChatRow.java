// Stand-in of EaseIMKit (not served: runs on the native IM SDK): a message row; subclasses inflate their views and
// bind the message (views are looked up on every bind, after a Kotlin subclass has initialised its fields).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected final LayoutInflater inflater;
    protected final boolean isSender;
    protected EMMessage message;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.isSender = isSender;
        inflater = LayoutInflater.from(context);
        onInflateView();
    }

    public void setUpView(EMMessage message) {
        this.message = message;
        onFindViewById();
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
