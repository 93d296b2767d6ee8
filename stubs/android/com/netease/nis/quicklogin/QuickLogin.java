// Stand-in of NetEase QuickLogin (carrier one-tap sign-in; plain stand-in): no carrier here, so prefetch and one-pass fail and the app's own login runs.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String NOT_AVAILABLE = "one-tap login not available";
    private static QuickLogin instance;
    private final String businessId;

    private QuickLogin(String businessId) { this.businessId = businessId; }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId)) instance = new QuickLogin(businessId);
        return instance;
    }

    /**
     * The config is dropped here, unlike the real SDK, which uses it to style its one-tap sign-in
     * page.
     */
    public void setUnifyUiConfig(UnifyUiConfig config) { }

    public void setDebugMode(boolean debug) { }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", NOT_AVAILABLE);
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", NOT_AVAILABLE);
    }
}
