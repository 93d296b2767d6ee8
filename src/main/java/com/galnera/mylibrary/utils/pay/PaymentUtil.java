/*
 * Starts payments with order data prepared by the server. payAlipay runs the Alipay SDK's blocking
 * payV2 on a new thread and reports back on the UI thread with a toast. payWxPayment checks the
 * order and the WeChat app, fills a PayReq and sends it. When any step fails, it toasts and posts
 * a failure event.
 */
package com.galnera.mylibrary.utils.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Hands server-signed orders to the payment apps. WeChat reports back through WXPayEntryActivity;
 * when WeChat cannot even be asked, the failure is posted here on the same wx_pay_failed key.
 * Alipay answers synchronously, so its outcome is only shown; screens re-check with the server.
 */
public final class PaymentUtil {

    public static void payAlipay(Context context, String orderStr) {
        // context must be an Activity, because both PayTask and runOnUiThread need one.
        Activity activity = (Activity) context;
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderStr, true);
            // Only a resultStatus of exactly "9000" counts as paid; anything else, including a
            // missing status, shows the failure text with memo.
            boolean paid = "9000".equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> ToastUtils.showShort(paid ? "支付成功" : "支付失败：" + result.get("memo")));
        }).start();
    }

    public static void payWxPayment(IWXAPI api, WxPayInfo info) {
        String error = null;
        if (info == null) {
            error = "订单信息为空";
        } else if (!api.isWXAppInstalled()) {
            error = "微信未安装";
        } else {
            PayReq req = new PayReq();
            req.appId = info.appid;
            req.partnerId = info.partnerid;
            req.prepayId = info.prepayid;
            req.packageValue = info.packageValue;
            req.nonceStr = info.noncestr;
            req.timeStamp = info.timestamp;
            req.sign = info.sign;
            // The order's app id is registered before sendReq, and a false return from sendReq
            // becomes the third error case.
            api.registerApp(info.appid);
            if (!api.sendReq(req)) error = "无法调起微信支付";
        }
        if (error != null) {
            ToastUtils.showShort(error);
            LiveDataBus.get().with("wx_pay_failed").postValue(new PayEvent(1, error));
        }
    }
}
