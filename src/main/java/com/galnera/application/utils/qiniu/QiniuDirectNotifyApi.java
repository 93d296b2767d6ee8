/*
 * Describes the request that reports a finished direct upload to the qiniuDirectNotify endpoint,
 * and holds the Bean that the server's reply is parsed into. Callers chain the setters to fill in
 * the file's trace id, name, hash, type, url, size, dimensions and category before sending it.
 */
package com.galnera.application.utils.qiniu;

import com.hjq.http.config.IRequestApi;

public final class QiniuDirectNotifyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/upload/qiniuDirectNotify";
    }

    /**
     * Field names use snake_case even where the setter is camelCase, because the field name, not
     * the setter name, is what the HTTP library turns into the parameter key.
     */
    private String trace_id;
    public QiniuDirectNotifyApi setTraceId(String traceId) {
        this.trace_id = traceId;
        return this;
    }

    private String name;
    public QiniuDirectNotifyApi setName(String name) {
        this.name = name;
        return this;
    }

    private String hash;
    public QiniuDirectNotifyApi setHash(String hash) {
        this.hash = hash;
        return this;
    }

    private String type;
    public QiniuDirectNotifyApi setType(String type) {
        this.type = type;
        return this;
    }

    private String url;
    public QiniuDirectNotifyApi setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Size, width and height are primitives, so a request that never sets them sends 0 rather than
     * leaving them out.
     */
    private long size;

    public QiniuDirectNotifyApi setSize(long size) {
        this.size = size;
        return this;
    }

    private int width;

    public QiniuDirectNotifyApi setWidth(int width) {
        this.width = width;
        return this;
    }

    private int height;

    public QiniuDirectNotifyApi setHeight(int height) {
        this.height = height;
        return this;
    }

    private String category;

    public QiniuDirectNotifyApi setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Reply payload: the trace id echoed back, plus the stored file's url and its fullurl. The
     * fields follow the server's snake_case and lowercase keys, so the JSON maps onto them by
     * name.
     */
    public static final class Bean {
        private String trace_id;
        private String url;
        private String fullurl;

        public String getTrace_id() {
            return trace_id;
        }

        public void setTrace_id(String trace_id) {
            this.trace_id = trace_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFullurl() {
            return fullurl;
        }

        public void setFullurl(String fullurl) {
            this.fullurl = fullurl;
        }
    }
}
