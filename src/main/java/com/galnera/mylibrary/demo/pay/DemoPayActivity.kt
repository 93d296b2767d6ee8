/*
 * A demo payment screen that sets a dark status bar and a title, then wires two buttons to
 * PaymentUtil. The Alipay button passes a fixed, already signed order string to PaymentUtil's
 * Alipay call. The WeChat button builds a WeChat API handle from WxPayInfo's appid and hands both
 * to PaymentUtil's WeChat call. The layout id and the three hooks are overrides of BaseActivity,
 * which also supplies mContext.
 */
package com.galnera.mylibrary.demo.pay

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.mylibrary.R
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.pay.PaymentUtil
import com.galnera.mylibrary.utils.pay.WxPayInfo
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 *@description: 调取支付Demo
 */
class DemoPayActivity:BaseActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_demo_pay
    }

    override fun initAll() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#151515"))
        findViewById<TextView>(R.id.tv_topbar_title).text = "支付Demo"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tv_alipay).setOnClickListener {
            // The string goes to PaymentUtil as one unit, and its trailing sign field belongs with
            // the fields before it, so no part of it is edited here.
            val data = "alipay_sdk=alipay-sdk-php-20161101&app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22body%22%3A%22%5Cu5145%5Cu503c%22%2C%22subject%22%3A%22%5Cu5145%5Cu503c%22%2C%22out_trade_no%22%3A%2220201210892349720224%22%2C%22total_amount%22%3A%2238.00%22%2C%22passback_params%22%3A%22%22%2C%22timeout_express%22%3A%2230m%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fpay.example%2FApi%2FPayment%2FalipayNotify&sign_type=RSA2&timestamp=2020-12-10+16%3A33%3A56&version=1.0&sign=CzmLdLGDo2UE%2FSMGHbJGzp6y5BdplMac0jqVjEsyzNGutVJuLKYunfSGgeFpBc2acuySdLw8RrkMIKGHPxfAZ2DnPiHDfZ1AmwXpKVWOORPSeUH76jcX5MP3bjiQI4uSvkOp1XeEnhSl8WYmIcs6PcxBSCHYUvyukc0ml0QfOvr8oEhfIynFyv6gw5lpsR4Vex78XXGdQ5HFBdkoqzjDqBLs4o4hdM8gAkSavRsnSHG8tZJg%2FPoXJvjM5p0Cu0W6zJFOw5DF44rxwXsQak3K3%2BKkFr500HFJjYQVXQeO69v6hMkVi3qVX9yt9mwjSmz9BMkWbg%2FR3%2F7WkhiHPl30vg%3D%3D"
            aliPayment(data)
        }

        findViewById<TextView>(R.id.tv_wxpay).setOnClickListener {
            ToastUtils.showLong("此处为测试用的空数据，无法直接调起微信")
            // Passing null makes appid null when the handle is built, and PaymentUtil receives
            // null as the order data.
            wxPayment(null)
        }
    }

    fun wxPayment(wxPayInfo: WxPayInfo?) {
        // A new API handle is built on each call, from the current context and the appid, which is
        // null when wxPayInfo is null.
        val iwxapi = WXAPIFactory.createWXAPI(mContext, wxPayInfo?.appid)
        PaymentUtil.payWxPayment(iwxapi, wxPayInfo)
    }

    fun aliPayment(data:String) {
        // mContext comes from BaseActivity, so this works only after that base class has set it.
        PaymentUtil.payAlipay(mContext, data);
    }

    /**
     * Nothing is loaded up front, because the screen only reacts to button clicks.
     */
    override fun processLogic() {

    }
}
