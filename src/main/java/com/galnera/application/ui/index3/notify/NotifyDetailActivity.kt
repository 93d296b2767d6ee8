/*
 * Shows one system notification. initAll passes the id from the launching intent to
 * NotifyViewModel.requestData. processLogic observes the view model's data and puts the returned
 * title in the top bar and the content in tv_content.
 */
package com.galnera.application.ui.index3.notify

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class NotifyDetailActivity : BaseActivity() {
    private val viewModel by viewModels<NotifyViewModel>()

    private var notifyId = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_notify_detail
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "系统通知"
        // A missing intent or "id" extra falls back to 0, and 0 is still sent in the request.
        notifyId = intent?.getIntExtra("id", 0) ?: 0

        viewModel.requestData(notifyId)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
    }

    override fun processLogic() {
        viewModel.data.observe(this) {
            // Replaces the placeholder title set in initAll once the detail arrives.
            findViewById<TextView>(R.id.tv_topbar_title).text = it.title
            // 内容
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).text = it.content
        }
    }
}
