/*
 * Collects a phone number and verification code, then, depending on the "type" intent extra, logs
 * in, passes the values on to RegisterPasswordActivity or binds the number. The view model reports
 * back through a request-success listener, where code 2 starts the resend countdown and code 333
 * stores the number on the current user. It also reports through a login LiveData parsed with
 * OnResourceParseCallback, and an "emchat_login_success" bus event can arrive as well. Each path
 * that finishes a login routes the same way: setpassword 0 leads to RegisterPasswordActivity,
 * otherwise hide_is_finishinfo 0 leads to PerfectDataActivity, otherwise MainActivity, and
 * LoginActivity and this screen are then closed.
 */
package com.galnera.application.ui.index4.login.register

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.galnera.application.MyApplication
import com.galnera.application.base2.BaseActivity2
import com.galnera.application.ui.index4.login.LoginActivity
import com.galnera.application.ui.index4.login.countrycode.CountryCodeActivity
import com.galnera.application.ui.index4.login.perfectdata.PerfectDataActivity
import com.galnera.application.ui.index4.login.registerpassword.RegisterPasswordActivity
import com.galnera.application.ui.main.MainActivity
import com.galnera.mylibrary.utils.Ts
import com.galnera.tken.R
import com.hyphenate.chatdemo.DemoApplication
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.db.DemoDbHelper
import com.hyphenate.chatdemo.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.easeui.domain.EaseUser
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class RegisterActivity : BaseActivity2() {
    /**
     * Built in initAll and started only when the view model reports code 2, so the code button
     * stays disabled until onFinish runs.
     */
    var timer: CountDownTimer? = null
    /**
     * Decides what submit does: 0 logs in through the view model, 1 opens RegisterPasswordActivity
     * with the entered values, 2 binds the number; any other value does nothing after validation.
     */
    private var type = 0
    private val viewModel by viewModels<RegisterViewModel>()
    /**
     * Countdown length in milliseconds, ticked once every 1000 ms by the timer.
     */
    var time: Long = 60000
    /**
     * Only used to prefill the field; the click handlers read et_mobile again through their own
     * local variables.
     */
    private var mobile = ""
    override fun getLayoutRes(): Int {
        return R.layout.activity_register
    }

    @SuppressLint("SetTextI18n")
    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // A missing intent or extra falls back to 0, the login case.
        type = intent?.getIntExtra("type", 0) ?: 0
        mobile = intent?.getStringExtra("mobile") ?: ""
        if (mobile.isNotEmpty()) {
            et_mobile.setText(mobile)
            // Puts the cursor after the prefilled number so typing continues at the end.
            et_mobile.setSelection(mobile.length)
        }
        if (type == 2) {
            btn_submit.text = "绑定手机号"
        }
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 45500 ms remaining shows as 45s.
                tv_code?.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                // Restores the label and re-enables the view so another code can be requested.
                tv_code.text = "获取验证码"
                tv_code.isEnabled = true
            }
        }
    }


    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        // Request code 1000 is matched in onActivityResult to copy the chosen area code into this
        // label.
        tv_area_code.setOnClickListener { startActivityForResult<CountryCodeActivity>(1000) }
        tv_code.doOnClick(1000, true) {
            val mobile = et_mobile.text.toString()
            if (mobile.isEmpty()) {
                Ts.show(this, "请输入手机号")
                return@doOnClick
            }
            // Only an empty number is rejected here; the area code label text is sent exactly as
            // displayed.
            viewModel.senCode(mobile = mobile, tv_area_code.text.toString())
        }
        btn_submit.doOnClick(1000, true) {
            val mobile = et_mobile.text.toString()
            val captcha = et_code.text.toString()
            if (mobile.isEmpty()) {
                Ts.show(this, "请输入手机号")
                return@doOnClick
            }
            // Both fields must be non-empty before any of the three type branches runs.
            if (captcha.isEmpty()) {
                Ts.show(this, "请输入验证码")
                return@doOnClick
            }
            when (type) {
                0 -> {
                    val countrycode = tv_area_code.text.toString()
                    viewModel.login(mobile = mobile, captcha = captcha, countrycode)
                }
                1 -> {
                    startActivity<RegisterPasswordActivity>(
                        "mobile" to mobile,
                        "captcha" to captcha, "countrycode" to tv_area_code.text.toString()
                    )
                }
                2 -> {
                    viewModel.bindMobile(mobile, captcha, tv_area_code.text.toString())
                }
            }
        }
    }

    override fun processLogic() {
        // The response argument is unused; responseWho values other than 2 and 333 are ignored.
        viewModel.setRequestSucceedListener { responseWho, response ->
            if (responseWho == 2) {
                tv_code.isEnabled = false
                timer?.start()
            } else if (responseWho == 333) {
                // Writes the typed number onto the stored user and saves it back before choosing
                // the next screen.
                val user = MyApplication.getInstance().user_2
                user.mobile = et_mobile.text.toString()
                MyApplication.getInstance().setUser(user)
                if (user != null && user.setpassword == 0) {
                    ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
                } else if (user != null && user.hide_is_finishinfo == 0) {
                    ActivityUtils.startActivity(PerfectDataActivity::class.java)
                } else {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
                ActivityUtils.finishActivity(LoginActivity::class.java)
                finish()
            }
        }
        // A second completion path: the bus delivers a user name, the local database is
        // initialised for it, and routing follows the same rule as the other paths.
        LiveDataBus.get().with("emchat_login_success", String::class.java)
            .observe(this, { userName ->
                // ensure db has created with current user
                DemoHelper.getInstance().setAutoLogin(true)
                DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(userName)
                val user = MyApplication.getInstance().user_2
                if (user != null && user.setpassword == 0) {
                    ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
                } else if (user != null && user.hide_is_finishinfo == 0) {
                    ActivityUtils.startActivity(PerfectDataActivity::class.java)
                } else {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
                ActivityUtils.finishActivity(LoginActivity::class.java)
                finish()
            })
        viewModel.getLoginObservable().observe(this) { response ->
            response.run {
                // parseResource dispatches the resource state to onSuccess, onLoading, hideLoading
                // or onError below.
                parseResource(response, object : OnResourceParseCallback<EaseUser>(true) {
                    override fun onSuccess(data: EaseUser?) {
                        // ensure db has created with current user
                        DemoHelper.getInstance().setAutoLogin(true)
                        // The database is keyed by the returned user's name, which may be null if
                        // data is null.
                        DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(data?.username)
                        val user = MyApplication.getInstance().user_2
                        if (user != null && user.setpassword == 0) {
                            ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
                        } else if (user != null && user.hide_is_finishinfo == 0) {
                            ActivityUtils.startActivity(PerfectDataActivity::class.java)
                        } else {
                            ActivityUtils.startActivity(MainActivity::class.java)
                        }
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        finish()
                    }

                    override fun onLoading(data: EaseUser?) {
                        super.onLoading(data)
                        // Shows the loading dialog while the request is pending; hideLoading below
                        // dismisses it.
                        showDialog()
                    }

                    override fun hideLoading() {
                        super.hideLoading()
                        hideDialog()
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        // Every failure is logged before the user sees a toast.
                        Log.e("orange", "login failed：$message")
                        // 202: user authentication failed
                        if (code == 202) {
                            // Code 202 shows a fixed string resource; any other code shows the
                            // server message.
                            ToastUtils.showShort(R.string.demo_error_user_authentication_failed)
                        } else {
                            ToastUtils.showShort(message)
                        }
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with request code 1000 changes the UI; a cancel just logs.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1000 -> {
                        // A missing "content" extra blanks the area code label rather than keeping
                        // the previous value.
                        val areaCode = data?.getStringExtra("content") ?: ""
                        tv_area_code.text = areaCode
                    }
                }
            }

            RESULT_CANCELED -> {
                // onCancel Back
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }

    }
}
