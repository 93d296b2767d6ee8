/*
 * Passes the Android map key from the base config to AMapLocationClient, taken from a parsed bean
 * or from the JSON cached in MMKV, and reports privacy consent to the same SDK. Volatile flags
 * keep repeat calls cheap: consent is sent once, and a key is sent again only when it changes.
 */
package com.galnera.application.utils.wz

import android.content.Context
import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocationClient
import com.galnera.application.api.BaseConfigApi
import com.tencent.mmkv.MMKV

object GaodeKeySync {

    @Volatile
    private var privacySet = false

    @Volatile
    private var appliedKey = ""

    fun ensurePrivacyCompliance(context: Context) {
        if (privacySet) return
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            // Set only after both calls return, so a throw leaves it false and the next call tries
            // again.
            privacySet = true
        } catch (_: Throwable) {
        }
    }

    fun applyFromBaseConfig(bean: BaseConfigApi.Bean?) {
        val key = bean?.gaode_android_key ?: ""
        applyKey(key)
    }

    fun applyFromCache() {
        val mmkv = MMKV.defaultMMKV()
        val json: String = mmkv.decodeString("base_config_json", "") ?: ""
        if (json.isBlank()) return
        val bean = runCatching { JSON.parseObject(json, BaseConfigApi.Bean::class.java) }
            .getOrNull()
        bean?.let { applyFromBaseConfig(it) }
    }

    private fun applyKey(key: String) {
        val trimmed = key.trim()
        // A blank key keeps the earlier key rather than clearing it; appliedKey changes only if
        // setApiKey returns without throwing.
        if (trimmed.isEmpty() || trimmed == appliedKey) return
        runCatching {
            AMapLocationClient.setApiKey(trimmed)
            appliedKey = trimmed
        }
    }
}
