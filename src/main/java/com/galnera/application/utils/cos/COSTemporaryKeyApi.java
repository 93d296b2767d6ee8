/*
 * Describes the request for temporary COS credentials. The parser fills its Bean through private
 * fields, which are read only through getters. The three credential strings and two times match
 * the constructor of MySessionCredentialProvider.
 */
package com.galnera.application.utils.cos;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the server for temporary COS credentials (no fields). startTime and expiredTime are
 * seconds since the epoch.
 */
public final class COSTemporaryKeyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/upload/cosTemporaryKey";
    }

    public static final class Bean {
        private Credentials credentials;
        private long startTime;
        /**
         * expiredTime minus startTime is the key's lifetime in seconds; values 1800 apart mean the
         * key lasts thirty minutes.
         */
        private long expiredTime;

        public Credentials getCredentials() {
            return credentials;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }
    }

    /**
     * The credentials object nested inside Bean, kept as its own type.
     */
    public static final class Credentials {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
