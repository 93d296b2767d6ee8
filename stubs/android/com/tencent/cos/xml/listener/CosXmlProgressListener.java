// Stand-in of the Tencent COS SDK (cloud storage client, not served): bytes sent so far of a request.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
