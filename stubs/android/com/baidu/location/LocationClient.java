// Stand-in of the Baidu location SDK (device service): reports the last fix Android's LocationManager holds
// (GPS, network or fused) to every registered listener, or locType TypeCriteriaException when there is none.
package com.baidu.location;

import stubs.device.DeviceLocation;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable tick = this::locate;

    public LocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public void registerLocationListener(BDAbstractLocationListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }
    public String getVersion() { return "stand-in 1.0"; }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void locate() {
        Location fix = DeviceLocation.lastKnown(context);
        // The coordinate type set through setCoorType is not used here, so the fix keeps the
        // device's own coordinates, unlike the Baidu SDK, which returns it in the requested
        // system.
        BDLocation result = new BDLocation(fix, fix != null && option.needAddress ? DeviceLocation.address(context, fix) : null);
        if (option.scanSpan >= 1000) handler.postDelayed(tick, option.scanSpan);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(result);
    }


}
