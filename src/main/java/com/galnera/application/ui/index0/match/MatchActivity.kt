/*
 * Shows the matching entry screen, with the remaining daily match count taken from
 * MatchViewModel's configData. Submit opens MatchingActivity when the count allows it; otherwise
 * it shows DialogNoMoney, whose confirm leads to the wallet. The gender filter dialog opens from
 * its button and also opens on its own while no choice is stored in MMKV. The config is requested
 * again on every resume, so the count reflects what happened on other screens.
 */
package com.galnera.application.ui.index0.match

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.galnera.application.ui.index4.wallet.Wallet2Activity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.startActivity

class MatchActivity: BaseActivity() {

    private val viewModel: MatchViewModel by viewModels()
    private var type = 1

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        type = intent?.getIntExtra("type", 1) ?: 1

        viewModel.requestConfig()

    }


    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_filter).doOnClick(300, true) {
            showFilterDialog()
        }

        findViewById<SleLinearLayout>(com.hyphenate.chatdemo.R.id.btn_submit).doOnClick(300, true) {
            // A missing config counts as 0 and takes the no-times branch. Positive counts and
            // exactly -1 both let matching start.
            if (viewModel.configData.value?.remain_times ?: 0 > 0 || viewModel.configData.value?.remain_times ?: 0 == -1) {
                startActivity<MatchingActivity>()
            } else {
                ToastUtils.showShort("匹配次数不足")
                showNoMoneyDialog()
            }
        }
    }

    override fun processLogic() {
        // The key stays empty until the filter dialog has been closed or submitted once, since
        // both write it.
        val gender_id = MMKV.defaultMMKV().decodeString("match_gender_selected", "")
        if (gender_id.isNullOrEmpty()) {
            showFilterDialog()
        }

        viewModel.configData.observe(this) {
            // The switch only triggers a toast; the count label and submit button keep working.
            if (it.index_pipei_switch != "1") ToastUtils.showShort("功能暂未开放")

            // The label shows only for positive counts, so both 0 and -1 hide it.
            if (it?.remain_times ?: 0 > 0) {
                findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_times).visibility = View.VISIBLE
                findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_times).text = "(今日剩余${it?.remain_times ?: 0}次)"
            } else {
                findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_times).visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after initAll's request as well, refreshing the count after returning from
        // matching or the wallet.
        viewModel.requestConfig()
    }

    private fun showNoMoneyDialog() {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        DialogNoMoney.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
            override fun result(type: Int, result: Any?) {
                // Only confirm reacts; cancel is handled by the dialog's own dismissal.
                if (type == 1) {
                    startActivity<Wallet2Activity>()
                }
            }
        })?.show(supportFragmentManager, "DialogNoMoney")
    }

    private fun showFilterDialog() {
        val bundle = Bundle()
        bundle.putSerializable("type", 1)
        // The result is ignored; the activity reads the choice from the MMKV key the dialog
        // writes.
        DialogMatchFilter.newInstance(bundle).setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
            override fun result(type: Int, result: Any?) {}
        })?.show(supportFragmentManager, "DialogMatchFilter")
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_match
    }
}
