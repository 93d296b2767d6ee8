/*
 * Shows a bottom-sheet dialog for choosing search filters: a city, gender, attribute, an age range
 * and a distance range. Choices live in working fields until submit, which copies them into
 * filterBean and reports code 1 to mOnRequestSucceedListener; closing reports 0 and leaves
 * filterBean unchanged. A caller can preset filterBean's fields before the views are built, and
 * processLogic and the init helpers use them to restore the earlier selection. Location goes over
 * LiveDataBus: the dialog posts "location_permission" and reacts to "location_refresh", reading
 * the result from MMKV. A 3333 ms timer posts "get_last_known_location" if no refresh comes back
 * in time.
 */
package com.galnera.application.ui.index0.filter

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class DialogFilter : BaseDialogFragment() {

    private var iv_close: ImageView? = null
    private var ll_city_selected: View? = null

    private var iv_relocation: ImageView? = null
    private var cityPicker: CityPicker? = null
    private var ll_city: LinearLayout? = null
    private var btn_submit: View? = null
    private var range_seek_bar: RangeSeekBar? = null
    private var range_seek_bar_distance: RangeSeekBar? = null
    private var recyclerViewGender: RecyclerView? = null
    private var recyclerViewAttribute: RecyclerView? = null
    private var tv_age_range: TextView? = null
    private var tv_city: TextView? = null
    private var tv_distance_range: TextView? = null
    private var type = 1
    /**
     * An empty string means no city filter. Set from the current-location chip, the city picker or
     * a location refresh, and normalised with a suffix on submit.
     */
    private var city_name = ""
    /**
     * Holds one of the gender option ids "1", "0" or "all", kept in step with the gender grid's
     * checked item.
     */
    private var gender_id = "all"
    private var attribute_id = "BOTH"
    /**
     * Mirrors the age seek bar and is kept ordered so agemin <= agemax. On submit it is truncated
     * to an Int string, so 25.7 becomes "25".
     */
    var agemin = 18.0F
    var agemax = 99.0F
    /**
     * Mirrors the distance seek bar and is ordered like the age pair. initFilter treats a stored
     * max of 0 as 100.
     */
    var distancemin = 0.0F
    var distancemax = 100.0F
    /**
     * True only after a city is picked in the CityPicker. Submit sends isroaming "1" only if this
     * is set and city_name is non-empty as well.
     */
    private var isVipRoamingSelected = false
    /**
     * Blocks repeat relocation requests. Set when a request is posted and cleared by the
     * "location_refresh" observer.
     */
    private var isLocating = false
    var timer: CountDownTimer? = null

    /**
     * Used both as input, read in processLogic and initFilter to restore widgets, and as output,
     * written only by the submit button.
     */
    val filterBean = DialogFilterBean()

    /**
     * 获取DialogFragment 实例
     */
    companion object {
        // The "type" argument is read from args in initAll, and defaults to 1 when args is null.
        fun newInstance(args: Bundle?) = DialogFilter().apply {
            arguments = args
        }
    }

    override fun onStart() {
        super.onStart()
        val context = context ?: return
        //对Dialog 属性个性定义
        dialog?.window?.run {
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            )
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setWindowAnimations(R.style.AnimBottom)
        }
    }

    override fun initAll() {
        // Bundle.getInt returns 0, not 1, when a Bundle is present but has no "type" key. The
        // elvis fallback applies only when arguments is null.
        type = arguments?.getInt("type") ?: 1
        // With no root view every view field stays null, so later ?. calls on them do nothing.
        view?: return
        iv_close = view?.findViewById(R.id.iv_close)
        ll_city_selected = view?.findViewById(R.id.ll_city_selected)
        iv_relocation = view?.findViewById(R.id.iv_relocation)
        ll_city = view?.findViewById(R.id.ll_city)
        btn_submit = view?.findViewById(R.id.btn_submit)
        range_seek_bar = view?.findViewById(R.id.range_seek_bar)
        range_seek_bar_distance = view?.findViewById(R.id.range_seek_bar_distance)
        recyclerViewGender = view?.findViewById(R.id.recyclerViewGender)
        recyclerViewAttribute = view?.findViewById(R.id.recyclerViewAttribute)
        tv_age_range = view?.findViewById(R.id.tv_age_range)
        tv_city = view?.findViewById(R.id.tv_city)
        tv_distance_range = view?.findViewById(R.id.tv_distance_range)
        // A fallback for a location request that gets no answer. relocation starts it, and
        // "location_refresh" or onDismiss cancels it. If it runs the full 3333 ms, onFinish asks
        // for the last known location instead. Ticks are ignored.
        timer = object : CountDownTimer(3333L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                LiveDataBus.get().with("get_last_known_location").postValue("")
            }
        }
    }

    override fun setListener() {
        iv_close?.doOnClick(300, true) {
            // Result 0 tells the listener nothing was applied. filterBean is not written here.
            mOnRequestSucceedListener?.result(0, "")
            dialog?.dismiss()
        }
        ll_city_selected?.doOnClick(300, true) {
            // A null user, wallet or is_vip counts as non-VIP. Only is_vip == 1 opens the picker;
            // anyone else gets a toast and the VIP screen.
            val isVip = MyApplication.getInstance().user_2?.wallet?.is_vip == 1
            if (!isVip) {
                ToastUtils.showLong("请先开通会员")
                ActivityUtils.startActivity(VipActivity::class.java)
                return@doOnClick
            }
            showCityPickDialog()
        }
        iv_relocation?.doOnClick(500, false) {
            LogUtils.eTag("orange", "iv_relocation clicked, isLocating=$isLocating")
            // While a request is in flight, extra taps are dropped. The 500 ms debounce does not
            // by itself stop a second request after the first one.
            if (isLocating) return@doOnClick
            LogUtils.eTag("orange", "posting GET_LOCATION_PERMISSION")
            LiveDataBus.get().with("location_permission").postValue("")
            isLocating = true
            timer?.start()
        }
        ll_city?.setOnClickListener {
            //判断有没有定位权限
            if (XXPermissions.isGranted(mContext, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") && !tv_city?.text.toString().contains("获取") && !tv_city?.text.toString().contains("正在") && tv_city?.text.toString() != "定位失败") {
                // Toggle: with no city selected, the label text becomes the filter and the chip
                // turns blue. Otherwise the filter is cleared and the chip goes back to grey. Both
                // branches clear the roaming flag, since this city is the local one.
                if (city_name.isEmpty()) {
                    city_name = tv_city?.text?.toString() ?: ""
                    isVipRoamingSelected = false
                    ll_city?.backgroundResource = R.drawable.bg_r99_blue
                    tv_city?.textColorResource = R.color.white
                } else {
                    city_name = ""
                    isVipRoamingSelected = false
                    ll_city?.backgroundResource = R.drawable.bg_r99_f6f6f6
                    tv_city?.textColorResource = R.color.color_text3
                }
                return@setOnClickListener
            }
            // Without permission or a usable name, a new location request is posted, unless the
            // label already shows that locating is in progress.
            if (!tv_city?.text.toString().contains("正在")) LiveDataBus.get().with("location_permission").postValue("")
        }
        btn_submit?.setOnClickListener {
            LogUtils.eTag("orange", "city_name: $city_name")
            if (city_name.isNotEmpty()){
                //城市名称按照约定补全:      市	县	区	盟	州 	旗	省	自治州	特别行政区
                val cityName = city_name.trim()
                val cityReg = "(市|县|区|旗|州|盟|省|特别行政区)$"
                city_name = if (!Regex(cityReg).containsMatchIn(cityName)) {
                    cityName + "市"
                } else {
                    cityName
                }
            }



            filterBean.cityname = city_name
            filterBean.gender = gender_id
            filterBean.attribute = attribute_id
            filterBean.agemin = agemin.toInt().toString()
            filterBean.agemax = agemax.toInt().toString()
            filterBean.distancemin = distancemin.toInt().toString()
            filterBean.distancemax = distancemax.toInt().toString()
            // Roaming also needs a non-empty city, so clearing the city after a picker choice
            // sends "0".
            filterBean.isroaming = if (isVipRoamingSelected && city_name.isNotEmpty()) "1" else "0"
            mOnRequestSucceedListener?.result(1, "")
            dialog?.dismiss()
        }

    }

    override fun processLogic() {
        // 请求定位时显示定位中
        LiveDataBus.get().with("location_permission", String::class.java).observe(this) {
            tv_city?.text = "正在定位"
        }
        // 定位结果回调（成功/失败），更新城市名
        LiveDataBus.get().with("location_refresh", String::class.java).observe(this) { state ->
            timer?.cancel()
            isLocating = false
            val city = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("location_city", "") ?: ""
            val province = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("location_province", "") ?: ""
            // City is preferred and province is the fallback. For example, city "" with province
            // "广东" shows and selects "广东".
            val display = city.ifBlank { province }
            // Failure text is shown only when state is "fail" and MMKV has no name. A "fail" with
            // a stored name still selects that name. A blank name on a non-fail state clears the
            // city and shows the "not obtained" text.
            if (state == "fail" && display.isBlank()) {
                tv_city?.text = "定位失败"
                city_name = ""
                filterBean.cityname = ""
            } else {
                tv_city?.text = display.ifBlank { "未获取到城市" }
                if (display.isNotBlank()) {
                    city_name = display
                    filterBean.cityname = display
                } else {
                    city_name = ""
                    filterBean.cityname = ""
                }
            }
        }
        val cityname = filterBean.cityname
        // Sets the starting label. The refresh observer may replace it later.
        tv_city?.text = cityname.ifEmpty { "获取城市" }
        // Each init helper reads filterBean. initFilter also installs the seek-bar listeners, so
        // it runs after the views are bound.
        initGender()
        initAttribute()
        initFilter()
    }

    override fun getContext(): Context? = mContext

    private fun initFilter() {
        // A restored city is shown as selected, with the blue chip and white text.
        if (filterBean.cityname.isNotEmpty()) {
            city_name = filterBean.cityname
            ll_city?.backgroundResource = R.drawable.bg_r99_blue
            tv_city?.textColorResource = R.color.white
        }
        isVipRoamingSelected = filterBean.isroaming == "1"
        // The stored age strings must parse as numbers. toFloat runs outside the try and throws
        // NumberFormatException otherwise.
        agemin = filterBean.agemin.toFloat()
        agemax = filterBean.agemax.toFloat()
        try {
            // A stored minimum of 0 counts as unset and becomes 18. If setProgress throws, the bar
            // falls back to 18..99, but agemin and agemax keep their parsed values.
            if (agemin == 0f) agemin = 18f
            range_seek_bar?.setProgress(agemin, agemax)
        } catch (e: Exception) {
            e.printStackTrace()
            range_seek_bar?.setProgress(18.0F, 99F)
        }
        var str_age_range =""
        var str_left_age = "18"
        var str_right_age = ""
        // Values above 99 show the "no limit" text. For example, 18 and 100 show as "18 - 不限".
        str_left_age = if (agemin > 99) "不限" else agemin.toInt().toString()
        str_right_age = if (agemax > 99) "不限" else agemax.toInt().toString()
        str_age_range = "$str_left_age - $str_right_age"
        tv_age_range?.text = str_age_range

        range_seek_bar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                str_left_age = if (leftValue > 99) "不限" else leftValue.toInt().toString()
                str_right_age = if (rightValue > 99) "不限" else rightValue.toInt().toString()
                // The thumbs can cross. The label and fields are ordered here, so left 40 and
                // right 25 show "25 - 40" and store agemin 25, agemax 40.
                str_age_range = if (leftValue < rightValue) "$str_left_age - $str_right_age" else "$str_right_age - $str_left_age"
                tv_age_range?.text = str_age_range
                if (leftValue > rightValue) {
                    agemax = leftValue
                    agemin = rightValue
                } else {
                    agemin = leftValue
                    agemax = rightValue
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
        var str_distance_range =""
        var str_left = ""
        var str_right = ""
        distancemin = filterBean.distancemin.toFloat()
        // A stored max of 0 counts as unset and becomes 100. Only the max is passed to
        // setProgress, as a single value.
        distancemax =
            if (filterBean.distancemax.toFloat() == 0F) 100F else filterBean.distancemax.toFloat()
        range_seek_bar_distance?.setProgress(distancemax)
        // Labels are capped at "100", so a restored 0..100 reads "0km - 100km".
        str_left = if (distancemin > 99) "100" else distancemin.toInt().toString()
        str_right = if (distancemax > 99) "100" else distancemax.toInt().toString()
        str_distance_range = "${str_left}km - ${str_right}km"
        if (str_distance_range.contains("不限"))
            str_distance_range = str_distance_range.removeRange(
                str_distance_range.length - 2,
                str_distance_range.length
            )
        tv_distance_range?.text = str_distance_range
        range_seek_bar_distance?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                str_left = if (leftValue > 99) "100" else leftValue.toInt().toString()
                str_right = if (rightValue > 99) "100" else rightValue.toInt().toString()
                // Crossed thumbs are ordered here the same way as age, so left 60 and right 10
                // read "10km - 60km" and store min 10, max 60.
                str_distance_range = if (leftValue < rightValue) "${str_left}km - ${str_right}km" else "${str_right}km - ${str_left}km"
                if (str_distance_range.contains("不限"))
                    str_distance_range = str_distance_range.removeRange(
                        str_distance_range.length - 2,
                        str_distance_range.length
                    )
                tv_distance_range?.text = str_distance_range
                if (leftValue > rightValue) {
                    distancemax = leftValue
                    distancemin = rightValue
                } else {
                    distancemin = leftValue
                    distancemax = rightValue
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
    }

    private fun initGender() {
        // Three fixed options sit in a 3-column grid. The when below replaces the checked flags
        // set from gender_id: filterBean.gender "0" checks the second item, "1" checks the first,
        // and any other value checks "all".
        val adapter = FilterAdapter(arrayListOf())
        recyclerViewGender?.layoutManager =
            GridLayoutManager(mContext, 3)
        recyclerViewGender?.adapter = adapter
        // Single choice: every item is unchecked, then the tapped one is checked and the grid is
        // fully redrawn. gender_id follows the tap and is used on submit.
        adapter.setOnItemClickListener { _, _, position ->
            val tapped = adapter.getItem(position)
            adapter.data.forEach { it.checked = false }
            tapped?.checked = true
            gender_id = tapped.id ?: ""
            adapter.notifyDataSetChanged()
        }
        val filterData: MutableList<FilterBean> = ArrayList()
        val filter1 = FilterBean()
        filter1.id = "1"
        filter1.checked = gender_id == "1"
        filter1.name = "小哥哥"
        filterData.add(filter1)

        val filter0 = FilterBean()
        filter0.id = "0"
        filter0.checked = gender_id == "0"
        filter0.name = "小姐姐"
        filterData.add(filter0)

        val filterAll = FilterBean()
        filterAll.id = "all"
        filterAll.checked = gender_id == "all"
        filterAll.name = "我不挑"
        filterData.add(filterAll)
        when {
            filterBean.gender == "0" -> {
                filterData.forEach { it.checked = false }
                filterData[1].checked = true
            }
            filterBean.gender == "1" -> {
                filterData.forEach { it.checked = false }
                filterData[0].checked = true
            }
            else -> {
                filterData.forEach { it.checked = false }
                filterData[2].checked = true
            }
        }
        // gender_id copies filterBean.gender as is, so an unknown value is kept even though the
        // grid shows "all" as checked.
        gender_id = filterBean.gender
        adapter.setNewInstance(filterData)
    }

    private fun initAttribute() {
        // Works like initGender with options EE, ER and BOTH. Any attribute other than "EE" or
        // "ER" checks BOTH.
        val adapter = FilterAdapter(arrayListOf())
        recyclerViewAttribute?.layoutManager =
            GridLayoutManager(mContext, 3)
        recyclerViewAttribute?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val tapped = adapter.getItem(position)
            adapter.data.forEach { it.checked = false }
            tapped?.checked = true
            attribute_id = tapped.id ?: ""
            adapter.notifyDataSetChanged()
        }
        val filterData: MutableList<FilterBean> = ArrayList()
        val filterEE = FilterBean()
        filterEE.id = "EE"
        filterEE.checked = attribute_id == "EE"
        filterEE.name = "EE"
        filterData.add(filterEE)

        val filterER = FilterBean()
        filterER.id = "ER"
        filterER.checked = attribute_id == "ER"
        filterER.name = "ER"
        filterData.add(filterER)

        val filterBOTH = FilterBean()
        filterBOTH.id = "BOTH"
        filterBOTH.checked = attribute_id == "BOTH"
        filterBOTH.name = "BOTH"
        filterData.add(filterBOTH)
        when {
            filterBean.attribute == "EE" -> {
                filterData.forEach { it.checked = false }
                filterData[0].checked = true
            }
            filterBean.attribute == "ER" -> {
                filterData.forEach { it.checked = false }
                filterData[1].checked = true
            }
            else -> {
                filterData.forEach { it.checked = false }
                filterData[2].checked = true
            }
        }
        // attribute_id copies filterBean.attribute unchanged, as initGender does for gender.
        attribute_id = filterBean.attribute
        adapter.setNewInstance(filterData)
    }

    private fun showCityPickDialog() {
        // 检查 Fragment 状态，避免 IllegalStateException
        if (!isAdded || activity == null || parentFragmentManager.isStateSaved) {
            return
        }
        // The hot cities are shown as shortcuts at the top of the picker.
        val hotCities: MutableList<HotCity> = ArrayList()
        hotCities.add(HotCity("北京", "北京", "101010100"))
        hotCities.add(HotCity("上海", "上海", "101020100"))
        hotCities.add(HotCity("广州", "广东", "101280101"))
        hotCities.add(HotCity("深圳", "广东", "101280601"))
        cityPicker = CityPicker.from(this)
            .enableAnimation(true)
            .setHotCities(hotCities)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // 选择城市
                    if (data == null) {
                        tv_city?.text = "定位失败"
                        city_name = ""
                        isVipRoamingSelected = false
                    } else {
                        tv_city?.text = data.name
                        if (data.name.isNotEmpty()) {
                            city_name = data.name
                            isVipRoamingSelected = true
                        }
                    }
                }

                override fun onCancel() {
                    // 取消选择城市
                }

                // Waits 500 ms, then passes the location stored in MMKV to the picker. A missing
                // city key yields the failure text, which is not adopted as city_name. The isAdded
                // check skips this if the dialog is gone by then.
                override fun onLocate() {
                    // 开始定位
                    ll_city?.postDelayed({
                        // 检查 Fragment 状态，避免在 Fragment 销毁后执行
                        if (!isAdded) return@postDelayed
                        val city = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("location_city", "定位失败")
                        val province = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("location_province", "")
                        val name = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("location_name", "")
                        cityPicker?.locateComplete(LocatedCity(city, province, name), 132)
                        if (city != null && city != "定位失败") city_name = city
                    }, 500)
                }
            })
        cityPicker?.let {
            // Errors from show are caught and printed, so a failure to open the picker does not
            // crash the dialog.
            try {
                it.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling first keeps the fallback request from firing after close. The bus is told to
        // stop locating, and the picker reference is dropped before the base dismissal runs.
        timer?.cancel()
        LiveDataBus.get().with("stop_get_location").postValue("")
        cityPicker = null
        super.onDismiss(dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_home_filter
}
