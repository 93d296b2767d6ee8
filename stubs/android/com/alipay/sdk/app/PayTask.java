// Stand-in of the Alipay SDK's PayTask (billing SDK; plain stand-in): nothing is paid; the result says Alipay is not installed.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) { }

    /** Blocking, like the SDK; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored and the result is fixed, unlike the SDK.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4001");
        result.put("memo", "Alipay is not installed");
        result.put("result", "");
        return result;
    }
}
