/*
 * Two one-time set-up calls for a subclass: WeChat app-id registration and a process-wide HTTP
 * response cache.
 */
package com.galnera.application

import android.net.http.HttpResponseCache
import com.hyphenate.chatdemo.DemoApplication
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/** The SDK set-ups MyApplication.initApp runs once the user has agreed. */
abstract class MyApplicationKotlin : DemoApplication() {

    /** Registers the app with WeChat, for sign-in, share and pay. */
    fun initWeChatClient() {
        WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).registerApp(WECHAT_APP_ID)
    }

    /** SVGA files (avatar frames, gifts) are fetched over HTTP: keep them in a response cache. */
    fun initSVGACache() {
        // The null check makes repeat calls no-ops; the cache sits in cacheDir/svga and is capped
        // at 128 × 1024 × 1024 bytes.
        if (HttpResponseCache.getInstalled() == null) HttpResponseCache.install(File(cacheDir, "svga"), 128L * 1024 * 1024)
    }

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
