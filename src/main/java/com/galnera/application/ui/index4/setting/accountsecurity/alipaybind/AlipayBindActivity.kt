/*
 * Form for binding or replacing an Alipay account. processLogic observes two view-model streams.
 * Real-name info fills the name and ID-number fields. Existing Alipay info, when it carries an id,
 * stores that id, fills the account field and switches the labels to replace mode. The submit
 * click needs only a non-empty account and sends it with the stored id or null. The view model's
 * success callback with type 1 then closes the screen.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.alipaybind

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class AlipayBindActivity : BaseActivity() {

    private val viewModel: AlipayBindViewModel by viewModels()

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        findViewById<TextView>(R.id.tv_topbar_title).text = "绑定支付宝"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            val accountStr = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_account).text.toString()
            val nameStr = findViewById<TextView>(com.hyphenate.chatdemo.R.id.et_name).text.toString()
            val idNumberStr = findViewById<TextView>(com.hyphenate.chatdemo.R.id.et_id_number).text.toString()
            if (accountStr.isEmpty()){
                ToastUtils.showShort("请输入支付宝账号")
                return@setOnClickListener
            }
            // No id yet means a new binding
            val api = AlipayBindApi()
                .setId(if (id.isEmpty()) null else id)
                .setPay_no(accountStr)
            viewModel.alipayBind(api)

        }
    }

    override fun processLogic() {

        viewModel.getRealNameInfo().observe(this, Observer {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.et_name).text = it?.truename ?: ""
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.et_id_number).text = it?.idcard ?: ""
        })

        viewModel.getAlipayInfo().observe(this, Observer {
            // Info without an id leaves the screen in new-binding mode, with id still empty.
            if (it?.id.isNullOrEmpty()) return@Observer
            id = it?.id ?:""
            findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_account).setText(it?.pay_no ?: "")
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_title).text = "当前绑定支付宝"
            findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).text = "更换支付宝"
            findViewById<TextView>(R.id.tv_topbar_title).text = "支付宝信息"
        })

        // Only type 1, which alipayBind reports, is acted on here.
        viewModel.setRequestSucceedListener { type, response ->
            if (type == 1) {
                finish()
            }
        }
    }

    /**
     * Shared by the Alipay info observer, which writes it, and the submit click, which reads it; a
     * submit before that info arrives sends a null id.
     */
    private var id = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_alipay_bind
    }
}
