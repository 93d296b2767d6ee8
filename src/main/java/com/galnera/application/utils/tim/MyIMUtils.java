/*
 * Pushes the logged-in user's nickname and avatar to the Hyphenate IM profile, but only when they
 * differ from the values last accepted by IM. Those values are cached in MMKV under old_nickname
 * and old_avatar_url. A cache entry is rewritten only in the success callback of its own update,
 * so each field is synced separately and asynchronously.
 */
package com.galnera.application.utils.tim;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.main.UserBean;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.tencent.mmkv.MMKV;

public class MyIMUtils {

    public static final String TAG = "MyIMUtils";

    /**
     * 更新在IM的数据
     */
    public static Boolean updateIMUserInfo() {
        boolean isLogin = MyApplication.getInstance().hasToken();
        if (!isLogin) {
            return false;
        }
        // Holds the last values IM accepted. If old_nickname is "A" and the profile now says "B",
        // the nickname update is sent, and on success "B" is stored, so the next call skips it.
        String oldNickname = MMKV.defaultMMKV().decodeString("old_nickname");
        String oldAvatarUrl = MMKV.defaultMMKV().decodeString("old_avatar_url");
        UserBean userBean = MyApplication.getInstance().getUser_2();
        // Copies the profile's id into the application before any IM call is made.
        MyApplication.getInstance().setUserId(userBean.getId());
        // The comparison accepts null on either side, and two nulls count as equal, so no update
        // is sent when both the cache and the profile lack a nickname.
        if (!StringUtils.equals(oldNickname, userBean.getNickname())) {
            EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.NICKNAME, userBean.getNickname(), new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    Log.e("orange", TAG + " - " + "更新 IM昵称 成功");
                    // The cache is written only here, so a failed update leaves the old value in
                    // place and the same change is tried again on the next call.
                    MMKV.defaultMMKV().encode("old_nickname", userBean.getNickname());
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Log.e("orange", TAG + " - " + "更新 IM昵称 失败" + errorMsg);
                }
            });
        }
        if (!StringUtils.equals(oldAvatarUrl, userBean.getAvatar())) {
            EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.AVATAR_URL, userBean.getAvatar() , new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    Log.e("orange", TAG + " - " + "更新 IM头像 成功");
                    MMKV.defaultMMKV().encode("old_avatar_url", userBean.getAvatar());
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Log.e("orange", TAG + " - " + "更新 IM头像 失败" + errorMsg);
                }
            });
        }
        // The method returns false in every case, even after starting updates; the outcome of each
        // update is only logged, in its callback.
        return false;
    }
}
