// Stand-in of EaseCallKit (not served: native RTC and a server): calls are a device/RTC service, so starting one only
// reports that calls are not available.
package com.hyphenate.easecallkit;

import android.content.Context;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.util.EMLog;

import java.util.Map;

public class EaseCallKit {
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores ext and callActivity; EaseCallKit itself starts the call in that activity.
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> callActivity) {
        EMLog.i("EaseCallKit", type + " to " + user + ": calls are not available");
        Context context = EMClient.getInstance().getContext();
        if (context != null) {
            Toast.makeText(context, "通话功能不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
