// Stand-in of the Easemob IM SDK (not served: native code and a server): the client, in process; login accepts any user
// id with a non-empty password and the current user is kept in SharedPreferences across restarts.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final String KEY_USER = "current_user";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        if (options != null) {
            this.options = options;
        }
        currentUser = prefs().getString(KEY_USER, null);
        chatManager.loadAllConversations();
    }

    /**
     * No server checks the credentials here: any non-empty user name with any non-empty password
     * logs in, unlike the SDK.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (context == null) {
            callback.onError(1, "SDK is not initialized");
        } else if (TextUtils.isEmpty(userName)) {
            callback.onError(101, "Invalid user name");
        } else if (TextUtils.isEmpty(password)) {
            callback.onError(102, "Invalid password");
        } else if (currentUser != null) {
            callback.onError(200, "User is already logged in");
        } else {
            currentUser = userName;
            prefs().edit().putString(KEY_USER, userName).apply();
            chatManager.loadAllConversations();
            callback.onSuccess();
        }
    }

    /**
     * The unbindToken flag is ignored in this stub, whereas the SDK uses it to unbind the device's
     * push token on logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (context != null) {
            prefs().edit().remove(KEY_USER).apply();
        }
        chatManager.clear();
        userInfoManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }
}
