// Stand-in of FingerprintCompat's check callback (library not served).
package com.codersun.fingerprintcompat;

public abstract class SimpleFingerCheckCallback {
    public abstract void onSucceed();
    public abstract void onError(String error);
    public abstract void onCancel();
}
