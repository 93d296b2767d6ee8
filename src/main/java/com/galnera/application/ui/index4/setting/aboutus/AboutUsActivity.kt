/*
 * Shows the about screen: it sets the top bar title and wires the back button. Two rows open
 * agreement pages in WebViewActivity by adding a key query parameter to ApiService().web_page. A
 * label shows the app name and version.
 */
package com.galnera.application.ui.index4.setting.aboutus

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels

import com.blankj.utilcode.util.AppUtils
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.tken.R

class AboutUsActivity : BaseActivity() {
    private val viewModel by viewModels<AboutUsViewModel>()


    override fun getLayoutRes(): Int = R.layout.activity_about_us

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "关于我们"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.ll_ab1).setOnClickListener {
            // Only a query string starting with '?' is appended, so web_page must not already
            // carry one, or the URL would get a second '?'.
            WebViewActivity.loadUrl(mContext, ApiService().web_page+"?key=useragreement", "用户协议")
        }
        findViewById<TextView>(R.id.ll_ab2).setOnClickListener {
            WebViewActivity.loadUrl(mContext, ApiService().web_page+"?key=privacypolicy", "隐私政策")
        }
    }

    override fun processLogic() {
        // For app name X and version name 1.2.0, the label reads "XV1.2.0", with no space before
        // V.
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.app_name)+"V"+AppUtils.getAppVersionName()
    }
}
