/*
 * Lets the user pick a location and returns it to the caller through setResult. The choices are no
 * location, the city from a Baidu location fix, or an entry from a Baidu suggestion search limited
 * to that city. Each onStart registers mListener and asks for the location permissions, and the
 * service starts only if both are granted. The listener stores the city, shows the city row and
 * stops the service after the first usable fix. Typed keywords go through searchCity to
 * SuggestionSearch, and onGetSuggestionResult refreshes mPoiItemAdapter. The chosen entry goes
 * back as the "position" extra on the launching intent.
 */
package com.galnera.application.ui.index1.publish.searchcity

import android.Manifest
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.utils.baidu.LocationService
import com.galnera.mylibrary.base.BaseActivity
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.PopNotification
import org.jetbrains.anko.startActivity

/**
 * The activity registers itself as the suggestion listener in initAll, so every requestSuggestion
 * made by searchCity reports back to onGetSuggestionResult on this instance.
 */
class SearchCityActivity : BaseActivity(), OnGetSuggestionResultListener {

    private val viewModel: SearchCityViewModel by viewModels()
    /**
     * Created in initAll. setListener attaches the item click handler through ?., so the handler
     * is attached only if the adapter already exists.
     */
    private var mPoiItemAdapter: PoiItemAdapter? = null

    /**
     * Both coordinates hold Double.toString text from the latest accepted fix, for example 31.23
     * becomes "31.23". They stay empty until a fix arrives.
     */
    private var longitude: String = ""
    private var latitude: String = ""
    /**
     * Empty until a fix with a non-empty city arrives. searchCity passes it as the city filter, so
     * a search made before that sends an empty city with citylimit(true).
     */
    private var cityname: String = ""
    private var locationService: LocationService? = null

    /**
     * 建议检索
     */
    private var mSuggestionSearch: SuggestionSearch? = null

    /**
     * Built by the location listener from the latest accepted fix and returned by the city row
     * click. It stays null until a fix has been accepted.
     */
    private var locationCityInfo: SuggestionResult.SuggestionInfo? = null

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_search_city
    }

    /**
     * Location is requested again on every start, paired with the unregister and stop in onStop,
     * so returning to the screen fetches a fresh fix.
     */
    override fun onStart() {
        super.onStart()

        startLocationService()
    }


    /**
     * The suggestion listener is set here, before any search can run. searchCity dereferences
     * mSuggestionSearch with !!, so that method relies on this setup having happened first.
     */
    override fun initAll() {
        findViewById<TextView>(com.galnera.tken.R.id.tv_topbar_title).text = "所在位置"
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(this)

        //定义Layout
        val locationManager = LinearLayoutManager(this)
        //设置recyclerview管理器
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = locationManager
        // The adapter starts without data; onGetSuggestionResult fills it later through
        // updateData.
        mPoiItemAdapter = PoiItemAdapter()
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mPoiItemAdapter
    }

    override fun setListener() {
        findViewById<ImageView>(com.galnera.tken.R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // The search button and the Enter key run the same check: an empty field shows a notice
        // and sends no request.
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val searchCity = findViewById<EditText>(R.id.et_search_content).text.toString()
            if (searchCity.isEmpty()){
                PopNotification.show("请输入附近的地址名称")
                return@setOnClickListener
            }
            searchCity(searchCity)
        }


        findViewById<EditText>(R.id.et_search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A search starts only for a real key event with Enter pressed down. Editor
                // actions that arrive with a null event, and the key-up of Enter, fall through
                // without searching.
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {

                        val searchCity = findViewById<EditText>(R.id.et_search_content).text.toString()
                        if (searchCity.isEmpty()){
                            PopNotification.show("请输入附近的地址名称")
                            return false
                        }

                        searchCity(searchCity)
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs, whether or not a search was sent.
                return false
            }
        })

        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_search_content).setText("")
        }

        // Returns RESULT_OK with the launching intent as it is; this choice adds no "position"
        // extra.
        findViewById<LinearLayout>(R.id.ll_no_location_item).setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Returns the SuggestionInfo built from the current fix under "position". putExtra writes
        // into the launching intent itself, which is then passed to setResult.
        findViewById<LinearLayout>(R.id.ll_location_city).setOnClickListener {
            setResult(Activity.RESULT_OK, intent.putExtra("position", locationCityInfo))
            finish()
        }

        // The adapter maps the clicked row to its SuggestionInfo. It goes back under the same
        // "position" key as the located city, so both choices reach the caller in one form.
        mPoiItemAdapter?.setOnItemClickListener { _, _, position, _ ->
            val itemSuggestInfo = mPoiItemAdapter?.getItemSuggestInfo(position)
            setResult(Activity.RESULT_OK, intent.putExtra("position", itemSuggestInfo))
            finish()
        }
    }

    override fun processLogic() {
        onTextChangedListener()
        showSoftInput()
        // Request code 1 treats params as an IM id and opens PersonalCenterActivity with it as
        // "user_im_id". Any other code only brings the keyboard back to the search field.
        viewModel.setRequestSucceedListener { requestCode, params ->
            when (requestCode) {
                1 -> {
                    val imId = params.toString()

                    startActivity<PersonalCenterActivity>("user_im_id" to imId)
                }
                else -> {
                    showSoftInput()
                }
            }
        }
    }

    /**
     * 启动百度地图定位
     */
    private fun startLocationService() {
        /**
         * 获取locationservice实例
         */
        locationService = (application as MyApplication).locationService
        //注册监听
        locationService?.registerListener(mListener)

        // Coarse and fine location are requested together. The service starts only when all
        // requested permissions are granted; any refusal stops it, leaving the city row and
        // locationCityInfo as they were.
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { _, all ->
                if (!all) {
                    locationService?.stop()
                } else {
                    locationService?.start()
                }
            }
    }

    /**
     * The listener is unregistered before the service stops, so this activity stops receiving
     * fixes once it is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        //注销监听
        locationService?.unregisterListener(mListener)
        locationService?.stop()
    }

    /**
     * Handles at most one fix per start. It rejects failed fixes, logs a report, updates the city
     * fields and views, and then stops the service.
     */
    private val mListener: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            // A null result or any of the three failure types returns at once, so the fields, the
            // city row and locationCityInfo keep the values set by the last good fix. The report
            // built below only feeds the log and plays no part in the result.
            override fun onReceiveLocation(location: BDLocation?) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的结果

                if (location == null || location.locType == BDLocation.TypeServerError ||
                    location.locType == BDLocation.TypeNetWorkException ||
                    location.locType == BDLocation.TypeCriteriaException) {
                    return
                }
                val sb = StringBuffer(256)
                sb.append("time : ")
                sb.append(location.time)
                sb.append("\nlocType : ") // 获取定位类型、定位错误返回码
                sb.append(location.locType)
                sb.append("\nlocType description : ") // 对应的定位类型说明
                sb.append(location.locTypeDescription)
                sb.append("\nlatitude : ") // 获取纬度信息
                sb.append(location.latitude)
                sb.append("\nlongtitude : ") // 获取经度信息
                sb.append(location.longitude)
                sb.append("\nradius : ") // 获取定位精准度
                sb.append(location.radius)
                sb.append("\nCountryCode : ") // 获取国家码
                sb.append(location.countryCode)
                sb.append("\nProvince : ") // 获取地址信息
                sb.append(location.province)
                sb.append("\nCountry : ") // 获取地址信息
                sb.append(location.country)
                sb.append("\ncitycode : ") // 获取地址信息
                sb.append(location.cityCode)
                sb.append("\ncity : ") // 获取地址信息
                sb.append(location.city)
                sb.append("\nDistrict : ") // 获取地址信息
                sb.append(location.district)
                sb.append("\nTown : ") // 获取地址信息
                sb.append(location.town)
                sb.append("\nStreet : ") // 获取地址信息
                sb.append(location.street)
                sb.append("\naddr : ") // 获取地址信息
                sb.append(location.addrStr)
                sb.append("\nStreetNumber : ")
                sb.append(location.streetNumber)
                sb.append("\nUserIndoorState: ") // 返回用户室内外判断结果
                sb.append(location.userIndoorState)
                sb.append(
                    "\nDirection(not all devices have value): "
                ) // 方向
                sb.append(location.direction)
                sb.append("\nlocationdescribe: ") // 位置语义化信息
                sb.append(location.locationDescribe)
                sb.append("\nPoi: ") // POI信息
                val list = location.poiList
                if (list != null && list.isNotEmpty()) {
                    for (p in list) {
                        sb.append("poiName:")
                        sb.append(p.name + ", ")
                        sb.append("poiTag:")
                        sb.append(p.tags + "\n")
                    }
                }
                // POI region details are appended only when the SDK supplies a region for this
                // fix.
                if (location.poiRegion != null) {
                    sb.append("PoiRegion: ") // 返回POI的详细信息
                    val poiRegion = location.poiRegion
                    sb.append("DerectionDesc:") // 获取POIREgion的位置关系
                    sb.append(poiRegion.derectionDesc + "; ")
                    sb.append("Name:") // 获取POI名称
                    sb.append(poiRegion.name + "; ")
                    sb.append("Tags:") // 获取POIREgion类型的tag标签
                    sb.append(poiRegion.tags + "; ")
                    sb.append("\nSDK版本: ")
                }
                // The SDK version text is appended whether or not a POI region was present.
                sb.append(locationService?.sdkVersion) // 获取SDK版本
                if (location.locType == BDLocation.TypeGpsLocation) { // GPS定位结果
                    sb.append("\nspeed : ")
                    sb.append(location.speed)
                    sb.append("\nsatellite : ") // 获取卫星数
                    sb.append(location.satelliteNumber)
                    sb.append("\nheight : ") // 获取海拔高度信息
                    sb.append(location.altitude)
                    sb.append("\ngps status : ") // 获取GPS状态
                    sb.append(location.gpsAccuracyStatus)
                    sb.append("\ndescribe : ")
                    sb.append("gps定位成功")
                } else if (location.locType == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                    if (location.hasAltitude()) { // 如果当前定位结果包含海拔信息，才会返回海拔信息
                        sb.append("\nheight : ")
                        sb.append(location.altitude)
                    }
                    sb.append("\noperationers : ") // 运营商信息
                    sb.append(location.operators)
                    sb.append("\ndescribe : ")
                    sb.append("网络定位成功")
                } else if (location.locType == BDLocation.TypeOffLineLocation) { // 离线定位结果
                    sb.append("\ndescribe : ")
                    sb.append("离线定位成功，离线定位结果也是有效的")
                } else if (location.locType == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ")
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
                } else if (location.locType == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ")
                    sb.append("网络不同导致定位失败，请检查网络是否通畅")
                } else if (location.locType == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ")
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                }

                // The whole report goes to the error log under the tag "orange".
                Log.e("orange","$sb" + ",\ntag:1")

                //解析定位返回的监听回数值
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
                // A null or empty city becomes "", so the text view and searchCity never receive
                // null. suggest.key below takes location.city unchanged and can still be null.
                cityname = if (!location.city.isNullOrEmpty()){
                    location.city
                }else{
                    ""
                }
                // The row that returns the located city is made visible only from this listener. A
                // fix without a city still shows it, with empty text.
                findViewById<LinearLayout>(R.id.ll_location_city).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_location_city).text = cityname

                // The located city is packed into the same SuggestionInfo type the suggestion list
                // returns. pt takes latitude first, then longitude, so the caller reads one kind
                // of "position" extra.
                val suggest =
                    SuggestionResult.SuggestionInfo()
                suggest.city = cityname;
                suggest.pt = LatLng(location.latitude, location.longitude)
                suggest.key = location.city
                // Right after this the service is stopped, so only one fix is taken per start
                // until onStart runs again.
                locationCityInfo = suggest

                //停止定位服务
                locationService?.stop()
            }

            override fun onConnectHotSpotMessage(s: String, i: Int) {
                super.onConnectHotSpotMessage(s, i)

            }

            // Builds a description keyed first on locType and then on diagnosticType. Any
            // combination not listed leaves only the "诊断结果: " prefix.
            override fun onLocDiagnosticMessage(
                locType: Int,
                diagnosticType: Int,
                diagnosticMessage: String
            ) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)

                /** 定位诊断辅助信息*/
                val sb = StringBuffer(256)
                sb.append("诊断结果: ")
                when (locType) {
                    BDLocation.TypeCriteriaException -> when (diagnosticType) {
                        9 -> {
                            sb.append("定位失败，无法获取任何有效定位依据")
                            sb.append("\n$diagnosticMessage")
                        }
                        7 -> {
                            sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试")
                            sb.append("\n$diagnosticMessage")
                        }
                        6 -> {
                            sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试")
                            sb.append("\n$diagnosticMessage")
                        }
                        5 -> {
                            sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位")
                            sb.append("$diagnosticMessage")
                        }
                        4 -> {
                            sb.append("定位失败，无法获取任何有效定位依据")
                            sb.append("\n$diagnosticMessage")
                        }
                    }
                    67 -> when (diagnosticType) {
                        3 -> {
                            sb.append("定位失败，请您检查您的网络状态")
                            sb.append("\n$diagnosticMessage")
                        }
                    }
                    BDLocation.TypeServerError -> when (diagnosticType) {
                        8 -> {
                            sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限")
                            sb.append("\n$diagnosticMessage")
                        }
                    }
                    BDLocation.TypeNetWorkLocation -> when (diagnosticType) {
                        1 -> {
                            sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好")
                            sb.append("\n$diagnosticMessage")
                        }
                        2 -> {
                            sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好")
                            sb.append("\n$diagnosticMessage")
                        }
                    }
                }

                // Only the locType value is written to the log here.
                Log.e("orange","已获取位置，回调定位诊断信息：" + locType)
            }

        }

    /**
     * The keyboard is shown from a delayed task posted to the main looper rather than right away.
     * This method also runs again after any view model request whose code is not 1.
     */
    private fun showSoftInput() {
        //加延时，让软键盘展现
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_search_content))
        }, 123)
    }

    /**
     * 输入框监听
     */
    private fun onTextChangedListener() {
        //输入框内容为空，隐藏清除按钮
        if (findViewById<EditText>(R.id.et_search_content).text.isNullOrEmpty()){
            // The clear button's visibility is set once from the current text, because the watcher
            // added below fires only on later changes.
            findViewById<ImageView>(R.id.iv_search_clear).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE
        }

        findViewById<EditText>(R.id.et_search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit shows the clear button while text remains and hides it when the field is
            // empty, including after the clear button sets the text to "".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Asks for suggestions matching the keyword inside cityname, with citylimit(true). The call
     * returns at once, and results arrive later in onGetSuggestionResult. mSuggestionSearch must
     * already exist, as set up in initAll.
     */
    fun searchCity(keyWordStr: String) {
        /**
         * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
         */
        mSuggestionSearch!!.requestSuggestion(
            SuggestionSearchOption()
                .city(cityname)
                .keyword(keyWordStr)
                .citylimit(true)
        )
    }


    /**
     * Releases the suggestion search created with newInstance in initAll, before the activity
     * itself is torn down.
     */
    override fun onDestroy() {
        mSuggestionSearch?.destroy()
        super.onDestroy()
    }


    override fun onGetSuggestionResult(res: SuggestionResult?) {
        // A null result or RESULT_NOT_FOUND calls setPage(0), shows a not-found notice and leaves
        // the list alone. Other error codes fall through to the list handling below.
        if (res == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            setPage(0)
            PopNotification.show("未找到结果")
            return
        }
        // The keyboard is hidden for every answer that is neither null nor not-found.
        KeyboardUtils.hideSoftInput(this)
        // A result with no suggestion list returns here, so the previous list stays on screen.
        val suggestList: List<SuggestionResult.SuggestionInfo> = res.allSuggestions ?: return
        // initAll creates the adapter, so the updateData branch is the one taken whenever initAll
        // has run.
        if (mPoiItemAdapter == null) {
            mPoiItemAdapter = PoiItemAdapter(suggestList)
        } else {
            mPoiItemAdapter!!.updateData(suggestList)
        }

    }

}
