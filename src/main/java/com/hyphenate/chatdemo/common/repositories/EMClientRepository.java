/*
 * Wraps the IM client's login and restore. Each call returns a fresh LiveData. Both paths depend
 * on the auto-login flag kept in DemoHelper's settings: a successful login sets it, and
 * loadAllInfoFromHX requires it before treating the previous session as valid.
 */
package com.hyphenate.chatdemo.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatdemo.DemoHelper;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.chatdemo.common.net.Resource;
import com.hyphenate.easeui.domain.EaseUser;

/** The IM session: logging in to the IM server and restoring a session at start. */
public class EMClientRepository {
    public static final int EM_NOT_LOGIN = -8;
    /**
     * Login error code treated as "a session already exists", not as a failure.
     */
    private static final int USER_ALREADY_LOGIN = 200;

    /**
     * A new session answers success with the user. If the IM client already holds a session it
     * answers nothing here and posts "emchat_login_success" with the user name instead.
     */
    public LiveData<Resource<EaseUser>> loginToServer(String userName, String pwd, boolean isTokenFlag) {
        MutableLiveData<Resource<EaseUser>> result = new MutableLiveData<>();
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Saving the flag here is what later lets loadAllInfoFromHX restore this session
                // at start.
                DemoHelper.getInstance().setAutoLogin(true);
                // postValue is used because the login callback may arrive off the main thread.
                result.postValue(Resource.success(new EaseUser(userName)));
            }

            @Override
            public void onError(int code, String error) {
                if (code == USER_ALREADY_LOGIN) {
                    DemoHelper.getInstance().setAutoLogin(true);
                    LiveDataBus.get().with("emchat_login_success").postValue(EMClient.getInstance().getCurrentUser());
                } else {
                    // Every other code reaches the caller as an error Resource carrying the
                    // server's code and text.
                    result.postValue(Resource.error(code, error));
                }
            }
        });
        return result;
    }

    /** Success when the last session is still there (auto-login), with its conversations loaded. */
    public LiveData<Resource<Boolean>> loadAllInfoFromHX() {
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        // Both the saved flag and the client's own record must hold; either alone yields
        // EM_NOT_LOGIN.
        if (DemoHelper.getInstance().isAutoLogin() && EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().chatManager().loadAllConversations();
            // setValue runs before the LiveData is returned, so an observer gets the result as
            // soon as it subscribes; this method must be called on the main thread.
            result.setValue(Resource.success(true));
        } else {
            result.setValue(Resource.error(EM_NOT_LOGIN, "not logged in"));
        }
        return result;
    }
}
