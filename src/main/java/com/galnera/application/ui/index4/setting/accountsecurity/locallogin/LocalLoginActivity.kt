/*
 * Shows two switches, for pattern lock and fingerprint login, whose states live in flags on
 * MyApplication and are drawn by refreshStatus. Turning either switch off just clears its flag and
 * redraws. Turning pattern on opens PatternSettingActivity with type 0. Turning fingerprint on
 * runs a FingerManager support check and sets the flag only after a successful scan. onResume
 * redraws both switches, so a change made on another screen shows up on return.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.locallogin

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.codersun.fingerprintcompat.AonFingerChangeCallback
import com.codersun.fingerprintcompat.FingerManager
import com.codersun.fingerprintcompat.SimpleFingerCheckCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityViewModel
import com.galnera.application.ui.index4.setting.accountsecurity.patternlock.PatternSettingActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class LocalLoginActivity : BaseActivity() {
    private val viewModel by viewModels<AccountSecurityViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_local_login
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "手势/指纹登录"
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        // Going from on to off is handled here. Going from off to on is left to
        // PatternSettingActivity, and this switch image only changes when refreshStatus runs in
        // onResume.
        findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_pattern).setOnClickListener {
            if (MyApplication.getInstance().patternLockStatus) {
                MyApplication.getInstance().patternLockStatus = false
                refreshStatus()
            } else {
                val bundle = bundleOf(
                    "type" to 0
                )
                val intent = Intent(this, PatternSettingActivity::class.java).putExtras(bundle)
                startActivity(intent)
            }
        }
        findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_face).setOnClickListener {
            if (MyApplication.getInstance().zhiWenLockStatus) {
                MyApplication.getInstance().zhiWenLockStatus = false
                refreshStatus()
            } else {
                // Stores the current fingerprint data before the support check; a failure is only
                // printed, so the check below still runs.
                try {
                    FingerManager.updateFingerData(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The support result picks the branch. No sensor and no enrolled fingerprints each
                // only show a toast and leave the flag false. SUPPORT builds and starts the scan
                // prompt. Any other result does nothing.
                when (FingerManager.checkSupport(this)) {
                    FingerManager.SupportResult.DEVICE_UNSUPPORTED -> ToastUtils.showShort("您的设备不支持指纹")
                    FingerManager.SupportResult.SUPPORT_WITHOUT_DATA -> ToastUtils.showShort("请在系统录入指纹后再验证")
                    FingerManager.SupportResult.SUPPORT -> FingerManager.build()
                        .setApplication(application)
                        .setTitle("指纹验证")
                        .setDes("请按下指纹")
                        .setNegativeText("取消")
                        .setFingerCheckCallback(object : SimpleFingerCheckCallback() {
                            // This is the only path that turns fingerprint login on; the flag is
                            // set before refreshStatus so the switch draws as on.
                            override fun onSucceed() {
                                MyApplication.getInstance().zhiWenLockStatus = true
                                refreshStatus()
                                ToastUtils.showShort("验证成功")
                            }

                            // Errors and cancelling only show a toast and leave the flag false, so
                            // the switch stays off.
                            override fun onError(error: String) {
                                ToastUtils.showShort(error)
                            }

                            override fun onCancel() {
                                ToastUtils.showShort("您取消了识别")
                            }
                        })
                        .setFingerChangeCallback(object : AonFingerChangeCallback() {
                            // When the enrolled fingerprint data changes, stores the current data
                            // again, showing any error as a toast. It then forces fingerprint
                            // login off, so a new successful scan is needed to turn it back on.
                            override fun onFingerDataChange() {
                                ToastUtils.showShort("指纹数据发生了变化，请重新开启指纹登录")
                                try {
                                    FingerManager.updateFingerData(this@LocalLoginActivity)
                                } catch (e: java.lang.Exception) {
                                    ToastUtils.showShort(e.message)
                                }
                                MyApplication.getInstance().zhiWenLockStatus = false
                                refreshStatus()
                            }
                        }).create().startListener(this)
                    else -> {}
                }
            }
        }
    }

    /**
     * Redraws on every return to this screen, which picks up a pattern lock turned on in
     * PatternSettingActivity.
     */
    override fun onResume() {
        super.onResume()
        refreshStatus()
    }

    /**
     * Reads both flags fresh on each call and sets each image to on or off. It keeps no state of
     * its own, so it can be called any number of times.
     */
    fun refreshStatus() {
        if (MyApplication.getInstance().patternLockStatus) {
            findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_pattern).setImageResource(R.mipmap.ic_switch_on)
        } else {
            findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_pattern).setImageResource(R.mipmap.ic_switch_off)
        }
        if (MyApplication.getInstance().zhiWenLockStatus) {
            findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_face).setImageResource(R.mipmap.ic_switch_on)
        } else {
            findViewById<ImageView>(com.hyphenate.chatdemo.R.id.sw_face).setImageResource(R.mipmap.ic_switch_off)
        }
    }
}
