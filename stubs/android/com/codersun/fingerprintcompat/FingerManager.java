// Stand-in of FingerprintCompat (not served; device hardware): there is no fingerprint hardware here, so checkSupport answers DEVICE_UNSUPPORTED.
package com.codersun.fingerprintcompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class FingerManager {
    public enum SupportResult { SUPPORT, SUPPORT_WITHOUT_DATA, DEVICE_UNSUPPORTED }

    private SimpleFingerCheckCallback checkCallback;

    public static SupportResult checkSupport(Context context) { return SupportResult.DEVICE_UNSUPPORTED; }

    /** Stores the enrolled fingerprints as the reference; with no hardware there is nothing to store. */
    public static void updateFingerData(Context context) { }

    public static FingerManager build() { return new FingerManager(); }

    public FingerManager setApplication(Application application) { return this; }
    public FingerManager setTitle(String title) { return this; }
    public FingerManager setDes(String des) { return this; }
    public FingerManager setNegativeText(String text) { return this; }
    public FingerManager setFingerCheckCallback(SimpleFingerCheckCallback callback) { checkCallback = callback; return this; }
    public FingerManager setFingerChangeCallback(AonFingerChangeCallback callback) { return this; }
    public FingerManager create() { return this; }

    public void startListener(Activity activity) {
        if (checkCallback != null) checkCallback.onError("No fingerprint hardware");
    }
}
