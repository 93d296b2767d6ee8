// Stand-in of WeChatHelper (sign-in/share SDK; plain stand-in): WeChat is not installed here, so every call answers onNotInstall.
package com.kongqw.wechathelper;

import android.graphics.Bitmap;

import com.kongqw.wechathelper.enums.Scene;
import com.kongqw.wechathelper.listener.OnWeChatAuthLoginListener;
import com.kongqw.wechathelper.listener.OnWeChatShareListener;

public final class WeChatClient {
    private WeChatClient() { }

    public static void authLogin(OnWeChatAuthLoginListener listener) {
        listener.onNotInstall();
    }

    public static void shareImage(Bitmap bitmap, Scene scene, OnWeChatShareListener listener) {
        listener.onNotInstall();
    }

    public static void shareWebPage(Bitmap thumb, Scene scene, String url, String title, String description, OnWeChatShareListener listener) {
        listener.onNotInstall();
    }
}
