/*
 * Describes a request built by chaining setters that each return this. EasyHttp sends the fields
 * trace_id, path and filename as parameters. The Bean carries what the upload needs.
 */
package com.galnera.application.utils.qiniu;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the server where and with which token one file goes for a direct upload: path is the
 * storage key wanted, filename the local file's name.
 */
public final class QiniuDirectConfigApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/upload/qiniuDirectConfig";
    }

    /**
     * Set only through setTraceId and sent exactly as given; nothing here checks it.
     */
    private String trace_id;
    private String path;
    private String filename;

    public QiniuDirectConfigApi setTraceId(String traceId) {
        this.trace_id = traceId;
        return this;
    }

    public QiniuDirectConfigApi setPath(String path) {
        this.path = path;
        return this;
    }

    public QiniuDirectConfigApi setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    /** token and uploadurl are required for the upload; url is the stored path, fullurl the absolute one. */
    public static final class Bean {
        private String token;
        /**
         * key comes back as its own field, separate from url and fullurl.
         */
        private String key;
        private String uploadurl;
        private String url;
        private String fullurl;

        /**
         * The parser fills every Bean field, and each is exposed only through a getter. Any field
         * the response leaves out stays null.
         */
        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }

        public String getUploadurl() {
            return uploadurl;
        }

        public String getUrl() {
            return url;
        }

        public String getFullurl() {
            return fullurl;
        }
    }
}
