/*
 * Handles XXPermissions denials. The caller's callback is told first. The user then sees a short
 * toast for an ordinary denial, or a dialog for a permanent one.
 */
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
        // The callback hears of the denial before any UI appears, so the caller's own handling
        // never waits on the dialog.
        if (callback != null) callback.onDenied(deniedPermissions, never);
        String names = PermissionNameConvert.getPermissionString(activity, deniedPermissions);
        // When no names come back, a generic word stands in so the message still reads as a
        // sentence.
        String what = names.isEmpty() ? "所需" : names;
        if (!never) {
            Toast.makeText(activity, "权限被拒绝，请授予" + what + "权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // The positive button opens the permission settings for just the denied list. The negative
        // button has no listener and only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage(what + "权限已被永久拒绝，请在应用设置中授予")
                .setPositiveButton("去设置", (d, w) -> XXPermissions.startPermissionActivity(activity, deniedPermissions))
                .setNegativeButton("取消", null)
                .show();
    }
}
