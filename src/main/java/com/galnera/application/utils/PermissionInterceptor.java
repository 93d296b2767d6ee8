package com.galnera.application.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * After a denial, tells the user which permissions are missing; when they are denied for good,
 * offers the app's settings page, the only place left to grant them.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, never);
        String names = PermissionNameConvert.getPermissionString(activity, deniedPermissions);
        String what = names.isEmpty() ? "the requested" : names;
        if (!never) {
            Toast.makeText(activity, "Permission denied: please grant " + what + " permission", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage(what + " permission was denied for good. Grant it in the app's settings.")
                .setPositiveButton("Settings", (d, w) -> XXPermissions.startPermissionActivity(activity, deniedPermissions))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
