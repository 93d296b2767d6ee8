/*
 * Drives the account restore flow for one mobile number and country code by sending three POST
 * requests through EasyHttp and publishing each outcome on a LiveData field that the UI observes.
 * checkRestoreStatus loads the restore details and converts whatever payload shape arrives into an
 * AccountRestoreBean, using toMap and the parse helpers with a default for each field.
 * restoreAccount performs the restore, with a flag that drops repeat calls while one is in flight,
 * and sorts each failure into a pay-required, already-restored or error event. createRestoreOrder
 * chooses the callback's data type from the pay type: an order string for alipay, WxPayInfo for
 * every other value.
 */
package com.galnera.application.ui.index4.login.restore

import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.exception.ResultException
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.pay.WxPayInfo
import org.json.JSONObject

/**
 * 账号恢复ViewModel
 */
class AccountRestoreViewModel : BaseViewModel() {

    /** 是否正在执行恢复请求 */
    private var isRestoreRequesting = false

    /** 恢复成功事件 */
    val restoreSuccess = MutableLiveData<Boolean>()

    /** 需要付费事件 (传递恢复费用) */
    val needPayEvent = MutableLiveData<Int>()

    /** 微信支付订单创建成功 */
    val wxPayOrderCreated = MutableLiveData<WxPayInfo>()

    /** 支付宝支付订单创建成功 */
    val aliPayOrderCreated = MutableLiveData<String>()

    /** 错误提示事件 */
    val errorEvent = MutableLiveData<String>()

    /** 恢复信息加载成功 */
    val restoreInfoLoaded = MutableLiveData<AccountRestoreBean>()

    /**
     * 检查账号是否可恢复
     * @param mobile 手机号
     * @param countrycode 国家码
     */
    fun checkRestoreStatus(mobile: String, countrycode: String) {
        EasyHttp.post(this)
            .api(CheckRestoreStatusApi().setMobile(mobile).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<Any>?>(this) {
                override fun onSucceed(result: HttpBaseData<Any>?) {
                    // A null result returns without emitting anything, so observers get neither
                    // restoreInfoLoaded nor errorEvent.
                    if (result == null) return
                    // parseRestoreData catches its own exceptions, so a malformed payload still
                    // emits a bean, filled with defaults.
                    restoreInfoLoaded.setValue(parseRestoreData(result.getData()))
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Falls back to the fixed message when the exception or its message is null.
                    val errorMsg = if (e?.message != null) e.message else "获取恢复状态失败"
                    errorEvent.setValue(errorMsg)
                }
            })
    }

    /**
     * 执行账号恢复
     * @param mobile 手机号
     * @param countrycode 国家码
     */
    fun restoreAccount(mobile: String, countrycode: String) {
        // 防重复提交
        if (isRestoreRequesting) return
        // Set before the request is sent and cleared in both callbacks, so a call made while a
        // request is pending returns immediately.
        isRestoreRequesting = true

        EasyHttp.post(this)
            .api(RestoreAccountApi().setMobile(mobile).setCountrycode(countrycode))
            .request(object : HttpCallback<HttpBaseData<Any>?>(this) {
                override fun onSucceed(result: HttpBaseData<Any>?) {
                    // Cleared before the null check, so a null result still releases the guard
                    // even though no event is emitted.
                    isRestoreRequesting = false
                    if (result == null) return
                    restoreSuccess.setValue(true)
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    isRestoreRequesting = false

                    val errorMsg = e?.message ?: ""

                    // 检查是否需要付费
                    if (e is ResultException) {
                        val exception = e as ResultException
                        val httpData = exception.httpData
                        // Code -3 means payment is required, and the fee comes from the
                        // restore_fee entry of the data map. For example, 50.0 becomes 50, while a
                        // missing entry, a non-numeric value or data that is not a Map all give
                        // 100.
                        if (httpData.code == -3) {
                            // 需要付费，获取恢复费用
                            val dataMap = httpData.data
                            val restoreFee = if (dataMap is Map<*, *>) {
                                val feeValue = dataMap["restore_fee"]
                                if (feeValue is Number) feeValue.toInt() else 100
                            } else {
                                100
                            }
                            needPayEvent.setValue(restoreFee)
                            return
                        }

                        // 已经恢复或无需恢复
                        if (errorMsg.contains("无需恢复") || errorMsg.contains("已恢复")) {
                            restoreSuccess.setValue(true)
                            return
                        }
                    }

                    // 检查是否需要付费（通过错误消息判断）
                    if (errorMsg.contains("需要付费") || errorMsg.contains("付费恢复")) {
                        // 默认恢复费用
                        needPayEvent.setValue(100)
                        return
                    }

                    // 确保错误消息不为空
                    val finalErrorMsg = if (errorMsg.isEmpty()) "恢复失败" else errorMsg
                    errorEvent.setValue(finalErrorMsg)
                }
            })
    }

    /**
     * 创建恢复订单并获取支付信息
     * @param mobile 手机号
     * @param countrycode 国家码
     * @param payType 支付方式
     */
    fun createRestoreOrder(mobile: String, countrycode: String, payType: String) {
        EasyHttp.post(this)
            .api(
                CreateRestoreOrderApi()
                    .setMobile(mobile)
                    .setCountrycode(countrycode)
                    .setPayType(payType)
            )
            .apply {
                // An exact string match: every other pay type, including an empty one, takes the
                // WxPayInfo branch.
                if (payType == "alipay") {
                    request(object : HttpCallback<HttpBaseData<String>?>(this@AccountRestoreViewModel) {
                        override fun onSucceed(result: HttpBaseData<String>?) {
                            if (result == null) return
                            val orderInfo = result.getData()
                            // Null order data is sent as an empty string, so observers still
                            // receive an event.
                            aliPayOrderCreated.setValue(orderInfo ?: "")
                        }

                        override fun onFail(e: Exception?) {
                            super.onFail(e)
                            val errorMsg = if (e?.message != null) e.message else "创建订单失败"
                            errorEvent.setValue(errorMsg)
                        }
                    })
                } else {
                    request(object : HttpCallback<HttpBaseData<WxPayInfo>?>(this@AccountRestoreViewModel) {
                        override fun onSucceed(result: HttpBaseData<WxPayInfo>?) {
                            if (result == null) return
                            val data = result.getData()
                            // Null WxPayInfo emits nothing, unlike the alipay branch.
                            if (data != null) {
                                wxPayOrderCreated.setValue(data)
                            }
                        }

                        override fun onFail(e: Exception?) {
                            super.onFail(e)
                            val errorMsg = if (e?.message != null) e.message else "创建订单失败"
                            errorEvent.setValue(errorMsg)
                        }
                    })
                }
            }
    }

    /**
     * 解析恢复数据
     */
    private fun parseRestoreData(data: Any?): AccountRestoreBean {
        // A string that starts with "{" but is not valid JSON makes the JSONObject constructor
        // throw, and the catch below returns AccountRestoreBean().
        try {
            val dataMap = toMap(data)

            // Each field has its own fallback. For example, a missing free_count gives 3,
            // restore_fee 100, interval_days 30 and is_canceled true.
            return AccountRestoreBean(
                is_canceled = parseBool(dataMap["is_canceled"], true),
                user_id = parseInt(dataMap["user_id"], 0),
                cancel_time = parseLong(dataMap["cancel_time"], 0L),
                days_remaining = parseInt(dataMap["days_remaining"], 0),
                can_restore = parseBool(dataMap["can_restore"], false),
                restore_count = parseInt(dataMap["restore_count"], 0),
                free_count = parseInt(dataMap["free_count"], 3),
                need_pay = parseBool(dataMap["need_pay"], false),
                restore_fee = parseInt(dataMap["restore_fee"], 100),
                interval_days = parseInt(dataMap["interval_days"], 30),
                is_legacy_first_restore = parseBool(dataMap["is_legacy_first_restore"], false)
            )
        } catch (e: Exception) {
            return AccountRestoreBean()
        }
    }

    /**
     * A String counts as true only for "1" or "true" in any case, and every other string gives
     * false, not defaultValue. For example, "TRUE" gives true, "yes" gives false and 2 gives true.
     */
    private fun parseBool(value: Any?, defaultValue: Boolean): Boolean {
        return when (value) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value == "1" || value.equals("true", ignoreCase = true)
            else -> defaultValue
        }
    }

    /**
     * A Number is truncated, so 2.9 gives 2. A String goes through toIntOrNull, so "2.5" or "abc"
     * give defaultValue.
     */
    private fun parseInt(value: Any?, defaultValue: Int): Int {
        return when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * Same rules as parseInt, but it widens to Long.
     */
    private fun parseLong(value: Any?, defaultValue: Long): Long {
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * Normalises a Map, a JSONObject or a JSON-object string into a String-keyed map, and gives an
     * empty map for anything else. Map keys go through toString, and a null key becomes "". Values
     * from JSONObject.opt may be JSONObject.NULL, which the parse helpers do not match, so that
     * field gets its default.
     */
    private fun toMap(data: Any?): Map<String, Any?> {
        return when (data) {
            is Map<*, *> -> data.entries.associate { (key, value) -> (key?.toString() ?: "") to value }
            is JSONObject -> {
                val map = mutableMapOf<String, Any?>()
                val keys = data.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = data.opt(key)
                }
                map
            }

            is String -> {
                // Leading whitespace is trimmed before the check. Arrays or plain text give an
                // empty map, so every bean field takes its default.
                if (data.trim().startsWith("{")) {
                    val jsonObject = JSONObject(data)
                    val map = mutableMapOf<String, Any?>()
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = jsonObject.opt(key)
                    }
                    map
                } else {
                    emptyMap()
                }
            }

            else -> emptyMap()
        }
    }
}
