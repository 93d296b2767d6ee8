/*
 * Returns a session credential built from values fixed at construction. A key past its expiredTime
 * needs a new provider with new values.
 */
package com.galnera.application.utils.cos

import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.QCloudCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * Hands the temporary key fetched by COSTemporaryKeyApi to the COS service; times are in seconds.
 */
class MySessionCredentialProvider(
    private val tmpSecretId: String,
    private val tmpSecretKey: String,
    private val sessionToken: String,
    private val startTime: Long,
    private val expiredTime: Long
) : QCloudCredentialProvider {
    /**
     * Builds a new SessionQCloudCredentials on each call, every one holding the same five values.
     */
    override fun getCredentials(): QCloudCredentials =
        SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime)
}
