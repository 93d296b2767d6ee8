/*
 * Builds a new UnifyUiConfig on every call. It sets only the navigation title and leaves every
 * other option at the builder's defaults.
 */
package com.galnera.application.ui.index4.login;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * Look of the carrier one-tap login page.
 */
public final class QuickLoginUiConfig {

    public static UnifyUiConfig getUiConfig(Context context) {
        return new UnifyUiConfig.Builder()
                .setNavigationTitle("一键登录")
                .build(context);
    }
}
