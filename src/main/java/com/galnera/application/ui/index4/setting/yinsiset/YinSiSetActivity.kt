/*
 * Shows three on/off switches for account privacy flags and lets a VIP user toggle each one on the
 * server. onResume asks the shared AccountSecurityViewModel for data, and the observer registered
 * in processLogic repaints each switch image from the power fields. A tap reads the same cached
 * data to decide whether to send "0" or "1". A user without VIP is sent to VipActivity instead,
 * and no request is made.
 */
package com.galnera.application.ui.index4.setting.yinsiset

import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityViewModel
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R
import kotlinx.android.synthetic.main.activity_yin_si_set.*

class YinSiSetActivity : BaseActivity() {

    // This is the account security view model, reused here. Its data LiveData supplies the wallet
    // and power fields that both the observer and setPower read.
    private val viewModel: AccountSecurityViewModel by viewModels()

    override fun getLayoutRes(): Int {
        return R.layout.activity_yin_si_set
    }

    override fun initAll() {
        tv_topbar_title.text = "隐私设置"
    }

    // Data is reloaded on every resume, so switch states and VIP status are read again after the
    // user returns from VipActivity.
    override fun onResume() {
        super.onResume()
        viewModel.requestData()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        sw_yin_si.doOnClick(300, true) {
            setPower(1)
        }
        sw_yin_shen.doOnClick(300, true) {
            setPower(2)
        }
        sw_wu_hen.doOnClick(300, true) {
            setPower(3)
        }
    }

    // type picks the flag: 1 is yinshen, 2 is yinsi and 3 is wuhen. Each branch sends the opposite
    // of the cached value. For example, a cached yinsi of 1 sends "0", while any other value, or
    // no data yet, sends "1".
    private fun setPower(type: Int) {
        // If data has not loaded yet, the null-safe chain makes isVip false, so the user is
        // treated as non-VIP and redirected.
        val isVip = viewModel.data.value?.wallet?.is_vip == 1
        if (!isVip) {
            ToastUtils.showLong("请先开通会员")
            ActivityUtils.startActivity(VipActivity::class.java)
            return
        }
        when (type) {
            1 -> {
                if (viewModel.data.value?.power?.yinshen == 1) {
                    viewModel.justRequest(YinSiSetApi().setYinshen("0"), false)
                } else {
                    viewModel.justRequest(YinSiSetApi().setYinshen("1"), false)
                }
            }
            2 -> {
                if (viewModel.data.value?.power?.yinsi == 1) {
                    viewModel.justRequest(YinSiSetApi().setYinsi("0"), false)
                } else {
                    viewModel.justRequest(YinSiSetApi().setYinsi("1"), false)
                }
            }
            3 -> {
                if (viewModel.data.value?.power?.wuhen == 1) {
                    viewModel.justRequest(YinSiSetApi().setWuhen("0"), false)
                } else {
                    viewModel.justRequest(YinSiSetApi().setWuhen("1"), false)
                }
            }
        }
    }

    override fun processLogic() {
        // it.power is read without null checks, so this observer expects every posted data object
        // to carry a power field. A flag of 1 shows the on image, and any other value shows the
        // off image.
        viewModel.data.observe(this) {
            if (it.power.yinshen == 1) {
                sw_yin_si.setImageResource(R.mipmap.ic_switch_on)
            } else {
                sw_yin_si.setImageResource(R.mipmap.ic_switch_off)
            }
            if (it.power.yinsi == 1) {
                sw_yin_shen.setImageResource(R.mipmap.ic_switch_on)
            } else {
                sw_yin_shen.setImageResource(R.mipmap.ic_switch_off)
            }
            if (it.power.wuhen == 1) {
                sw_wu_hen.setImageResource(R.mipmap.ic_switch_on)
            } else {
                sw_wu_hen.setImageResource(R.mipmap.ic_switch_off)
            }
        }
        // A succeeded request reported with type 1 reloads data, and the observer above then
        // repaints the switches. Other types do nothing here.
        viewModel.setRequestSucceedListener { type, message ->
            when (type) {
                1 -> {
                    viewModel.requestData()
                }
                else -> {
                }
            }
        }
    }
}
