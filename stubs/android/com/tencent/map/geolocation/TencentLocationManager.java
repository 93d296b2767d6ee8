// Stand-in of the Tencent location SDK (device service): reports the last fix Android's LocationManager
// holds (GPS, network or fused) every request interval, or error ERROR_NO_FIX when there is none.
package com.tencent.map.geolocation;

import stubs.device.DeviceLocation;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final int ERROR_NO_PRIVACY = 1, ERROR_NO_FIX = 404;
    private static TencentLocationManager instance;
    private static boolean privacyAgreed;
    private static String appKey;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) { privacyAgreed = agree; }
    public static void setAppKey(String key) { appKey = key; }
    public static void setApiKey(String key) { appKey = key; }

    /** 0 when updates start; ERROR_NO_PRIVACY before the user agreed to the privacy policy. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!privacyAgreed) return ERROR_NO_PRIVACY;
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                Location fix = DeviceLocation.lastKnown(context);
                if (fix == null) listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
                else listener.onLocationChanged(new TencentLocation(fix, request.requestLevel > 0 ? DeviceLocation.address(context, fix) : null), 0, "OK");
                if (updates.get(listener) == this) handler.postDelayed(this, request.interval);
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) handler.removeCallbacks(tick);
    }


}
