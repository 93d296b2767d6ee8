/*
 * Gets the device position from a location service owned by the application, caches it in MMKV,
 * announces it on the LiveDataBus and reports the city to the server once per activity instance.
 * onStart either starts the service (permissions granted) or falls back to the cached MMKV values,
 * and a "location_permission" bus event also starts it. A fix reaches mListener, which drops error
 * and mock results, writes the cache, posts "location_refresh", calls changeLocation and then
 * stops the service. onStop unregisters the listener and stops the service, so each return to the
 * foreground asks for a fresh fix. The longitude, latitude and cityname fields hold the latest
 * position for subclasses.
 */
package com.galnera.application.utils.baidu

import android.Manifest
import android.os.Bundle
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.base.BaseMainActivity
import com.tencent.mmkv.MMKV

abstract class BaseLocationMainActivity : BaseMainActivity() {

    /**
     * Taken from the application in startLocationService, so it stays null until that method has
     * run at least once; every use goes through ?. for that reason.
     */
    private var locationService: LocationService? = null

    /**
     * Set only after a non-null upload response. Nothing shown resets it, so the city is uploaded
     * once per activity instance, even across onStop/onStart cycles.
     */
    internal var locationUploaded = false

    /**
     * Empty until a fix arrives or onStart loads the cache; subclasses read these three values
     * directly.
     */
    var longitude: String = ""
    var latitude: String = ""
    var cityname: String = ""

    override fun onStart() {
        super.onStart()
        if (XXPermissions.isGranted(this,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)){
            startLocationService()
        }else{
            // Fallback when permission is missing: these keys are the ones mListener writes, so
            // the values are from the last accepted fix, or empty if there never was one. The `?:
            // ""` covers a null from decodeString.
            longitude = MMKV.defaultMMKV().decodeString("longitude", "") ?: ""
            latitude = MMKV.defaultMMKV().decodeString("latitude", "") ?: ""
            cityname = MMKV.defaultMMKV().decodeString("location_city", "") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets another screen start locating after it has obtained permission, without waiting for
        // the next onStart; the posted value is ignored.
        LiveDataBus.get().with("location_permission", String::class.java).observe(this) {
            startLocationService()
        }
    }

    /**
     * Registers the listener before the permission request, so a fix from start() is always
     * delivered to mListener. Calling it again registers the same listener object again.
     */
    fun startLocationService() {
        locationService = (application as MyApplication).locationService
        // 注册监听
        locationService?.registerListener(mListener)

        // The lambda's all flag is true only when both coarse and fine location are granted;
        // anything less stops the service instead of starting it.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION).request { permissions, all ->
            if (!all){
                locationService?.stop()
                return@request
            }
            locationService?.start()
        }
    }

    /**
     * Open so subclasses can react to each new position. The fields are updated on every call,
     * even when no upload happens.
     */
    open fun changeLocation(longitude: String, latitude: String, cityname: String) {
        this.longitude = longitude
        this.latitude = latitude
        this.cityname = cityname
        // Stops repeat uploads once the server has answered; the fields above are still refreshed.
        if (locationUploaded){
            return
        }
        // With an empty city, for example when the fix had no city and the listener passed "", the
        // position is kept locally but nothing is sent.
        if (cityname.isEmpty()) {
            return
        }
        EasyHttp.post(this).api(ChangeLocationApi().setCityname(cityname).setLatitude(latitude).setLongitude(longitude))
            .request(object : HttpCallback<HttpBaseData<List<String>>>(this){
                override fun onSucceed(result: HttpBaseData<List<String>>?) {
                    if (result == null){
                        return
                    }
                    // A null result leaves the flag false, so the next accepted fix tries the
                    // upload again.
                    locationUploaded = true
                }

            })
    }

    /**
     * Pairs with onStart: listening and locating run only while the activity is visible.
     */
    override fun onStop() {
        super.onStop()
        //停止定位服务
        // 注销掉监听
        locationService?.unregisterListener(mListener);
        locationService?.stop()
    }

    private var hasLocation = false
    /**
     * Receives results from locationService once registered; the description text it builds goes
     * to the log only in the mock case below.
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // var because the mock branch swaps in a fresh buffer.
            var sb = StringBuffer(256)
            // Server-error, network-exception and criteria-exception results and null locations
            // are dropped entirely. Nothing is cached and the service is not stopped, so it keeps
            // waiting for another result.
            if (location != null && location.locType != BDLocation.TypeServerError
                && location.locType != BDLocation.TypeNetWorkException
                && location.locType != BDLocation.TypeCriteriaException) {
                sb.append("time : ")
                sb.append(location.time)
                sb.append("\nstrategy : ")
                sb.append(location.mockGnssStrategy)
                sb.append("\nprobability : ")
                sb.append(location.mockGnssProbability)
                sb.append("\nlocType : ")// 定位类型
                sb.append(location.locType)
                sb.append("\nlocType description : ")
                sb.append(location.locTypeDescription)
                sb.append("\n坐标类型 : ")
                sb.append(location.coorType)
                sb.append("\nlatitude : ")// 纬度
                sb.append(location.latitude)
                sb.append("\nlongtitude : ")// 经度
                sb.append(location.longitude)
                sb.append("\nradius : ")// 半径
                sb.append(location.radius)
                sb.append("\nCountryCode : ")// 国家码
                sb.append(location.countryCode)
                sb.append("\nProvince : ")// 获取省份
                sb.append(location.province)
                sb.append("\nCountry : ")// 国家名称
                sb.append(location.country)
                sb.append("\ncitycode : ")// 城市编码
                sb.append(location.cityCode)
                sb.append("\ncity : ")// 城市
                sb.append(location.city)
                sb.append("\nDistrict : ")// 区
                sb.append(location.district)
                sb.append("\nTown : ")// 获取镇信息
                sb.append(location.town)
                sb.append("\nStreet : ")// 街道
                sb.append(location.street)
                sb.append("\naddr : ")// 地址信息
                sb.append(location.addrStr)
                sb.append("\nStreetNumber : ")
                sb.append(location.streetNumber)
                sb.append("\nUserIndoorState: ")
                sb.append(location.userIndoorState)
                sb.append("\nDirection(not all devices have value): ")
                sb.append(location.direction)
                sb.append("\nlocationdescribe: ")
                sb.append(location.locationDescribe)
                sb.append("\nPoi: ") // POI信息
                // The POI list can be null or empty; in either case nothing follows the "Poi: "
                // label.
                if (location.poiList != null && !location.poiList.isEmpty()) {
                    for (i in location.poiList.indices) {
                        val poi = location.poiList[i] as Poi
                        sb.append("poiName:")
                        sb.append(poi.name + ", ")
                        sb.append("poiTag:")
                        sb.append(poi.tags + "\n")
                    }
                }
                if (location.poiRegion != null) {
                    sb.append("PoiRegion: ") // 返回定位位置相对poi的位置关系
                    val poiRegion = location.poiRegion
                    sb.append("DerectionDesc:")
                    sb.append(poiRegion.derectionDesc + "; ")
                    sb.append("Name:")
                    sb.append(poiRegion.name + "; ")
                    sb.append("Tags:")
                    sb.append(poiRegion.tags + "; ")
                    sb.append("\nSDK版本: ")
                }
                // Appended whether or not a POI region exists, so without a region the version
                // follows the POI text with no label.
                sb.append(locationService?.getSDKVersion())
                // Adds detail by fix type: GPS gets speed, satellites and altitude; network adds
                // altitude only when hasAltitude() is true, plus operators.
                if (location.locType == BDLocation.TypeGpsLocation) { // GPS定位结果
                    sb.append("\nspeed : ").append(
                        location.speed
                    )
                        .append("\nsatellite : ").append(location.satelliteNumber).append("\nheight : ")
                        .append(location.altitude).append("\ngps status : ").append(location.gpsAccuracyStatus)
                        .append("\ndescribe : ").append("gps定位成功")
                } else if (location.locType == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                    if (location.hasAltitude()) { // 当前定位结果包含海拔信息时才追加海拔值
                        sb.append("\nheight : ")
                        sb.append(location.altitude)
                    }
                    // 运营商信息
                    sb.append("\noperationers : ").append(location.operators).append("\ndescribe : ")
                        .append("网络定位成功")
                } else if (location.locType == BDLocation.TypeOffLineLocation) { // 离线定位结果
                    sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的")
                } else if (location.locType == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ").append(
                        "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc" +
                                "-bugs@baidu.com，会有人追查原因"
                    )
                } else if (location.locType == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ").append("网络不同导致定位失败，请检查网络是否通畅")
                } else if (location.locType == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于" + "飞行模式下一般会造成这种结果，可以试着重启手机")
                }
                hasLocation = true
                // Used only to decide whether this fix counts as a mock result.
                val realLocation = location.reallLocation
                // When a mock strategy is reported together with a real location, the details are
                // logged and the fix is discarded. Nothing below runs for that fix: no cache
                // write, no refresh event, no upload, and the service keeps running.
                if (location.mockGnssStrategy > 0 && realLocation != null) {
                    // Drops the long description so the log line carries only the distance and
                    // coordinate details.
                    sb = StringBuffer()

                    sb.append("\n")
                        .append("dis:")
                        .append(location.disToRealLocation)
                        .append("\n")
                        .append("realLocType:")
                        .append(location.locType)
                        .append("\n")
                        .append("realLocTime:")
                        .append(location.time)
                        .append("\n")
                        .append("realLat:")
                        .append(location.latitude)
                        .append("\n")
                        .append("realLng:")
                        .append(location.longitude)
                        .append("\n")
                        .append("realLocCoorType:")
                        .append(location.coorType)
                    Log.d(TAG, sb.toString())
                    return
                }

                // Stored as strings under the keys onStart reads back when permission is missing.
                MMKV.defaultMMKV().encode("latitude", location.latitude.toString() + "")
                MMKV.defaultMMKV().encode("longitude", location.longitude.toString() + "")
                if (location.city != null) {
                    MMKV.defaultMMKV().encode("location_city", location.city)
                }
                if (location.cityCode != null) {
                    // The city code is stored under the key "location_name"; null city, code or
                    // province leaves the previous cached value in place.
                    MMKV.defaultMMKV().encode("location_name", location.cityCode)
                }
                if (location.province != null) MMKV.defaultMMKV().encode(
                    "location_province",
                    location.province
                )

                // Posted after the cache write, so observers that read MMKV on this event see the
                // new values.
                LiveDataBus.get().with("location_refresh").postValue("")

                // A null city becomes "", which makes changeLocation skip the upload but still
                // update the fields.
                changeLocation(location.longitude.toString(), location.latitude.toString(), location.city?: "")
                // One accepted fix per start: the service is stopped here and restarted only by
                // onStart or startLocationService.
                locationService?.stop()
            }
        }

        // Only forwards to the base listener.
        override fun onConnectHotSpotMessage(s: String?, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }

        // Builds a hint from the pair of location type and diagnostic type; when no pair matches,
        // the buffer keeps just the "诊断结果: " prefix.
        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            val sb = StringBuffer(256)
            sb.append("诊断结果: ")
            // 按定位类型和诊断类型的组合给出提示
            when (locType) {
                BDLocation.TypeCriteriaException -> when (diagnosticType) {
                    4 -> sb.append("定位失败，无法获取任何有效定位依据").append("\n$diagnosticMessage")
                    5 -> sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位").append(
                        diagnosticMessage
                    )
                    6 -> sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试").append("\n$diagnosticMessage")
                    7 -> sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试").append("\n$diagnosticMessage")
                    9 -> sb.append("定位失败，无法获取任何有效定位依据").append("\n$diagnosticMessage")
                }
                // 67 is matched as a raw value alongside the named BDLocation constants and adds
                // text only for diagnostic type 3.
                67 -> if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态").append("\n$diagnosticMessage")
                }
                BDLocation.TypeNetWorkLocation -> when (diagnosticType) {
                    1 -> sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好").append("\n$diagnosticMessage")
                    2 -> sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好").append("\n$diagnosticMessage")
                }
                BDLocation.TypeServerError -> if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限").append("\n$diagnosticMessage")
                }
            }
        }
    }
}
