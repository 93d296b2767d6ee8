/*
 * Receives the WeChat SDK's payment callback and turns it into an in-app event. onCreate and
 * onNewIntent hand each incoming intent to the SDK, which calls back onResp. A payment response
 * shows a toast, posts a PayEvent on one of three LiveDataBus keys chosen by the result, then
 * brings the app's launch activity forward and closes this screen. Intents the SDK does not
 * handle, and responses that are not payments, skip the event and just return to the app.
 */
package com.galnera.application.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.galnera.mylibrary.utils.pay.PayEvent;
import com.galnera.tken.R;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 R.layout.pay_result 资源
        setContentView(R.layout.pay_result);

        // 初始化微信API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returning false means the intent is not an SDK callback, so no onResp will
        // follow and the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            returnToApp();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest delivery when this instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            returnToApp();
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // A null response or any command type other than pay returns to the app without posting
        // any event.
        if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            returnToApp();
            finish();
            return;
        }
        // ERR_OK posts code 0 on "wx_pay_success", user cancel posts -2 on "wx_pay_cancel", and
        // every other errCode posts 1 on "wx_pay_failed", so observers must listen on the key for
        // each outcome they care about.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //成功
                ToastUtils.showShort("支付成功");
                PayEvent payEvent = new PayEvent(0, "支付成功");
                LiveDataBus.get().with("wx_pay_success").postValue(payEvent);

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消支付
                ToastUtils.showShort("支付取消");
                payEvent = new PayEvent(-2, "支付取消");
                LiveDataBus.get().with("wx_pay_cancel").postValue(payEvent);
                break;
            default:
                //支付失败
                ToastUtils.showShort("支付失败");
                payEvent = new PayEvent(1, "支付失败");
                LiveDataBus.get().with("wx_pay_failed").postValue(payEvent);
        }
        // 支付完成后返回到你的app
        returnToApp();
        finish();
    }

    /**
     * The launch intent can be null, and then nothing is started and the caller's finish() just
     * closes this screen. CLEAR_TOP with SINGLE_TOP reuses an existing launch activity and drops
     * the screens above it, instead of stacking a new copy.
     */
    private void returnToApp() {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
