/*
 * A single shared instance, created when the class loads, gives access to the chat settings model
 * and the current IM user. init must run before getModel, isAutoLogin or setAutoLogin: model stays
 * null until then, and the two flag methods would throw NullPointerException. Contact changes go
 * out as events on LiveDataBus, and peer profiles are read from MMKV.
 */
package com.hyphenate.chatdemo;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.galnera.mylibrary.utils.MyUtils;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.chatdemo.common.model.DemoModel;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.tencent.mmkv.MMKV;

import java.util.List;

/** The chat part's entry: starts the IM kit, holds the settings model and the auto-login flag. */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();
    private DemoModel model;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        model = new DemoModel(context);
        // The settings model is created before the IM kit starts, so anything the kit triggers
        // during init can already reach it.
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

    /** Contacts are the peers EaseIM marks as friends (set by the callers): tells the contact views to reload. */
    public void updateContactList() {
        // Only observers already subscribed to "contact_update" receive this, because the bus
        // skips values set before subscribing.
        LiveDataBus.get().with("contact_update").postValue(EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT));
    }

    /** A peer's nickname and avatar as the app stored them (MMKV "EMChat", em_chat_pre<id> = "nickname,avatar"). */
    public EaseUser getUserInfo(String username) {
        // A missing key decodes to the empty default, so an unknown user reaches the empty check
        // below rather than failing here.
        List<String> info = MyUtils.stringToList(MMKV.mmkvWithID("EMChat").decodeString("em_chat_pre" + username, ""));
        // Callers get null, not a bare user, when nothing is stored for this id.
        if (info == null || info.isEmpty()) return null;
        EaseUser user = new EaseUser(username);
        user.setNickname(info.get(0));
        // A stored value with only one item sets the nickname alone and leaves the avatar unset.
        if (info.size() > 1) user.setAvatar(info.get(1));
        return user;
    }
}
