/*
 * Turns Android permission strings into one display text built from localized group names.
 * permissionsToNames maps each permission to a string resource, merges permissions that share a
 * group and keeps the first-seen order. listToString joins the result with the "、" separator, and
 * getPermissionString chains the two. Several groups depend on the running SDK level, so the same
 * input can give different text on different Android versions, and permissions the switch does not
 * know are dropped without notice.
 */
package com.galnera.application.utils;

import android.content.Context;
import android.os.Build;

import com.galnera.tken.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {

/**
 * Example: [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives the camera name, then the
 * storage name only once, joined as camera、storage.
 */
public static String getPermissionString(Context context, List<String> permissions) {

    List<String> permissionsName = permissionsToNames(context, permissions);
    return listToString(permissionsName);
}

/**
 * Returns "" for a null or empty list; otherwise a separator goes before every name except the
 * first.
 */
public static String listToString(List<String> permissionsName) {

    if (permissionsName == null || permissionsName.isEmpty()) {
        return "";
    }

    StringBuilder builder = new StringBuilder();
    for (String s : permissionsName) {

        // An empty builder marks the first name, which goes in without a separator; if that first
        // name is itself "", the builder stays empty and the next name is also added without one.
        if (builder.length() == 0) {
            builder.append(s);
            continue;
        }

            // For example, names A, B and C give A、B、C, and a single name gives just that name.
            builder.append("、");
            builder.append(s);
    }



    return builder.toString();
}

public static List<String> permissionsToNames(Context context, List<String> permissions) {

    // The result list; a null context or null permissions list returns it empty instead of
    // throwing.
    List<String> permissionsName = new ArrayList<>();

    if (context == null) {
        return permissionsName;
    }
    if (permissions == null) {
        return permissionsName;
    }

    // Elements must not be null, because a switch on a null String throws NullPointerException.
    // Each case looks up its label and adds it only if it is absent, so the list never holds
    // duplicates.
    for (String s : permissions) {

        switch (s) {

            // Fall-through: read and write storage share one label.
            case "android.permission.READ_EXTERNAL_STORAGE":

            case "android.permission.WRITE_EXTERNAL_STORAGE":
                String storage = context.getString(R.string.common_permission_storage);
                if (!permissionsName.contains(storage)) {
                    permissionsName.add(storage);
                }
                break;

            // Read and write calendar share one label.
            case "android.permission.READ_CALENDAR":

            case "android.permission.WRITE_CALENDAR":
                String calendar = context.getString(R.string.common_permission_calendar);
                if (!permissionsName.contains(calendar)) {
                    permissionsName.add(calendar);
                }
                break;

            // Camera and microphone each map a single permission to a single label.
            case "android.permission.CAMERA":
                String camera = context.getString(R.string.common_permission_camera);
                if (!permissionsName.contains(camera)) {
                    permissionsName.add(camera);
                }
                break;

            case "android.permission.RECORD_AUDIO":
                String audio = context.getString(R.string.common_permission_microphone);
                if (!permissionsName.contains(audio)) {
                    permissionsName.add(audio);
                }
                break;

            // All of these phone-related permissions collapse into one phone label.
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.USE_SIP":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.ANSWER_PHONE_CALLS":
                String phone = context.getString(R.string.common_permission_phone);
                if (!permissionsName.contains(phone)) {
                    permissionsName.add(phone);
                }
                break;

            // Account and contact permissions share the contacts label.
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
                String contacts = context.getString(R.string.common_permission_contacts);
                if (!permissionsName.contains(contacts)) {
                    permissionsName.add(contacts);
                }
                break;

            // All three location permissions produce one label, chosen by looking at the whole
            // input list rather than only the current element.
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                String location;
                // On Android 10 (Q) or later, a request holding only ACCESS_BACKGROUND_LOCATION
                // gets the background label; if fine or coarse location is also in the list, even
                // the background entry gets the ordinary label. For example,
                // [ACCESS_BACKGROUND_LOCATION] on API 29 shows the background name, while
                // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] shows one ordinary location
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                    location = context.getString(R.string.common_permission_location_background);
                } else {
                    location = context.getString(R.string.common_permission_location);
                }
                if (!permissionsName.contains(location)) {
                    permissionsName.add(location);
                }
                break;

            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                String callLog;
                // Below Q the call-log permissions reuse the phone label, so the contains check
                // merges them with any phone permission in the same request into one entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    callLog = context.getString(R.string.common_permission_call_log);
                } else {
                    callLog = context.getString(R.string.common_permission_phone);
                }
                if (!permissionsName.contains(callLog)) {
                    permissionsName.add(callLog);
                }
                break;

            // The five SMS and MMS permissions share one label.
            case "android.permission.READ_SMS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.RECEIVE_WAP_PUSH":
                String sms = context.getString(R.string.common_permission_sms);
                if (!permissionsName.contains(sms)) {
                    permissionsName.add(sms);
                }
                break;

            // Each single-permission case below follows the same pattern: look up the resource and
            // add it only if it is absent.
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                String install = context.getString(R.string.common_permission_install);
                if (!permissionsName.contains(install)) {
                    permissionsName.add(install);
                }
                break;

            case "android.permission.SYSTEM_ALERT_WINDOW":
                String window = context.getString(R.string.common_permission_window);
                if (!permissionsName.contains(window)) {
                    permissionsName.add(window);
                }
                break;

            case "android.permission.NOTIFICATION_SERVICE":
                String notification = context.getString(R.string.common_permission_notification);
                if (!permissionsName.contains(notification)) {
                    permissionsName.add(notification);
                }
                break;

            case "android.permission.WRITE_SETTINGS":
                String setting = context.getString(R.string.common_permission_setting);
                if (!permissionsName.contains(setting)) {
                    permissionsName.add(setting);
                }
                break;

            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                String notDisturb = context.getString(R.string.common_permission_not_disturb);
                if (!permissionsName.contains(notDisturb)) {
                    permissionsName.add(notDisturb);
                }
                break;

            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                String ignoreBattery = context.getString(R.string.common_permission_ignore_battery);
                if (!permissionsName.contains(ignoreBattery)) {
                    permissionsName.add(ignoreBattery);
                }
                break;

            case "android.permission.PACKAGE_USAGE_STATS":
                String usageStats = context.getString(R.string.common_permission_task);
                if (!permissionsName.contains(usageStats)) {
                    permissionsName.add(usageStats);
                }
                break;

            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                String notificationService = context.getString(R.string.common_permission_notification_listener);
                if (!permissionsName.contains(notificationService)) {
                    permissionsName.add(notificationService);
                }
                break;

            // The label depends on the SDK level: R (API 30) and above use the _30 resource, and
            // lower levels use the _29 one.
            case "android.permission.ACTIVITY_RECOGNITION":
                String activityRecognition;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activityRecognition = context.getString(R.string.common_permission_activity_recognition_30);
                } else {
                    activityRecognition = context.getString(R.string.common_permission_activity_recognition_29);
                }
                if (!permissionsName.contains(activityRecognition)) {
                    permissionsName.add(activityRecognition);
                }
                break;

            case "android.permission.BIND_VPN_SERVICE":
                String vpnService = context.getString(R.string.common_permission_vpn);
                if (!permissionsName.contains(vpnService)) {
                    permissionsName.add(vpnService);
                }
                break;

            case "android.permission.PICTURE_IN_PICTURE":
                String pictureInPicture = context.getString(R.string.common_permission_picture_in_picture);
                if (!permissionsName.contains(pictureInPicture)) {
                    permissionsName.add(pictureInPicture);
                }
                break;

            // Below R this permission adds nothing, so it is left out of the text entirely.
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String manageStorage = context.getString(R.string.common_permission_manage_storage);
                    if (!permissionsName.contains(manageStorage)) {
                        permissionsName.add(manageStorage);
                    }
                }
                break;

            case "android.permission.SCHEDULE_EXACT_ALARM":
                String alarm = context.getString(R.string.common_permission_alarm);
                if (!permissionsName.contains(alarm)) {
                    permissionsName.add(alarm);
                }
                break;

            // This one is also dropped below Q; from Q on it gets its own media-location label.
            case "android.permission.ACCESS_MEDIA_LOCATION":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String mediaLocation = context.getString(R.string.common_permission_media_location);
                    if (!permissionsName.contains(mediaLocation)) {
                        permissionsName.add(mediaLocation);
                    }
                }
                break;

            // Any other permission string is ignored and contributes no name.
            default:
        }
    }

    // The order follows the first permission of each group in the input.
    return permissionsName;
}

}
