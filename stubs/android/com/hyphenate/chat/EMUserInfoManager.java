// Stand-in of the Easemob IM SDK (not served: native code and a server): the logged-in user's profile, kept in process.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.EnumMap;
import java.util.Map;

public class EMUserInfoManager {
    private final Map<EMUserInfo.EMUserInfoType, String> ownInfo = new EnumMap<>(EMUserInfo.EMUserInfoType.class);

    /**
     * Kept only in process here; the real SDK saves the attribute on the server.
     */
    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType attribute, String value, EMValueCallBack<String> callback) {
        if (!EMClient.getInstance().isLoggedIn()) {
            callback.onError(201, "User is not logged in");
            return;
        }
        ownInfo.put(attribute, value);
        callback.onSuccess(value);
    }

    void clear() {
        ownInfo.clear();
    }
}
