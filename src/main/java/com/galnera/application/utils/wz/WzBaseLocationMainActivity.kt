/*
 * Gives main activities a shared location flow. On creation it restores the last coordinates, city
 * and province from MMKV and listens on LiveDataBus for start, stop and last-known-location
 * events. startLocationService checks privacy consent and whether system location is on, then
 * picks the Gaode, Baidu or Tencent path from LocationProviderConfig.provider; Tencent handles any
 * other value. Each provider callback either passes coordinates to applyLocationResult or drops to
 * startSystemFallbackLocation, whose result also reaches applyLocationResult with fromFallback
 * set. applyLocationResult caches the result, posts "location_refresh" and calls changeLocation,
 * which updates the fields and reports the city to the server.
 */
package com.galnera.application.utils.wz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.application.utils.PermissionInterceptor
import com.galnera.application.utils.baidu.ChangeLocationApi
import com.galnera.application.utils.baidu.LocationService
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.base.BaseMainActivity
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.mmkv.MMKV

/**
 * Subclasses inherit the whole location flow and may override changeLocation or
 * isLocServiceEnable. The Gaode client, Baidu service and Tencent manager, listener and timeout
 * live in fields so that onDestroy can release them.
 */
abstract class WzBaseLocationMainActivity : BaseMainActivity() {

    /**
     * These four fields mirror the MMKV cache as plain strings; "" means the value is not known
     * yet. Only onCreate and changeLocation assign them.
     */
    var longitude = ""
    var latitude = ""
    var cityname = ""
    var provincename = ""

    /**
     * The option is built on the first Gaode start and reused. The client is created once and is
     * given this option only at creation.
     */
    private var option: AMapLocationClientOption? = null
    private var client: AMapLocationClient? = null
    private var tencentLocationManager: TencentLocationManager? = null
    private var tencentListener: TencentLocationListener? = null
    private var tencentRequest: TencentLocationRequest? = null
    /**
     * This guard lets at most one of success, failure or timeout act on a Tencent request. Each of
     * the three checks it and then sets it, and it is reset to false before every new listener is
     * created.
     */
    private var tencentLocationReceived = false
    /**
     * This handler and runnable hold the pending 15-second Tencent timeout; both are null when no
     * timeout is pending.
     */
    private var tencentTimeoutHandler: Handler? = null
    private var tencentTimeoutRunnable: Runnable? = null
    /**
     * This is taken from MyApplication.locationService on the Baidu path and kept so the listener
     * can stop it and onDestroy can unregister it.
     */
    private var baiduLocationService: LocationService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any observer below is registered, so a later startLocationService
        // dispatch reads the provider as set here.
        LocationProviderConfig.applyFromCache() // ✅ 启动就从本地缓存同步
        // decodeString can return null, so ?: "" keeps the fields non-null from the start.
        longitude = MMKV.defaultMMKV().decodeString("longitude","") ?: ""
        latitude = MMKV.defaultMMKV().decodeString("latitude","") ?: ""
        cityname = MMKV.defaultMMKV().decodeString("location_city","") ?: ""
        provincename = MMKV.defaultMMKV().decodeString("location_province","") ?: ""

        // Any value posted on "location_permission" starts a full location attempt; the payload
        // itself is ignored.
        LiveDataBus.get().with("location_permission", String::class.java).observe(this) {
            LogUtils.eTag("orange", "收到 GET_LOCATION_PERMISSION 事件，开始定位")
            startLocationService()
        }
        // This event removes only the Tencent listener; the Gaode client and Baidu service are
        // left running as they are.
        LiveDataBus.get().with("stop_get_location", String::class.java).observe(this) {
            LogUtils.eTag("orange", "用户停止获取定位")
            TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
        }
        // This reads the Gaode client's cached fix without starting a new request. client stays
        // null until the Gaode path has run once, and in that case the "fail" branch is taken.
        LiveDataBus.get().with("get_last_known_location").observe(this){
            val location = client?.lastKnownLocation
            if (location != null) {
                // The MMKV keys are written directly instead of through applyLocationResult. So no
                // blank-city fallback runs, changeLocation is not called and this activity's
                // fields keep their old values.
                MMKV.defaultMMKV().encode("latitude",location?.latitude.toString())
                MMKV.defaultMMKV().encode("longitude",location?.longitude.toString())
                MMKV.defaultMMKV().encode("location_city",location?.city?:"")
                MMKV.defaultMMKV().encode("location_name",location?.cityCode?:"")
                MMKV.defaultMMKV().encode("location_province",location?.province?:"")

                // An empty payload on "location_refresh" tells observers the attempt succeeded,
                // and "fail" tells them it failed; every method in this class uses the same
                // convention.
                LiveDataBus.get().with("location_refresh").postValue("")
            }else{
                LiveDataBus.get().with("location_refresh").postValue("fail")
            }
        }
    }

    /**
     * Both early returns post "fail" on "location_refresh", so observers get an answer even when
     * the attempt never starts.
     */
    fun startLocationService() {

        LogUtils.eTag("orange", "startLocationService called, isLocServiceEnable=${isLocServiceEnable(this)}")

        // 必须先同意隐私协议，才能发起定位
        if (!MMKV.defaultMMKV().decodeBool("agree_use_the_app", false)) {
            LogUtils.eTag("orange", "未同意隐私协议，禁止发起定位")
            ToastUtils.showShort("请先同意隐私协议后再使用定位")
            LiveDataBus.get().with("location_refresh").postValue("fail")
            return
        }

        //判断系统定位是否开启，未开启则弹窗提示
        if (!isLocServiceEnable(this)) {
            // This branch is taken when neither the GPS nor the network provider is on. The right
            // button (it == 1) opens system settings with request code 777, and onActivityResult
            // calls this method again when the user returns.
            val dialogCommonBean = DialogCommonBean()
            dialogCommonBean.setBtnTextL("下次再说")
            dialogCommonBean.setBtnTextR("去开启")
            val dialog =
                DialogCommon2(mContext, "温馨提示", "为了给您提供更准确的附近用户推荐服务，建议您开启位置服务", dialogCommonBean) {
                    if (it == 1) {
                        goToSystemLocationSetting(true)
                    }
                }

            dialog.isCancelable = true
            dialog.show()
            LiveDataBus.get().with("location_refresh").postValue("fail")
            return
        }
        // 停止之前的腾讯定位请求
        TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)

        // ✅ 按服务商选择定位实现
        when (LocationProviderConfig.provider) {
            "gaode" -> {
                // Dispatch matches the exact string "gaode" or "baidu"; any other value, including
                // an empty one, falls to the Tencent branch.
                LogUtils.eTag("orange", "定位服务商: gaode")
                startGaodeLocationService()
            }
            "baidu" -> {
                LogUtils.eTag("orange", "定位服务商: baidu")
                startBaiduLocationService()
            }
            // 其他服务商统一走腾讯
            else -> {
                LogUtils.eTag("orange", "定位服务商: tencent")
                startTencentLocationService()
            }
        }
    }

    /**
     * Privacy compliance must succeed before the client is constructed. A failure in that step or
     * in creating the client sends the request to the system fallback instead.
     */
    private fun startGaodeLocationService() {
        // ✅ 在 AMapLocationClient 创建前，同步高德隐私合规设置
        try {
            GaodeKeySync.ensurePrivacyCompliance(this)
            LogUtils.eTag("orange", "Gaode隐私合规设置完成")
        } catch (e: Exception) {
            LogUtils.eTag("orange", "Gaode隐私合规设置失败:${e.message}")
            startSystemFallbackLocation("高德隐私合规初始化失败")
            return
        }

        // ✅ 确保高德Key已从缓存同步到SDK
        GaodeKeySync.applyFromCache()
        LogUtils.eTag("orange", "GaodeKeySync.applyFromCache() done")
        // 初始化高德定位参数（只创建一次，复用）
        try {
            // Changed settings here reach the SDK only when a new client is created, because
            // setLocationOption is called only inside the client == null branch.
            if (option == null) {
                option = AMapLocationClientOption().apply {
                    // 高精度模式
                    locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    // 返回地址信息（城市/省份）
                    isNeedAddress = true
                    // 单次定位
                    isOnceLocation = true
                    // 不允许模拟定位
                    isMockEnable = false
                    // 超时时间（ms）
                    httpTimeOut = 10000L
                }
            }

            if (client == null) {
                LogUtils.eTag("orange", "创建 AMapLocationClient...")
                client = AMapLocationClient(applicationContext)
                client!!.setLocationOption(option)
            }
            LogUtils.eTag("orange", "AMapLocationClient created, client=$client")
        } catch (e: Exception) {
            LogUtils.eTag("orange", "创建定位客户端失败:${e.message}")
            startSystemFallbackLocation("高德初始化失败")
            return
        }

        try {
            // Both coarse and fine permission must be granted. Otherwise a rationale dialog is
            // shown, and the permission request runs only if the user taps the right button.
            val permissionGranted = XXPermissions.isGranted(
                this,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
            LogUtils.eTag("orange", "定位权限检查: isGranted=$permissionGranted, client=$client")

            if (permissionGranted) {
                LogUtils.eTag("orange", "开始高德定位...")
                client?.setLocationListener(amapListener)
                client?.startLocation()
            } else {
                val dialogCommonBean = DialogCommonBean()
                dialogCommonBean.setBtnTextL("下次再说")
                dialogCommonBean.setBtnTextR("授权")
                val dialog =
                    DialogCommon2(mContext, "温馨提示", "为了给您提供更准确的附近用户推荐服务，请授予APP定位权限", dialogCommonBean) {
                        if (it == 1) {
                            XXPermissions.with(this)
                                .permission(Permission.ACCESS_COARSE_LOCATION)
                                .permission(Permission.ACCESS_FINE_LOCATION)
                                .interceptor(PermissionInterceptor())
                                .request { _, all ->
                                    if (!all) {
                                        // all is false when any requested permission is denied; in
                                        // that case the client is stopped instead of started.
                                        client?.stopLocation()
                                    } else {
                                        client?.setLocationListener(amapListener)
                                        client?.startLocation()
                                    }
                                }
                        }
                    }
                dialog.isCancelable = true
                dialog.show()
            }
        } catch (e: Exception) {
            // Exceptions from the permission check or from starting the client are only printed
            // here.
            e.printStackTrace()
        }
    }

    /**
     * baiduListener is registered on the application-wide service before permission is requested,
     * so results can arrive as soon as start() runs. Unlike the other two paths, this one shows no
     * rationale dialog.
     */
    private fun startBaiduLocationService() {
        LogUtils.eTag("orange", "开始百度定位...")
        val ctx = application as MyApplication
        baiduLocationService = ctx.locationService
        baiduLocationService?.registerListener(baiduListener)

        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request { _, all ->
                if (!all) {
                    baiduLocationService?.stop()
                } else {
                    baiduLocationService?.start()
                }
            }
    }

    /**
     * Every branch stops the service after handling one result, which makes the Baidu path a
     * single-shot request.
     */
    private val baiduListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(loc: BDLocation?) {
            LogUtils.eTag("orange", "百度定位回调: location=$loc")
            
            // ✅ 百度定位失败（无结果或错误码167）时走系统兜底
            if (loc == null || loc.locType == BDLocation.TypeServerError) {
                // Only a null result or locType equal to BDLocation.TypeServerError counts as
                // failure here; every other locType goes on to the city check below.
                LogUtils.eTag("orange", "百度定位失败，使用系统定位兜底")
                startSystemFallbackLocation("百度定位失败")
                baiduLocationService?.stop()
                return
            }

            // city 与 province 都为空时走兜底
            val city = loc.city.orEmpty()
            val province = loc.province.orEmpty()
            // Example: a blank city with a non-blank province passes this check, and
            // applyLocationResult later stores the province as cityname. Both blank means the
            // system fallback runs.
            if (city.isBlank() && province.isBlank()) {
                LogUtils.eTag("orange", "百度定位成功但城市为空，切换系统逆地理兜底")
                startSystemFallbackLocation("百度定位无城市信息")
                baiduLocationService?.stop()
                return
            }

            applyLocationResult(
                longitude = loc.longitude.toString(),
                latitude = loc.latitude.toString(),
                city = city,
                province = province
            )
            baiduLocationService?.stop()
        }
    }

    /**
     * The Tencent request repeats every 1000 ms. So the first success or failure callback removes
     * updates, and a 15-second timeout covers the case where neither callback arrives.
     */
    private fun startTencentLocationService() {
        // 从后台缓存读取腾讯Key
        val key = LocationProviderConfig.tencentKey.trim()
        LogUtils.eTag("orange", "开始腾讯定位...")

        if (!TencentLocationCompat.isAvailable()) {
            LogUtils.eTag("orange", "腾讯定位SDK未集成，使用系统定位兜底")
            startSystemFallbackLocation("腾讯定位SDK未集成")
            return
        }

        // 每次都重新获取Manager
        tencentLocationManager = TencentLocationCompat.getManager(applicationContext)

        // ✅ Manager创建失败时走系统兜底
        if (tencentLocationManager == null) {
            LogUtils.eTag("orange", "腾讯定位Manager创建失败，使用系统定位兜底")
            startSystemFallbackLocation("腾讯定位初始化失败")
            return
        }
        LogUtils.eTag("orange", "腾讯定位Manager创建成功: $tencentLocationManager")

        // 腾讯隐私合规：在发起定位之前调用
        TencentLocationCompat.setAgreePrivacy(tencentLocationManager!!, true)

        // The logged effectiveKey shows which key the SDK ends up with: the backend key only if
        // setApiKey returned true and the key is non-blank, otherwise the manifest key. Only
        // masked forms and lengths are logged.
        val oldManifestKey = TencentLocationCompat.getManifestAppKey(applicationContext)
        val dynamicSetOk = TencentLocationCompat.setApiKey(tencentLocationManager!!, key)
        val effectiveKey = if (dynamicSetOk && key.isNotBlank()) {
            TencentLocationCompat.maskKey(key)
        } else {
            TencentLocationCompat.maskKey(oldManifestKey)
        }
        LogUtils.eTag(
            "orange",
            "腾讯定位Key信息: package=${applicationContext.packageName}, provider=tencent, " +
                "backendKeyLen=${key.length}, manifestKeyLen=${oldManifestKey.length}, dynamicSetOk=$dynamicSetOk, effectiveKey=$effectiveKey"
        )
        LogUtils.eTag(
            "orange",
            "TENCENT_KEY_BRIEF|pkg=${applicationContext.packageName}|dyn=$dynamicSetOk|bkLen=${key.length}|mkLen=${oldManifestKey.length}|eff=$effectiveKey"
        )
        if (!dynamicSetOk && key.isNotBlank()) {
            LogUtils.eTag("orange", "后端腾讯Key未被SDK动态应用，当前使用Manifest腾讯Key")
        }

        // 定位请求：间隔1000ms，非单次定位
        tencentRequest = TencentLocationCompat.createRequest(intervalMs = 1000L, allowDirection = false)
        LogUtils.eTag("orange", "腾讯定位Request创建成功: $tencentRequest")

        // The flag is reset before the listener is built, so a value left true by an earlier
        // request cannot silence this request's callbacks.
        tencentLocationReceived = false
        // onSuccess and onFail both cancel the timeout first, then act only if nothing has acted
        // yet. This stops a second periodic update, or a callback that comes after the timeout
        // fired, from applying a result again.
        tencentListener = TencentLocationCompat.createListener(
            onSuccess = { longitude, latitude, city, province ->
                cancelTencentTimeout()
                if (!tencentLocationReceived) {
                    tencentLocationReceived = true
                    LogUtils.eTag("orange", "腾讯定位成功: lng=$longitude, lat=$latitude, city=$city, province=$province")
                    TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
                    applyLocationResult(
                        longitude = longitude.toString(),
                        latitude = latitude.toString(),
                        city = city,
                        province = province
                    )
                }
            },
            onFail = { errMsg ->
                cancelTencentTimeout()
                if (!tencentLocationReceived) {
                    tencentLocationReceived = true
                    LogUtils.eTag("orange", "腾讯定位失败，使用系统定位兜底: $errMsg")
                    TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
                    startSystemFallbackLocation(errMsg)
                }
            },
            onStatus = { name, status, desc ->
                // 记录状态变化，便于排查没有回调的情况
                LogUtils.eTag("orange", "腾讯定位状态: name=$name, status=$status, desc=$desc")
            }
        )
        LogUtils.eTag("orange", "腾讯定位Listener创建成功: $tencentListener")

        // When permission is already granted, the timeout is armed before the request is sent, so
        // a request that is sent but never answered still falls back after 15 seconds. If sending
        // returns false, the timeout is cancelled and the fallback runs at once.
        if (XXPermissions.isGranted(
                this,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            LogUtils.eTag("orange", "腾讯定位请求开始(主线程)...")
            startTencentTimeout()
            // 在主线程调用requestLocationUpdates
            val sent = TencentLocationCompat.requestLocationUpdates(
                tencentLocationManager,
                tencentRequest,
                tencentListener
            )
            if (!sent) {
                cancelTencentTimeout()
                LogUtils.eTag("orange", "腾讯定位请求发送失败，使用系统定位兜底")
                startSystemFallbackLocation("腾讯定位请求发送失败")
            } else {
                LogUtils.eTag("orange", "腾讯定位请求已发送，等待回调...")
            }
        } else {
            // This uses the same rationale dialog as the Gaode path. After a grant the request is
            // retried with a new timeout, and a failed send removes updates before falling back.
            val dialogCommonBean = DialogCommonBean()
            dialogCommonBean.setBtnTextL("下次再说")
            dialogCommonBean.setBtnTextR("授权")
            val dialog =
                DialogCommon2(mContext, "温馨提示", "为了给您提供更准确的附近用户推荐服务，请授予APP定位权限", dialogCommonBean) {
                    if (it == 1) {
                        XXPermissions.with(this)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .interceptor(PermissionInterceptor())
                            .request { _, all ->
                                if (!all) {
                                    // 权限被拒绝时移除腾讯定位监听
                                    TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
                                } else {
                                    startTencentTimeout()
                                    val sentAfterGrant = TencentLocationCompat.requestLocationUpdates(
                                        tencentLocationManager,
                                        tencentRequest,
                                        tencentListener
                                    )
                                    if (!sentAfterGrant) {
                                        cancelTencentTimeout()
                                        TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
                                        startSystemFallbackLocation("腾讯定位请求发送失败")
                                    }
                                }
                            }
                    }
                }
            dialog.isCancelable = true
            dialog.show()
        }
    }

    /**
     * errorCode 0 is the only success case. A null location or any other code falls back, using
     * the SDK's errorInfo as the reason. The client is stopped in both branches, to match the
     * single-shot option.
     */
    private val amapListener = AMapLocationListener { location ->
        LogUtils.eTag(
            "orange",
            "高德定位回调: location=$location, errorCode=${location?.errorCode}, errorInfo=${location?.errorInfo}"
        )
        if (location != null && location.errorCode == 0) {

            LogUtils.eTag(
                "orange",
                "定位成功：" + location
            )
            applyLocationResult(
                longitude = location.longitude.toString(),
                latitude = location.latitude.toString(),
                city = location.city.orEmpty(),
                province = location.province.orEmpty()
            )

            client?.stopLocation()

        } else {
            LogUtils.eTag("orange", "高德定位失败，使用系统定位兜底")
            startSystemFallbackLocation(location?.errorInfo ?: "定位失败")
            client?.stopLocation()
        }
    }

    /**
     * Every provider is released and the pending timeout is cancelled before super.onDestroy, so
     * the delayed Tencent runnable cannot fire after the activity is destroyed.
     */
    override fun onDestroy() {
        client?.stopLocation()
        client?.onDestroy()
        baiduLocationService?.unregisterListener(baiduListener)
        baiduLocationService?.stop()
        TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
        cancelTencentTimeout()
        super.onDestroy()
    }

    /**
     * Any earlier timeout is cancelled first, so at most one runnable is pending. It runs on the
     * main looper after 15000 ms.
     */
    private fun startTencentTimeout() {
        cancelTencentTimeout()
        tencentTimeoutHandler = Handler(Looper.getMainLooper())
        tencentTimeoutRunnable = Runnable {
            if (!tencentLocationReceived) {
                LogUtils.eTag("orange", "腾讯定位超时（15秒），使用系统定位兜底")
                // The flag is set so that a Tencent callback arriving after the timeout does
                // nothing. "fail" is posted here, and the fallback may then post its own outcome
                // on the same channel.
                tencentLocationReceived = true
                LiveDataBus.get().with("location_refresh").postValue("fail")
                TencentLocationCompat.removeUpdates(tencentLocationManager, tencentListener)
                startSystemFallbackLocation("腾讯定位超时")
            }
        }
        tencentTimeoutHandler?.postDelayed(tencentTimeoutRunnable!!, 15000L)
    }

    /**
     * When nothing is pending, the null-safe calls skip removal, and only the fields are cleared.
     */
    private fun cancelTencentTimeout() {
        tencentTimeoutRunnable?.let { tencentTimeoutHandler?.removeCallbacks(it) }
        tencentTimeoutHandler = null
        tencentTimeoutRunnable = null
    }

    /**
     * A successful result goes back through applyLocationResult with fromFallback = true, so a
     * blank city from the fallback is stored instead of starting another fallback.
     */
    private fun startSystemFallbackLocation(reason: String) {
        // 尝试使用系统定位 + 逆地理编码兜底
        OverseasLocationFallback.requestLocationCity(
            context = this,
            onSuccess = { result ->
                applyLocationResult(
                    longitude = result.longitude,
                    latitude = result.latitude,
                    city = result.city,
                    province = result.province,
                    fromFallback = true  // 兜底结果，避免空城市回落到系统定位死循环
                )
                ToastUtils.showShort("已切换系统定位")
            },
            onError = {
                // 系统定位也失败时：若缓存中有上次的城市/省份，则沿用上次位置
                val cachedCity = MMKV.defaultMMKV().decodeString("location_city", "").orEmpty()
                val cachedProvince = MMKV.defaultMMKV().decodeString("location_province", "").orEmpty()
                val fallbackCity = cachedCity.ifBlank { cachedProvince }
                if (fallbackCity.isNotBlank()) {
                    // On failure nothing new is written to the cache. A cached city, or the cached
                    // province when the city is blank, is reported as success with an empty
                    // payload. Example: cached city "" and a non-blank province give fallbackCity
                    // = province, so "" is posted.
                    LiveDataBus.get().with("location_refresh").postValue("")
                    ToastUtils.showShort("定位失败，已使用上次位置")
                } else {
                    LiveDataBus.get().with("location_refresh").postValue("fail")
                    ToastUtils.showShort("定位失败")
                }
            }
        )
    }

    /**
     * 统一处理定位结果（百度/高德/腾讯/系统兜底），所有回调都走这里
     */
    private fun applyLocationResult(
        longitude: String,
        latitude: String,
        city: String,
        province: String,
        fromFallback: Boolean = false
    ) {
        // Both names are trimmed first, so names made only of whitespace count as blank in the
        // check below.
        val trimmedCity = city.trim()
        val trimmedProvince = province.trim()

        // 百度/高德/腾讯SDK可能成功返回但城市为空：继续走系统定位+逆地理兜底
        // fromFallback=true时跳过，避免兜底结果空城市 → 再兜底 → 死循环
        if (!fromFallback && trimmedCity.isBlank() && trimmedProvince.isBlank()) {
            // Only provider results (fromFallback false) with both names blank are redirected
            // here. A fallback result is always accepted, even when it is fully blank, so the
            // chain ends after one extra attempt.
            LogUtils.eTag("orange", "定位成功但城市为空，切换系统逆地理兜底")
            startSystemFallbackLocation("定位成功但城市为空")
            return
        }

        // 城市为空时用省份代替，保证 cityname 有值
        val effectiveCityName = trimmedCity.ifBlank { trimmedProvince }

        // The cache is written before "location_refresh" is posted, so observers that read MMKV
        // see the new values. Example: city "  " and province "P" store location_city "P" and
        // location_province "P".
        MMKV.defaultMMKV().encode("latitude", latitude)
        MMKV.defaultMMKV().encode("longitude", longitude)
        MMKV.defaultMMKV().encode("location_city", effectiveCityName)
        MMKV.defaultMMKV().encode("location_province", trimmedProvince)
        LiveDataBus.get().with("location_refresh").postValue("")
        changeLocation(longitude, latitude, effectiveCityName, trimmedProvince)
    }

    /**
     * Subclasses can override this to react to a new location. The base version updates the four
     * fields, then calls ChangeLocationApi unless cityname is empty. After applyLocationResult
     * that happens only for a fallback result with both names blank. The success callback is
     * empty, so the response is not used.
     */
    open fun changeLocation(longitude: String, latitude: String, cityname: String, provincename: String) {
        this.longitude = longitude
        this.latitude = latitude
        this.cityname = cityname
        this.provincename = provincename
        if (cityname.isEmpty()) return
        EasyHttp.post(this)
            .api(
                ChangeLocationApi()
                    .setProvincename(provincename)
                    .setCityname(cityname)
                    .setLatitude(latitude)
                    .setLongitude(longitude)
            )
            .request(object : HttpCallback<HttpBaseData<List<String>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<String>>) {}
            })
    }

    /**
     * This returns true when either the GPS or the network provider is enabled. It is open so
     * subclasses can change the check, and startLocationService depends on it.
     */
    open fun isLocServiceEnable(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    /**
     * This is an Activity extension declared inside the class, so it can be called only where this
     * class is the receiver scope. It returns the intent even when justGo is false, so callers can
     * start it themselves.
     */
    fun Activity.goToSystemLocationSetting(justGo: Boolean): Intent {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // 去除这个标志位,就表示 系统定位设置页面被启动时，不会将 App 任务栈中已存在的实例清除。
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // 777 is the request code that onActivityResult matches.
        if (justGo) startActivityForResult(intent, 777)
        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code restarts the flow. startLocationService checks the providers again and
        // shows the dialog again if they are still off.
        if (requestCode == 777) {
            startLocationService()
        }
    }

}
