/*
 * Shows the account passed in the "account" extra. On submit it posts that account, together with
 * the "image" extra, through RealPersonApi. A successful answer shows the server's message and
 * closes the screen.
 */
package com.galnera.application.ui.index4.authenticationcenter.realperson2

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** Step two of the real-person check: confirms the WeChat account and photo of step one and submits them. */
class RealPersonActivity : BaseActivity() {
    override fun getLayoutRes() = R.layout.activity_real_person

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "真人认证"
        // A missing "account" extra prints as the text null, because a Kotlin string template
        // renders null that way.
        findViewById<TextView>(R.id.tv_content).text = "微信号：${intent.getStringExtra("account")}\n提交后将由客服添加该微信进行视频核验"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // Both extras are read again on every tap. Nothing disables the button, so each tap
            // posts a new request.
            EasyHttp.post(this).api(RealPersonApi().setParameters(intent.getStringExtra("account"), intent.getStringExtra("image")))
                .request(object : HttpCallback<HttpBaseData<String>>(this) {
                    override fun onSucceed(result: HttpBaseData<String>?) {
                        ToastUtils.showShort(result?.message)
                        // finish() is reached only from onSucceed.
                        finish()
                    }
                })
        }
    }

    override fun processLogic() {}
}
