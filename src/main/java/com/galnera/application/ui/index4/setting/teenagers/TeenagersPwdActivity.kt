/*
 * One activity serves three steps, chosen by the type extra. Each step inflates its own layout but
 * yields the same root, input and button, so one click handler covers all three. SET hands the
 * typed code to a new CONFIRM instance in the pwd extra, and CONFIRM compares against it before
 * storing.
 */
package com.galnera.application.ui.index4.setting.teenagers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnera.application.MyApplication
import com.galnera.mylibrary.utils.Ts
import com.godwinaddy.otpinput.textString
import com.hyphenate.chatdemo.databinding.ActivityTeenagersPwdCloseBinding
import com.hyphenate.chatdemo.databinding.ActivityTeenagersPwdConfirmBinding
import com.hyphenate.chatdemo.databinding.ActivityTeenagersPwdSetBinding

/**
 * The teenager-mode password: SET asks for 4 digits, CONFIRM asks again and turns the mode on,
 * CLOSE checks it, turns the mode off and starts the app afresh.
 */
class TeenagersPwdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means SET; any value other than SET or CONFIRM is handled as CLOSE.
        val type = intent.getIntExtra("type", SET)
        val (root, otp, button) = when (type) {
            SET -> ActivityTeenagersPwdSetBinding.inflate(layoutInflater).run { Triple(root, otpInput, btnSubmit) }
            CONFIRM -> ActivityTeenagersPwdConfirmBinding.inflate(layoutInflater).run { Triple(root, otpInput, btnSubmit) }
            else -> ActivityTeenagersPwdCloseBinding.inflate(layoutInflater).run { Triple(root, otpInput, btnSubmit) }
        }
        setContentView(root)
        button.setOnClickListener {
            val pwd = otp.textString()
            val app = MyApplication.getInstance()
            when {
                // Checked first, so a code shorter than 4 characters is refused in every step.
                pwd.length < 4 -> Ts.show(this, "请输入4位数字密码")
                type == SET -> {
                    startActivity(Intent(this, TeenagersPwdActivity::class.java).putExtra("type", CONFIRM).putExtra("pwd", pwd))
                    // Finishing here keeps the SET screen off the back stack, so back from CONFIRM
                    // goes past it.
                    finish()
                }
                // A mismatch keeps the user here to try again; for example, 1234 then 1243 is
                // refused and nothing is stored.
                type == CONFIRM && pwd != intent.getStringExtra("pwd") -> Ts.show(this, "两次输入的密码不一致")
                type == CONFIRM -> {
                    app.setTeenagersPwd(pwd)
                    app.setTeenagersModeStatus(true)
                    finish()
                }
                // Only the CLOSE step reaches this check, because SET and CONFIRM are handled
                // above.
                !app.checkTeenagersPwd(pwd) -> Ts.show(this, "密码错误")
                else -> {
                    app.setTeenagersModeStatus(false)
                    // Starts the app's launch activity in a fresh task, clearing every screen left
                    // from while the mode was on.
                    startActivity(packageManager.getLaunchIntentForPackage(packageName)!!
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
            }
        }
    }

    companion object {
        const val SET = 0
        const val CONFIRM = 1
        const val CLOSE = 2
    }
}
