// Stand-in of Baidu Mobstat analytics (plain stand-in): keeps the consent flag, sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private static boolean authorized;

    private StatService() { }

    public static void setAuthorizedState(Context context, boolean state) { authorized = state; }

    public static void init(Context context, String appKey, String channel) {
        Log.i("StatService", "analytics not sent here (authorized=" + authorized + ", channel " + channel + ")");
    }

    public static void start(Context context) { }
}
