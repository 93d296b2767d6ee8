/*
 * Maps each activity declared in the app's own manifest from its simple class name to its full
 * class name, then starts the matching activity by that short name. initTUIRouter fills the shared
 * static map and keeps the application context. startActivity runs that setup itself the first
 * time, looks the name up, and launches from the top activity, or from the application context
 * when there is none.
 */
package com.galnera.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/** Starts the app's activities by simple class name (e.g. "TopicDetailActivity"), as listed in the manifest. */
public class TUIUtils {
    private static final Map<String, String> ACTIVITIES = new HashMap<>();
    private static Context appContext;

    public static void initTUIRouter(Context context) {
        appContext = context.getApplicationContext();
        // Clearing first means a second call rebuilds the map rather than mixing in stale entries.
        ACTIVITIES.clear();
        try {
            ActivityInfo[] infos = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (infos == null) return;
            for (ActivityInfo info : infos) {
                // The key is the text after the last dot, e.g. "com.x.ui.TopicDetailActivity"
                // gives "TopicDetailActivity"; if two activities share a simple name, the later
                // one in the array overwrites the earlier.
                ACTIVITIES.put(info.name.substring(info.name.lastIndexOf('.') + 1), info.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TUIUtils", "no package info", e);
        }
    }

    public static void startActivity(String activityName, Bundle param) {
        // appContext is set before the package lookup, so if that lookup failed once, this lazy
        // setup is not retried and every name misses.
        if (appContext == null) initTUIRouter(Utils.getApp());
        String className = ACTIVITIES.get(activityName);
        if (className == null) {
            Log.e("TUIUtils", "no activity named " + activityName);
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : appContext;
        Intent intent = new Intent().setClassName(context, className);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when falling back to appContext.
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (param != null) intent.putExtras(param);
        context.startActivity(intent);
    }
}
