/*
 * Gets the device location through the Baidu location SDK and shares it with subclasses, local
 * storage and the server. When both location permissions are already granted, onStart calls
 * startLocationService; otherwise it restores the last coordinates and city saved in MMKV.
 * startLocationService attaches mListener to the application's shared LocationService, asks for
 * permissions, and starts or stops the service depending on the answer. For an accepted result,
 * mListener saves it to MMKV, posts a refresh event, calls changeLocation and stops the service.
 * changeLocation uploads the location once per activity instance, and onStop detaches the listener
 * and stops the service.
 */
package com.galnera.application.utils.baidu

import android.Manifest
import android.os.Bundle
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.PoiRegion
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.tencent.mmkv.MMKV

abstract class BaseLocationActivity : BaseActivity() {
   private var hasLocation: Boolean = false
   /**
    * Taken from MyApplication only inside startLocationService, so it stays null until then and
    * every safe call on it before that point does nothing.
    */
   private var locationService: LocationService? = null

   override fun onStart() {
      super.onStart()
      // Both permissions must already be granted. Otherwise the fields fall back to the values
      // saved by the last accepted fix, or to empty strings if none was ever saved.
      if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
         longitude = MMKV.defaultMMKV().decodeString("longitude", "") ?: ""
         latitude = MMKV.defaultMMKV().decodeString("latitude", "") ?: ""
         cityname = MMKV.defaultMMKV().decodeString("location_city", "") ?: ""
         return
      } else {
         // Runs on every onStart, so each return to the foreground asks for a fresh fix, and
         // onStop undoes the registration and start.
         startLocationService()
      }
   }

   /**
    * These hold the latest location as text. They are written either from the MMKV cache in
    * onStart or by changeLocation.
    */
   var longitude: String = ""
   var latitude: String = ""
   var cityname: String = ""

   /**
    * Becomes true only after the server answers the upload with a non-null body. It lives in
    * memory, so each new activity instance uploads again.
    */
   internal var locationUploaded: Boolean = false

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // A "location_permission" event posted elsewhere restarts location work, and the posted
      // string is ignored. Because the observer is tied to this activity's lifecycle, events reach
      // it only while the activity is active.
      LiveDataBus.get().with("location_permission", String::class.java).observe(this) { it ->
         startLocationService()
      }
   }

   fun startLocationService() {
      // The listener is attached before permissions are requested, so on denial it stays attached
      // until onStop even though the service is stopped.
      locationService = (getApplication() as MyApplication).locationService
      locationService?.registerListener(mListener)
      try {
         // XXPermissions reports all as true only when every requested permission was granted. A
         // partial grant takes the stop branch.
         XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { permissions, all ->
               if (!all) {
                  locationService?.stop()
                  return@request
               }
               locationService?.start()
            }
      } catch (e: Exception) {
         // A failure while building or sending the request is only printed, and the service is
         // neither started nor stopped.
         e.printStackTrace()
      }
   }


   //接收异步返回的定位结果，参数是BDLocation类型参数
   private val mListener = object : BDAbstractLocationListener() {
      // Each result goes through the same checks. Null or type 167 is dropped at once. Types 63
      // and 62 return after the text is built. A mock result with a real location only logs. Any
      // other result is saved, published and ends the current run.
      override fun onReceiveLocation(location: BDLocation?) {
         location ?: return
         // 服务端定位失败时不处理
         if (location.getLocType() == 167) return
         // 构造定位数据
         val sb = StringBuffer(256)
         sb.append("time : ")
         sb.append(location.getTime())
         sb.append("\nstrategy : ")
         sb.append(location.mockGnssStrategy)
         sb.append("\nprobability : ")
         sb.append(location.mockGnssProbability)
         sb.append("\nlocType : ")// 定位类型
         sb.append(location.getLocType())
         sb.append("\nlocType description : ")// *****对应的定位类型说明*****
         sb.append(location.getLocTypeDescription())
         sb.append("\n坐标类型 : ")
         sb.append(location.getCoorType())
         sb.append("\nlatitude : ")// 纬度
         sb.append(location.getLatitude())
         sb.append("\nlongtitude : ")// 经度
         sb.append(location.getLongitude())
         sb.append("\nradius : ")// 半径
         sb.append(location.getRadius())
         sb.append("\nCountryCode : ")// 国家码
         sb.append(location.getCountryCode())
         sb.append("\nProvince : ")// 获取省份
         sb.append(location.getProvince())
         sb.append("\nCountry : ")// 国家名称
         sb.append(location.getCountry())
         sb.append("\ncitycode : ")// 城市编码
         sb.append(location.getCityCode())
         sb.append("\ncity : ")// 城市
         sb.append(location.getCity())
         sb.append("\nDistrict : ")// 区
         sb.append(location.getDistrict())
         sb.append("\nTown : ")
         sb.append(location.getTown())
         sb.append("\nStreet : ")// 街道
         sb.append(location.getStreet())
         sb.append("\naddr : ")// 地址信息
         sb.append(location.getAddrStr())
         sb.append("\nStreetNumber : ")
         sb.append(location.streetNumber)
         sb.append("\nUserIndoorState: ")
         sb.append(location.userIndoorState)
         sb.append("\nDirection(not all devices have value): ")
         sb.append(location.direction)
         sb.append("\nlocationdescribe: ")
         sb.append(location.getLocationDescribe())// 位置语义化信息
         sb.append("\nPoi: ")// POI信息
         if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            for (p in location.getPoiList()) {
               sb.append("poiName:")
               sb.append(p.name + ", ")
               sb.append("poiTag:")
               sb.append(p.tags + "\n")
            }
         }
         if (location.getPoiRegion() != null) {
            sb.append("PoiRegion: ")// 定位位置相对poi的位置关系
            val poiRegion: PoiRegion = location.getPoiRegion()
            sb.append("DerectionDesc:")// 获取POIREGION的位置关系
            sb.append("${poiRegion.getDerectionDesc()}; ")
            sb.append("Name:")// 获取POIREGION的名字字符串
            sb.append("${poiRegion.getName()}; ")
            sb.append("Tags:")// 获取POIREGION的类型
            sb.append("${poiRegion.getTags()}; ")
            sb.append("\nSDK版本: ")
         }
         sb.append(if (locationService != null) locationService!!.getSDKVersion() else null)
         if (location.getLocType() == 61) {
            // GPS定位结果
            sb.append("\nspeed : ").append(location.getSpeed()) // 速度
               .append("\nsatellite : ").append(location.getSatelliteNumber()).append("\nheight : ").append(location.getAltitude()) // 海拔高度
               .append("\ngps status : ").append(location.getGpsAccuracyStatus()).append("\ndescribe : ").append("gps定位成功")
         } else if (location.getLocType() == 161) {
            // 网络定位结果
            if (location.hasAltitude()) {
               sb.append("\nheight : ")
               sb.append(location.getAltitude())
            }
            sb.append("\noperationers : ").append(location.getOperators()) // 运营商信息
               .append("\ndescribe : ").append("网络定位成功")
         } else if (location.getLocType() == 66) {
            // 离线定位结果
            sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的")
         } else if (location.getLocType() == 167) {
            sb.append("\ndescribe : ").append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
         } else if (location.getLocType() == 63) {
            sb.append("\ndescribe : ").append("网络不同导致定位失败，请检查网络是否通畅")
         } else if (location.getLocType() == 62) {
            sb.append("\ndescribe : ").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
         }
         // These are the two types whose descriptions above report failure. Returning here leaves
         // the cache and the upload state untouched and keeps the service running for another
         // attempt.
         if (location.getLocType() == 63 || location.getLocType() == 62) return
         hasLocation = true
         val realLocation: BDLocation? = location.getReallLocation()
         // When the mock strategy is positive and a real location exists, the listener returns
         // here. Nothing is cached, nothing is uploaded, and the service is not stopped.
         if (location.mockGnssStrategy > 0 && realLocation != null) {
            // Every value in this log line is read from location itself.
            val s = StringBuffer()
               .append("\n").append("dis:").append(location.getDisToRealLocation())
               .append("\n").append("realLocType:").append(location.getLocType())
               .append("\n").append("realLocTime:").append(location.getTime())
               .append("\n").append("realLat:").append(location.getLatitude())
               .append("\n").append("realLng:").append(location.getLongitude())
               .append("\n").append("realLocCoorType:").append(location.getCoorType())
            Log.d(TAG, s.toString())
            return
         }
         // Coordinates are stored with Double.toString, for example 39.915 becomes "39.915", under
         // the same keys onStart reads back.
         MMKV.defaultMMKV().encode("latitude", location.latitude.toString())
         MMKV.defaultMMKV().encode("longitude", location.longitude.toString())
         // A null city, city code or province leaves the previously saved value in place, so MMKV
         // can pair new coordinates with an older city. The city code is saved under
         // "location_name".
         location.city?.let { MMKV.defaultMMKV().encode("location_city", it) }
         location.cityCode?.let { MMKV.defaultMMKV().encode("location_name", it) }
         location.province?.let { MMKV.defaultMMKV().encode("location_province", it) }
         // The payload is an empty string, so only the event itself signals that fresh values are
         // in MMKV.
         LiveDataBus.get().with("location_refresh").postValue("")
         // A null city is passed as "", which still updates the fields but makes changeLocation
         // skip the upload.
         changeLocation(location.longitude.toString(), location.latitude.toString(), location.city ?: "")
         // Stopping after the first accepted fix gives one fix per run. The next onStart or
         // "location_permission" event starts a new run.
         locationService?.stop()
      }

      override fun onConnectHotSpotMessage(s: String, i: Int) {
         super.onConnectHotSpotMessage(s, i)
      }

      override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
         super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
         val sb = StringBuffer(256)
         sb.append("诊断结果: ")
         if (locType == 161) {
            when (diagnosticType) {
               2 -> {
                  sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好")
                  sb.append("\n$diagnosticMessage")
               }
               1 -> {
                  sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好")
                  sb.append("\n$diagnosticMessage")
               }
            }
         } else if (locType == 62) {
            if (diagnosticType == 4) {
               sb.append("定位失败，无法获取任何有效定位依据")
               sb.append("\n$diagnosticMessage")
            } else if (diagnosticType == 5) {
               sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位")
               sb.append("$diagnosticMessage")
            } else if (diagnosticType == 6) {
               sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试")
               sb.append("\n$diagnosticMessage")
            } else if (diagnosticType == 7) {
               sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试")
               sb.append("\n$diagnosticMessage")
            } else if (diagnosticType == 9) {
               sb.append("定位失败，无法获取任何有效定位依据")
               sb.append("\n$diagnosticMessage")
            }
         } else if (locType == 167) {
            if (diagnosticType == 8) {
               sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限")
               sb.append("\n$diagnosticMessage")
            }
         } else if (locType == 67) {
            if (diagnosticType == 3) {
               sb.append("定位失败，请您检查您的网络状态")
               sb.append("\n$diagnosticMessage")
            }
         }

      }


   }


   override fun onStop() {
      super.onStop()
      // This mirrors startLocationService, so the listener is attached again on the next onStart.
      locationService?.unregisterListener(mListener) //注销掉监听
      locationService?.stop() //停止定位服务
   }

   /**
    * The fields are assigned before the guards, so they always reflect the newest fix even when no
    * upload happens. An override that skips super loses both the field update and the upload.
    */
   open fun changeLocation(longitude: String, latitude: String, cityname: String) {
      this.longitude = longitude
      this.latitude = latitude
      this.cityname = cityname
      // Skipped once an upload has succeeded, and also when the city is empty, so a fix without a
      // city never reaches the server.
      if (locationUploaded) return
      if (cityname.isEmpty()) return
      // The three values go to the server in one POST, and EasyHttp ties the request to this
      // activity.
      EasyHttp.post(this).api(ChangeLocationApi().setCityname(cityname).setLatitude(latitude).setLongitude(longitude))
         .request(object : HttpCallback<HttpBaseData<List<String>?>>(this) {
            // The list in the response is ignored. A null body, like a failed request, leaves
            // locationUploaded false, so the next accepted fix tries the upload again.
            override fun onSucceed(bean: HttpBaseData<List<String>?>?) {
               if (bean == null) return
               locationUploaded = true
            }

         })
   }
}
