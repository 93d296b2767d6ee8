// Stand-in of the Tencent COS SDK (cloud storage client, not served): where the service gets its credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
