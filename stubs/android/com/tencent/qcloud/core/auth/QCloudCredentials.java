// Stand-in of the Tencent COS SDK (cloud storage client, not served): credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
