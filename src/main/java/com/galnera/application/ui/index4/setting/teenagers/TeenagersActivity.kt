/*
 * Shows whether teenager mode is on. The button opens the password screen in SET mode when the
 * mode is off, or CLOSE mode when it is on.
 */
package com.galnera.application.ui.index4.setting.teenagers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnera.application.MyApplication
import com.hyphenate.chatdemo.databinding.ActivityTeenagersBinding

/** Teenager mode: while it is on the app shows only this screen; turning it off asks for its password. */
class TeenagersActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTeenagersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenagersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSubmit.setOnClickListener {
            // The flag is read at tap time, so it reflects any change made on the password screen.
            val type = if (MyApplication.getInstance().teenagersModeStatus) TeenagersPwdActivity.CLOSE else TeenagersPwdActivity.SET
            startActivity(Intent(this, TeenagersPwdActivity::class.java).putExtra("type", type))
        }
    }

    /**
     * The state is read again on every resume, so returning from the password screen shows it
     * without a reload.
     */
    override fun onResume() {
        super.onResume()
        val on = MyApplication.getInstance().teenagersModeStatus
        binding.tvTeenagersStatus.text = if (on) "青少年模式已开启" else "青少年模式未开启"
        binding.btnSubmit.text = if (on) "关闭青少年模式" else "开启青少年模式"
    }
}
