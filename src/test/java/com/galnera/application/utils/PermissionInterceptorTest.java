/*
 * Checks what PermissionInterceptor does when location permissions are refused for good. The
 * XXPermissions request goes out through the platform's permission request activity, and both
 * answers come back denied. onDenied then receives both permissions with doNotAskAgain true, and
 * the interceptor shows an AlertDialog whose message starts with the location-permission text. Its
 * positive button must open the app's details page in system Settings. Robolectric shadows supply
 * the denials and record the requests and started activities, and the main looper is idled after
 * each step so posted callbacks run.
 */
package com.galnera.application.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionInterceptorTest {

    @Test
    public void deniedForGood_callbackRunsAndUserIsSentToSettings() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Denying them in the shadow application makes the library find them missing, so a real
        // request is issued instead of an immediate grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION);
        List<String> denied = new ArrayList<>();
        // A one-element array lets the anonymous callback store the flag, since captured locals
        // must be effectively final.
        boolean[] never = new boolean[1];

        XXPermissions.with(activity).permission(Permission.ACCESS_FINE_LOCATION).permission(Permission.ACCESS_COARSE_LOCATION)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override public void onGranted(List<String> permissions, boolean all) { }
                    @Override public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        denied.addAll(permissions);
                        never[0] = doNotAskAgain;
                    }
                });
        // The system dialog's answer: both refused (no rationale left, so denied for good).
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request is first handed to an activity started with the platform's
        // permission-request action, and the test checks that before answering.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Calling the activity directly plays the user's answer. The two DENIED codes line up, in
        // order, with the two requested permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling runs the library's posted result handling and the interceptor's dialog before
        // anything is asserted.
        ShadowLooper.idleMainLooper();

        assertEquals(2, denied.size());
        assertTrue(never[0]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("定位权限"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button must lead to this app's entry in system Settings, the only place a
        // permission denied for good can still be granted.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
