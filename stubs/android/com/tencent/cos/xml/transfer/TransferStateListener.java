// Stand-in of the Tencent COS SDK (cloud storage client, not served): transfer state changes.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
