// Stand-in of the Tencent COS SDK (cloud storage client, not served): starts uploads.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) { this.service = service; }

    /** The task starts on the main thread once the caller has attached its listeners; uploadId (resume) is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, new CosXmlRequest(bucket, cosPath), srcPath);
        new Handler(Looper.getMainLooper()).post(task::start);
        return task;
    }
}
