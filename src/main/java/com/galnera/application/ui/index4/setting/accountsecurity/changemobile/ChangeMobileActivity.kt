/*
 * Lets the user rebind their phone number: it shows the current number, sends verification codes
 * to the old and new numbers, and submits both codes with the new number. Every network call goes
 * through the view model, which reports success to one listener with an integer type. Type 1 means
 * the change succeeded and closes the screen. Types 2 and 3 mean a code was sent to the old or the
 * new number, and each starts its own 60-second countdown that keeps the matching button disabled
 * until it finishes. The old country code comes from the stored user, and the new one comes from
 * the country picker's result.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.changemobile

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.countrycode.CountryCodeActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.Ts
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopTip
import kotlinx.android.synthetic.main.activity_change_mobile.*
import org.jetbrains.anko.startActivityForResult

class ChangeMobileActivity : BaseActivity() {

    private val viewModel by viewModels<ChangeMobileViewModel>()
    /**
     * Countdown for the old-number code button; it is started only when the view model reports
     * type 2.
     */
    var timer: CountDownTimer? = null
    /**
     * Countdown for the new-number code button; it is started only when the view model reports
     * type 3.
     */
    var timer2: CountDownTimer? = null
    private var id_2=""
    /**
     * Countdown length in milliseconds (60000), ticking once per second.
     */
    var time:Long=60*1000
    /**
     * Set in processLogic and sent with every code request for the old number.
     */
    private var old_country_code = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                1000 -> if (data != null) {
                    val content = data.getStringExtra("content")
                }
                // Request 1001 is the new-number country picker; a missing result puts an empty
                // string in the label.
                1001 -> {
                    val content = data?.getStringExtra("content") ?: ""
                    tv_area_code_new.text = content
                }
                else -> {
                }
            }
            RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_change_mobile

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "换绑手机号"
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(p0: Long) {
                // Integer division truncates, so 45300 ms left shows as "45s".
                tv_code?.text = "${p0 / 1000}s"
            }

            override fun onFinish() {
                tv_code.text = "获取验证码"
                // Re-enables the button that the success listener disabled when the code was sent.
                tv_code.isEnabled=true
            }
        }
        timer2 = object : CountDownTimer(time, 1000) {
            override fun onTick(p0: Long) {
                tv_code_new?.text = "${p0 / 1000}s"
            }

            override fun onFinish() {
                tv_code_new.text = "获取验证码"
                tv_code_new.isEnabled=true
            }
        }
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_left).doOnClick(300, true) {
            onBackPressed()
        }
        // Request code 1001 must match the branch in onActivityResult that fills the new country
        // code.
        tv_area_code_new.setOnClickListener { startActivityForResult<CountryCodeActivity>(1001) }
        tv_code.apply {
            doOnClick(300, true) {
                val mobile = tv_old_mobile.text.toString()
                if (mobile.isEmpty()) {
                    Ts.show(this@ChangeMobileActivity, "请输入手机号")
                    return@doOnClick
                }
                // Type 2 comes back through the success listener, so only this button's countdown
                // starts.
                viewModel.senCode(mobile, 2,old_country_code)
            }
        }
        tv_code_new.apply {
            doOnClick(300, true) {
                val mobile = et_mobile_new.text.toString()
                if (mobile.isEmpty()) {
                    Ts.show(this@ChangeMobileActivity, "请输入新手机号")
                    return@doOnClick
                }
                // Type 3 selects the new-number countdown; the country code is whatever the label
                // shows at the time of the click.
                viewModel.senCode(mobile, 3,tv_area_code_new.text.toString())
            }
        }
        btn_submit.apply {
            doOnClick(300, true) {
                // The fields are checked in order (old code, new number, new code), and only the
                // first empty one is reported; nothing is sent until all three are filled.
                val oldCode = et_code.text.toString()
                val newMobile = et_mobile_new.text.toString()
                val newCode = et_code_new.text.toString()
                if (oldCode.isEmpty()) {
                    Ts.show(this@ChangeMobileActivity, "请输入验证码")
                    return@doOnClick
                }
                if (newMobile.isEmpty()) {
                    Ts.show(this@ChangeMobileActivity, "请输入新手机号")
                    return@doOnClick
                }
                if (newCode.isEmpty()) {
                    Ts.show(this@ChangeMobileActivity, "请输入新验证码")
                    return@doOnClick
                }
                viewModel.request(oldCode, newMobile, newCode, tv_area_code_new.text.toString())
            }
        }
    }

    override fun processLogic() {
        // Both reads use !!, so a null user_2 throws here.
        val fullmobile = MyApplication.instance.user_2!!.fullmobile
        val mobile = MyApplication.instance.user_2!!.mobile
        tv_old_mobile.text = mobile
        // The country code is the part of the full number in front of the local number
        old_country_code=fullmobile.substring(0, fullmobile.length - mobile.length)
        // Example: a 12-character full number with a 10-character local number leaves the first 2
        // characters as the code; substring throws if mobile is longer than fullmobile.
        tv_area_code.text =old_country_code
        LogUtils.eTag("orange","old_country_code: ${old_country_code}")
        val oldMobile = tv_old_mobile.text.toString()
        // This check runs after the labels are filled, so an empty number still sets them before
        // the screen closes.
        if (oldMobile.isEmpty()) {
            ToastUtils.showShort("请先绑定手机号")
            finish()
            return
        }
        // Any type other than 1, 2 or 3 is ignored.
        viewModel.setRequestSucceedListener { customType, message ->
            if (customType == 1) {
                PopTip.show("修改成功")
                finish()
            } else if (customType == 2) {
                tv_code.isEnabled = false
                timer?.start()
            } else if (customType == 3) {
                tv_code_new.isEnabled = false
                timer2?.start()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling both countdowns stops later ticks from writing to the views of a destroyed
        // screen.
        timer?.cancel()
        timer2?.cancel()
        super.onDestroy()
    }
}
