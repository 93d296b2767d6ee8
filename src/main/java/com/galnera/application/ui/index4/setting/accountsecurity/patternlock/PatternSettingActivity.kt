/*
 * Drives a gesture-pattern screen that either records a new unlock pattern or checks a drawn one,
 * depending on the integer "type" extra read in initAll. Each completed stroke goes to
 * PatternHelper, and its isOk result sets the error state of the lock view and the indicator and
 * the colour of the message text. With auto-clean on, the lock view clears after each stroke, and
 * finishIfNeeded then asks the helper whether the flow is done. On completion the pattern lock is
 * marked enabled on the application and the screen closes, opening MainActivity first when
 * checking.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.patternlock

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.galnera.application.MyApplication
import com.galnera.application.ui.main.MainActivity
import com.galnera.application.utils.pattern.PatternHelper
import com.galnera.mylibrary.base.BaseActivity
import com.hyphenate.chatdemo.R

/**
 * （设置）手势密码界面
 */
class PatternSettingActivity : BaseActivity() {
    private var patternHelper: PatternHelper? = null
    /**
     * Any value other than 1 behaves as setting mode, because every branch below tests only for 1.
     */
    private var type: Int = 0//0设置   1:验证

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.activity_pattern_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<PatternLockerView>(R.id.patternLockerView)?.apply {
            this.setOnPatternChangedListener(object : OnPatternChangeListener {
                override fun onStart(view: PatternLockerView) {
                }

                // The stroke is judged first, so the helper's isOk and message are current when
                // the views and text are updated below.
                override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                    val isError = !isPatternOk(hitIndexList)
                    view.updateStatus(isError)
                    val indicatorView = findViewById<PatternIndicatorView>(R.id.patternIndicatorView)
                    indicatorView?.updateState(hitIndexList, isError)
                    updateMsg()
                }

                // Ending the flow waits for the clear, so the result of the last stroke stays
                // visible until auto-clean removes it.
                override fun onClear(view: PatternLockerView) {
                    finishIfNeeded()
                }

                override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
                }
            })
        }
        findViewById<PatternLockerView>(R.id.patternLockerView).setEnableAutoClean(true)
        // This is how long the drawn result stays frozen on screen before auto-clean clears it.
        findViewById<PatternLockerView>(R.id.patternLockerView).freezeDuration = 600
        findViewById<PatternLockerView>(R.id.patternLockerView).setEnableHapticFeedback(true)

        // The helper is set after the listener is attached, and isPatternOk falls back to false
        // while it is null.
        patternHelper = PatternHelper()
    }

    override fun initAll() {
        // A missing intent or extra falls back to 0, which is setting mode.
        type = intent?.getIntExtra("type", 0) ?: 0
        if (type == 1) {
            findViewById<TextView>(com.galnera.tken.R.id.tv_topbar_title).text = "手势密码验证"
            findViewById<TextView>(R.id.textMsg).text = "验证解锁图案"
        } else {
            findViewById<TextView>(com.galnera.tken.R.id.tv_topbar_title).text = "设置手势密码"
            findViewById<TextView>(R.id.textMsg).text = "设置解锁图案"
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(com.galnera.tken.R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Both branches feed the same helper, so isOk reflects whichever validation just ran, and a
     * null helper counts as an error.
     */
    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        if (type == 1) {
            patternHelper?.validateForChecking(hitIndexList)
        } else {
            patternHelper?.validateForSetting(hitIndexList)
        }

        return patternHelper?.isOk ?: false
    }

    private fun updateMsg() {
        findViewById<TextView>(R.id.textMsg).text = patternHelper?.message
        // The text is blue only when isOk is true; a failed stroke or a null helper makes it red.
        findViewById<TextView>(R.id.textMsg).setTextColor(if (patternHelper?.isOk == true)
            ContextCompat.getColor(this, com.galnera.tken.R.color.colorBlue)
        else
            ContextCompat.getColor(this, com.galnera.tken.R.color.red)
        )
    }

    private fun finishIfNeeded() {
        if (patternHelper?.isFinish == true) {
            // The lock is marked enabled in both modes before the screen closes.
            MyApplication.getInstance().setPatternLockStatus(true)
            if (type == 1) {
                // The bundle is empty, so MainActivity receives no extras from this screen.
                val b: Bundle =
                    bundleOf(
                    )
                startActivity(Intent(this@PatternSettingActivity, MainActivity::class.java).putExtras(b))
            }
            finish()
        }
    }
}
