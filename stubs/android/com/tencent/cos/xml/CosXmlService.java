// Stand-in of the Tencent COS SDK (cloud storage client, not served): the service a TransferManager uploads
// through. Objects live at <scheme>://<bucket>.cos.<region>.myqcloud.com/<key>; the system property cos.url
// (else server.url + "cos/") replaces that base, e.g. to reach the backend stand-in's storage.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    final CosXmlServiceConfig config;
    final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public QCloudCredentialProvider getCredentialProvider() { return credentialProvider; }

    public String getObjectUrl(String bucket, String key) {
        String server = System.getProperty("server.url");
        String base = System.getProperty("cos.url", server != null ? server + "cos/"
                : (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com/");
        return base + (key.startsWith("/") ? key.substring(1) : key);
    }
}
