/*
 * Runs the matching screen: on start it requests a match and starts a chronometer counting from
 * zero. A result of code 1 from MatchViewModel decides the outcome. An empty id shows a toast and
 * closes after 6000 ms. A non-empty id opens a chat after a random delay of 0 to 4 seconds.
 * stopCount runs before each of these finishes and again in onDestroy.
 */
package com.galnera.application.ui.index0.match

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.galnera.application.MyApplication
import com.galnera.application.widget.rippleview.RippleView
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.widget.dialog.DialogCommon
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.hyphenate.easecallkit.widget.MyChronometer
import com.makeramen.roundedimageview.RoundedImageView

import java.util.Random

class MatchingActivity: BaseActivity() {

    private val viewModel: MatchViewModel by viewModels()
    private var type = 1
    private var im_id = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_match_ing
    }

    override fun initAll() {
        // 需要沉浸式设计
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // Falls back to 1 both when the extra is absent and when the intent is null.
        type = intent?.getIntExtra("type", 1) ?: 1

        viewModel.requestData()

        // The base is set to the current elapsedRealtime, so the displayed time is measured from
        // the moment the request is sent.
        startCount()
    }

    override fun setListener() {
        // Leaving via onBackPressed still stops the chronometer, because onDestroy calls
        // stopCount.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<RoundedImageView>(com.hyphenate.chatdemo.R.id.iv_center).setOnClickListener {
            if (im_id.isNotEmpty()) {
            }
        }
        findViewById<SleLinearLayout>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {
        // Shows the avatar of MyApplication's user_2 in the centre image.
        ImageLoader.loadHead(mContext, findViewById<RoundedImageView>(com.hyphenate.chatdemo.R.id.iv_center), MyApplication.getInstance().user_2.avatar)

        viewModel.setRequestSucceedListener { requestCode, data ->
            if (requestCode == 1) {
                // MatchViewModel passes result.data, a nullable String, under code 1, so this cast
                // matches what it sends.
                val id = data as String?
                if (id.isNullOrEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        ToastUtils.showShort("未匹配到用户")
                        stopCount()
                        finish()
                    }, 6000)
                } else {
                    // nextInt(5) returns 0 to 4, so the delay is one of 0, 1000, 2000, 3000 or
                    // 4000 ms; for example, 3 gives 3000 ms.
                    var randomTime = Random().nextInt(5)
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The user may have left during the delay, so the chat opens only if this
                        // activity is still alive.
                        if (ActivityUtils.isActivityAlive(mContext)) {
                            ChatActivity.actionStart(mContext, id, "", 1)
                            stopCount()
                            finish()
                        }
                    }, randomTime.toLong() * 1000)
                }
            }
        }
    }

    override fun onDestroy() {
        stopCount()
        super.onDestroy()
    }

    /**
     * Hides the ripple and then, 500 ms later, shows a non-cancelable dialog. Position 0 closes
     * this activity. Position 1 shows the ripple again and repeats the match request.
     */
    private fun showMatchDialog(msg: String) {
        findViewById<RippleView>(com.hyphenate.chatdemo.R.id.rippleView).setVisibility(View.GONE)
        Handler(Looper.getMainLooper()).postDelayed({
            val dialogCommonBean = DialogCommonBean().apply {
                this.btnTextL = "退出"
                this.btnTextR = "继续匹配"
            }
            DialogCommon(mContext, msg, "", dialogCommonBean) { position: Int ->
                when (position) {
                    0 -> {
                        ActivityUtils.finishActivity(this@MatchingActivity, true)
                    }
                    1 -> {
                        findViewById<RippleView>(com.hyphenate.chatdemo.R.id.rippleView).setVisibility(View.VISIBLE)
                        viewModel.requestData()
                    }
                }
            }.apply { setCancelable(false) }.show()
        }, 500)

    }

    private fun startCount() {
        // The chronometer is looked up again on each call, and nothing happens if the layout lacks
        // it.
        if (findViewById<MyChronometer>(com.hyphenate.chatdemo.R.id.chronometer) != null) {
            findViewById<MyChronometer>(com.hyphenate.chatdemo.R.id.chronometer).setBase(SystemClock.elapsedRealtime())
            findViewById<MyChronometer>(com.hyphenate.chatdemo.R.id.chronometer).start()
        }
    }

    private fun stopCount() {
        if (findViewById<MyChronometer>(com.hyphenate.chatdemo.R.id.chronometer) != null) {
            findViewById<MyChronometer>(com.hyphenate.chatdemo.R.id.chronometer).stop()
        }
    }

}
