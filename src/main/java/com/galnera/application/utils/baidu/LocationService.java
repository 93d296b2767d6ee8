/*
 * Wraps one LocationClient, configured once in the constructor. Callers register a listener, call
 * start to get a location through it, then stop and unregister when done.
 */
package com.galnera.application.utils.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The application's one Baidu location client (MyApplication.locationService): screens register
 * their listener, start it for one fix with address (BD09LL, as set for the map SDK) and stop it.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        // Using the application context keeps this long-lived client from holding on to an
        // activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    /**
     * Null listeners are ignored on both register and unregister, so callers need no null check.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public String getSDKVersion() {
        return client.getVersion();
    }
}
