// Stand-in of the Tencent COS SDK (cloud storage client, not served): temporary credentials with a session
// token, valid from startTime to expiredTime (seconds); the stand-in sends the token and does not sign.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudCredentials {
    private final String secretId, token;
    private final long startTime, expiredTime;

    /**
     * secretKey is dropped here, unlike in the COS SDK, which keeps it for signing.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() { return secretId; }
    public String getToken() { return token; }

    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime - 60 && now < expiredTime;
    }
}
