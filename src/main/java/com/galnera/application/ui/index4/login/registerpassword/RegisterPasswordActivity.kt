/*
 * Collects a new password twice, then either resets the password for a mobile passed in the
 * launching intent or sets one for the current account. After that it navigates according to the
 * view model's result code. initAll reads the mobile, captcha and countrycode extras, each
 * defaulting to an empty string. The submit listener validates both fields and chooses the call by
 * whether mobile is empty. processLogic maps code 1 to the profile screen and code 2 to the main
 * screen. Code 3 shows a toast and closes this and the register screen, and code -1 goes back.
 */
package com.galnera.application.ui.index4.login.registerpassword

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.login.perfectdata.PerfectDataActivity
import com.galnera.application.ui.index4.login.register.RegisterActivity
import com.galnera.application.ui.main.MainActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.Ts
import com.galnera.tken.R

class RegisterPasswordActivity : BaseActivity() {
    private val viewModel: RegisterPasswordViewModel by viewModels()

    private var mobile = ""
    private var captcha = ""
    private var countrycode = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_register_password
    }

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // An empty mobile later switches submit from resetPassword to setPassword.
        mobile = intent?.getStringExtra("mobile") ?: ""
        captcha = intent?.getStringExtra("captcha") ?: ""
        countrycode = intent?.getStringExtra("countrycode") ?: ""
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // The button and password field ids come from the chat demo module's R class, not this
        // app's.
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            val password = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_password).text.toString()
            val confirmPassword = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_password2).text.toString()

            // The checks run in order, and each failure shows one message and returns, so only the
            // first problem is reported.
            if (password.isEmpty()) {
                Ts.show(this, "请设置密码")
                return@setOnClickListener
            }

            if (confirmPassword.isEmpty()) {
                Ts.show(this, "请再次确认密码")
                return@setOnClickListener
            }

            // Both strings are known to be non-empty here; this compares their content.
            if (!StringUtils.equals(password, confirmPassword)) {
                Ts.show(this, "两次输入的密码不一致")
                return@setOnClickListener
            }

            // For example, when opened with a mobile extra this calls resetPassword with that
            // mobile, the captcha and the country code. When opened without one, only the password
            // goes to setPassword.
            if (mobile.isNotEmpty()) {
                viewModel.resetPassword(mobile, captcha, password, countrycode)
            } else {
                viewModel.setPassword(password)
            }
        }
    }

    override fun processLogic() {
        // Result codes other than 1, 2, 3 and -1 are ignored.
        viewModel.setRequestSucceedListener { what, obj ->
            when (what) {
                1 -> {
                    ActivityUtils.startActivity(PerfectDataActivity::class.java)
                    finish()
                }

                2 -> {
                    ActivityUtils.startActivity(MainActivity::class.java)
                    finish()
                }

                3 -> {
                    ToastUtils.showLong(obj?.toString())
                    // After the toast, closing is delayed by 200 ms, then RegisterActivity and
                    // this activity are both finished.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ActivityUtils.finishActivity(RegisterActivity::class.java)
                        finish()
                    }, 200)
                }

                -1 -> {
                    // A result of -1 returns to the previous screen after the same 200 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        onBackPressed()
                    }, 200)
                }
            }
        }
    }
}
