// Stand-in of the AMap location SDK (device service): reports the last fix Android's LocationManager
// holds (GPS, network or fused; address from the device's Geocoder), or an error code when there is none.
package com.amap.api.location;

import stubs.device.DeviceLocation;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;


public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;
    private static String apiKey;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation last;
    private final Runnable tick = this::locate;

    /** Throws until the privacy dialog was shown and agreed to, as the SDK requires. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("AMap privacy policy not agreed");
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) { privacyShown = contains && show; }
    public static void updatePrivacyAgree(Context context, boolean agree) { privacyAgreed = agree; }
    /**
     * The key is only stored here; the AMap SDK uses it to authorize its location requests.
     */
    public static void setApiKey(String key) { apiKey = key; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public AMapLocation getLastKnownLocation() { return last; }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() { handler.removeCallbacks(tick); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        // No new position is ever requested, unlike the SDK, which actively locates the device.
        Location fix = DeviceLocation.lastKnown(context);
        AMapLocation result;
        if (fix == null) result = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
        else if (!option.isMockEnable() && fix.isFromMockProvider()) result = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "mock location");
        else result = last = new AMapLocation(fix, option.isNeedAddress() ? DeviceLocation.address(context, fix) : null);
        if (!option.isOnceLocation()) handler.postDelayed(tick, option.getInterval());
        if (listener != null) listener.onLocationChanged(result);
    }


}
