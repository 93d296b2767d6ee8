// Stand-in of the Tencent COS SDK (cloud storage client, not served): the object a request is about.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String bucket, cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() { return bucket; }
    public String getCosPath() { return cosPath; }
}
