package com.hyphenate.chatdemo;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatdemo.common.model.DemoModel;
import com.hyphenate.easeui.EaseIM;

/** The chat part's entry: starts the IM kit, holds the settings model and the auto-login flag. */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();
    private DemoModel model;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        model = new DemoModel(context);
        EaseIM.getInstance().init(context, new EMOptions());
    }

    public DemoModel getModel() {
        return model;
    }

    public boolean isAutoLogin() {
        return model.isAutoLogin();
    }

    public void setAutoLogin(boolean autoLogin) {
        model.setAutoLogin(autoLogin);
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }
}
