/*
 * Wraps the Tencent location SDK so that getting the manager, setting consent and key, building
 * requests and starting or stopping updates are caught and logged, with failure returned as null,
 * false or an empty string instead of an exception. Consent and key are set by reflection, trying
 * static methods before instance methods under several names. Updates started with a listener are
 * stopped by passing that same listener to removeUpdates.
 */
package com.galnera.application.utils.wz

import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.LogUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

/**
 * 腾讯定位SDK兼容层
 */
object TencentLocationCompat {
    private const val TAG = "TencentLocationCompat"

    /**
     * 安全获取 TencentLocationManager 实例，避免在 SDK 异常时抛出
     */
    fun getManager(context: Context): TencentLocationManager? {
        // Catching Throwable also covers Errors, not just exceptions; the null result is accepted
        // by requestLocationUpdates and removeUpdates.
        return try {
            TencentLocationManager.getInstance(context)
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "getManager failed: ${e.message}")
            null
        }
    }

    /**
     * 动态设置腾讯隐私协议同意状态，兼容不同版本的SDK方法命名
     */
    fun setAgreePrivacy(manager: TencentLocationManager, agree: Boolean) {
        try {
            // 优先尝试静态方法
            val staticMethodNames = arrayOf("setUserAgreePrivacy", "setUserAgree")
            // The lambda is inline, so return leaves setAgreePrivacy itself: the first static
            // method that invokes without throwing ends the call and skips the instance pass.
            staticMethodNames.forEach { name ->
                try {
                    // This matches only a method declared on this exact class with a primitive
                    // boolean parameter; invoking with a null receiver works only for a static
                    // method, so an instance method of that name throws and the loop moves on.
                    val method = TencentLocationManager::class.java.getDeclaredMethod(name, Boolean::class.javaPrimitiveType)
                    method.isAccessible = true
                    method.invoke(null, agree)
                    LogUtils.eTag(TAG, "invoke static $name($agree) success")
                    return
                } catch (_: Throwable) {
                    // 继续尝试其他名称
                }
            }

            // 回退尝试实例方法
            val instanceMethodNames = arrayOf("setUserAgreePrivacy")
            instanceMethodNames.forEach { name ->
                try {
                    // javaClass is the runtime class, and getDeclaredMethod does not search
                    // superclasses, so a method declared only on a parent is not found.
                    val method = manager.javaClass.getDeclaredMethod(name, Boolean::class.javaPrimitiveType)
                    method.isAccessible = true
                    method.invoke(manager, agree)
                    LogUtils.eTag(TAG, "invoke instance $name($agree) success")
                    return
                } catch (_: Throwable) {
                    // 继续尝试其他名称
                }
            }

            LogUtils.eTag(TAG, "未找到腾讯隐私同意方法，继续使用默认行为")
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "setAgreePrivacy failed: ${e.message}")
        }
    }

    /**
     * 动态设置腾讯 Key，优先调用静态接口
     */
    fun setApiKey(manager: TencentLocationManager, key: String): Boolean {
        return try {
            // A blank key returns false before any reflection is tried.
            if (key.isBlank()) {
                LogUtils.eTag(TAG, "setApiKey skipped: empty key, fallback to manifest meta-data")
                return false
            }

            val methodNames = arrayOf("setAppKey", "setApiKey")
            // applied gates the instance pass and is the result; break stops at the first name
            // that works, so setAppKey is preferred over setApiKey.
            var applied = false

            // 优先尝试静态方法
            for (name in methodNames) {
                try {
                    val method = TencentLocationManager::class.java.getDeclaredMethod(name, String::class.java)
                    method.isAccessible = true
                    method.invoke(null, key)
                    applied = true
                    LogUtils.eTag(TAG, "invoke static $name success")
                    break
                } catch (_: Throwable) {
                    // 继续尝试其他名称
                }
            }

            if (!applied) {
                for (name in methodNames) {
                    try {
                        val method = manager.javaClass.getDeclaredMethod(name, String::class.java)
                        method.isAccessible = true
                        method.invoke(manager, key)
                        applied = true
                        LogUtils.eTag(TAG, "invoke instance $name success")
                        break
                    } catch (_: Throwable) {
                        // 继续尝试其他名称
                    }
                }
            }

            if (!applied) {
                LogUtils.eTag(TAG, "未找到动态设置腾讯Key的方法，继续使用Manifest配置")
            }

            applied
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "setApiKey failed: ${e.message}")
            false
        }
    }

    /**
     * 读取 Manifest 中的 Key
     */
    fun getManifestAppKey(context: Context): String {
        return try {
            val app = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = app.metaData
            // A missing metadata bundle, a missing entry or a failed lookup all give an empty
            // string.
            bundle?.getString("TencentLBS.AppKey", "") ?: ""
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * 脱敏展示 Key
     */
    fun maskKey(key: String): String {
        // Worked cases: "" gives "", "abcd1234" (8 characters) gives "****", and "abcdefghij"
        // gives "abcd****ghij".
        if (key.isBlank()) return ""
        if (key.length <= 8) return "****"
        return key.take(4) + "****" + key.takeLast(4)
    }

    /**
     * 创建定位请求
     */
    fun createRequest(intervalMs: Long, allowDirection: Boolean): TencentLocationRequest? {
        return try {
            val req = TencentLocationRequest.create()
            req.setRequestLevel(1)
            // Intervals under 5000 ms are raised to 5000: 1000, zero or negative become 5000,
            // while 8000 stays 8000.
            req.setInterval(if (intervalMs < 5000) 5000L else intervalMs)
            req.setAllowDirection(allowDirection)
            req
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "createRequest failed: ${e.message}")
            null
        }
    }

    fun createListener(
        onSuccess: (Double, Double, String, String) -> Unit,
        onFail: (String) -> Unit,
        onStatus: (String, Int, String) -> Unit
    ): TencentLocationListener {
        return object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                LogUtils.eTag(TAG, "onLocationChanged: location=$location, error=$error, reason=$reason")
                // Success needs a non-null location and error 0; otherwise onFail gets the SDK
                // reason, or a message with the code when the reason is null.
                if (location != null && error == 0) {
                    val lng = location.longitude
                    val lat = location.latitude
                    val city = location.city ?: ""
                    val province = location.province ?: ""
                    LogUtils.eTag(TAG, "定位成功: lng=$lng, lat=$lat, city=$city, province=$province")
                    // Longitude comes before latitude, and a null city or province is passed on as
                    // an empty string.
                    onSuccess(lng, lat, city, province)
                } else {
                    onFail(reason ?: "腾讯定位失败(error=$error)")
                }
            }

            override fun onStatusUpdate(name: String, status: Int, desc: String) {
                LogUtils.eTag(TAG, "onStatusUpdate: name=$name, status=$status, desc=$desc")
                onStatus(name, status, desc)
            }
        }
    }

    fun requestLocationUpdates(
        manager: TencentLocationManager?,
        request: TencentLocationRequest?,
        listener: TencentLocationListener?
    ): Boolean {
        return try {
            // A null from getManager or createRequest ends up here and returns false without
            // calling the SDK.
            if (manager == null || request == null || listener == null) {
                LogUtils.eTag(TAG, "requestLocationUpdates: 参数为空")
                return false
            }
            
            val result = manager.requestLocationUpdates(request, listener)
            LogUtils.eTag(TAG, "requestLocationUpdates result: $result")
            
            // A non-zero return code counts as failure; the code is only logged, not passed back.
            if (result != 0) {
                LogUtils.eTag(TAG, "requestLocationUpdates errorCode: $result")
                return false
            }
            
            true
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "requestLocationUpdates failed: ${e.message}")
            false
        }
    }

    fun removeUpdates(manager: TencentLocationManager?, listener: TencentLocationListener?) {
        try {
            // A null manager or listener makes this do nothing.
            if (manager != null && listener != null) {
                manager.removeUpdates(listener)
            }
        } catch (e: Throwable) {
            LogUtils.eTag(TAG, "removeUpdates failed: ${e.message}")
        }
    }

    /**
     * Always true; the SDK is not checked.
     */
    fun isAvailable(): Boolean = true
}
