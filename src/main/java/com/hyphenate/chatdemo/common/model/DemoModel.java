/*
 * Reads and writes chat settings and per-conversation drafts in the private preferences file
 * "demo_model". Writes use apply, which returns before the data reaches disk. Every read has a
 * default for a missing key. isContact is the exception: it asks EaseIM and does not touch the
 * preferences.
 */
package com.hyphenate.chatdemo.common.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.EaseIM;

/** The chat settings and drafts, kept in the app's preferences. */
public class DemoModel {
    private final SharedPreferences prefs;

    public DemoModel(Context context) {
        prefs = context.getSharedPreferences("demo_model", Context.MODE_PRIVATE);
    }

    public void setMsgRoaming(boolean roaming) {
        prefs.edit().putBoolean("msg_roaming", roaming).apply();
    }

    public boolean isMsgRoaming() {
        return prefs.getBoolean("msg_roaming", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean("auto_login", autoLogin).apply();
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean("auto_login", false);
    }

    public boolean isShowMsgTyping() {
        return prefs.getBoolean("show_msg_typing", false);
    }

    public String getTargetLanguage() {
        // Falls back to "zh" when no target language has been saved.
        return prefs.getString("target_language", "zh");
    }

    /** A contact is a friend (mutual follow), as the app tells the IM kit. */
    public boolean isContact(String username) {
        return EaseIM.getInstance().isFriendWithUser(username);
    }

    public void saveUnSendMsg(String conversationId, String text) {
        // Each draft has its own key, e.g. conversation "u42" is stored under "draft_u42";
        // getUnSendMsg returns "" when there is none.
        prefs.edit().putString("draft_" + conversationId, text).apply();
    }

    public String getUnSendMsg(String conversationId) {
        return prefs.getString("draft_" + conversationId, "");
    }
}
