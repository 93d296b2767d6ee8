// Stand-in of Bugly crash reporting (native SDK; plain stand-in): records the app id, reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() { }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting not available here (app id " + appId + ")");
    }
}
