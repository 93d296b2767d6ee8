// Stand-in of the Baidu location SDK (device service): reports the last fix Android's LocationManager holds
// (GPS, network or fused) to every registered listener, or locType TypeCriteriaException when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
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
        Location fix = lastKnown();
        BDLocation result = new BDLocation(fix, fix != null && option.needAddress ? address(fix) : null);
        if (option.scanSpan >= 1000) handler.postDelayed(tick, option.scanSpan);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(result);
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException ignored) { // no permission or no such provider
            }
        }
        return best;
    }

    private Address address(Location l) {
        try {
            List<Address> list = new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
