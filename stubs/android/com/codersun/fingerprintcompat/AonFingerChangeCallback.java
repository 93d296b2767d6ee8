// Stand-in of FingerprintCompat's changed-fingerprints callback (library not served).
package com.codersun.fingerprintcompat;

public abstract class AonFingerChangeCallback {
    protected abstract void onFingerDataChange();
}
