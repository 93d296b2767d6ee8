/*
 * Holds the chosen location provider for native and web code, plus each provider's keys, filled
 * from the base config bean or from its JSON cached in MMKV. Given a bean, applyFromBaseConfig
 * rewrites every field and then passes the same bean to GaodeKeySync, so the AMap key stays in
 * step. Setters are private and fields volatile, so any thread can read the latest values but only
 * this object writes them.
 */
package com.galnera.application.utils.wz

import com.alibaba.fastjson.JSON
import com.galnera.application.api.BaseConfigApi
import com.tencent.mmkv.MMKV

object LocationProviderConfig {

    const val PROVIDER_TENCENT = "tencent"
    const val PROVIDER_GAODE = "gaode"
    const val PROVIDER_BAIDU = "baidu"

    @Volatile
    var provider: String = PROVIDER_TENCENT
        private set

    @Volatile
    var webProvider: String = PROVIDER_TENCENT
        private set

    @Volatile
    var tencentKey: String = ""
        private set

    @Volatile
    var gaodeAndroidKey: String = ""
        private set

    @Volatile
    var baiduKey: String = ""
        private set

    @Volatile
    var tencentWebKey: String = ""
        private set

    @Volatile
    var gaodeWebKey: String = ""
        private set

    @Volatile
    var baiduWebKey: String = ""
        private set

    fun applyFromBaseConfig(bean: BaseConfigApi.Bean?) {
        // A null bean, including a cache parse failure, leaves all previous values untouched.
        if (bean == null) return
        provider = normalizeProvider(bean.location_provider, PROVIDER_TENCENT)
        // The web provider falls back to the native provider, not to tencent: location_provider
        // "baidu" with a missing or unknown web value gives webProvider "baidu".
        webProvider = normalizeProvider(bean.location_web_provider, provider)
        tencentKey = bean.tencent_key?.trim().orEmpty()
        gaodeAndroidKey = bean.gaode_android_key?.trim().orEmpty()
        baiduKey = bean.baidu_key?.trim().orEmpty()
        // Each blank web key falls back to the trimmed native key of the same provider.
        tencentWebKey = bean.tencent_web_key?.trim().orEmpty().ifBlank { tencentKey }
        gaodeWebKey = bean.gaode_web_key?.trim().orEmpty().ifBlank { gaodeAndroidKey }
        baiduWebKey = bean.baidu_web_key?.trim().orEmpty().ifBlank { baiduKey }
        GaodeKeySync.applyFromBaseConfig(bean)
    }

    fun applyFromCache() {
        val mmkv = MMKV.defaultMMKV()
        val json: String = mmkv.decodeString("base_config_json", "") ?: ""
        if (json.isBlank()) return
        val bean = runCatching {
            JSON.parseObject(json, BaseConfigApi.Bean::class.java)
        }.getOrNull()
        bean?.let { applyFromBaseConfig(it) }
    }

    private fun normalizeProvider(raw: String?, default: String): String {
        // Matching ignores case and surrounding spaces, so " Gaode " becomes "gaode"; null or any
        // other name returns default.
        val value = raw?.trim()?.lowercase() ?: return default
        return when (value) {
            PROVIDER_TENCENT, PROVIDER_GAODE, PROVIDER_BAIDU -> value
            else -> default
        }
    }
}
