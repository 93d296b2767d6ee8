/*
 * Carries one file and the key it is stored under to the common upload endpoint. The answer gives
 * the stored file's relative url and its full url.
 */
package com.galnera.application.ui.index4.personalcenter.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/** Multipart upload of one file under a storage key (e.g. report/<name>, avatar/<name>). */
public final class UploadApi implements IRequestApi {
    private File file;
    private String path;

    @Override
    public String getApi() {
        return "api/common/upload";
    }

    public UploadApi setFile(File file) {
        this.file = file;
        return this;
    }

    public UploadApi setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * VoiceActivity reads only fullurl from this answer.
     */
    public static class Bean {
        public String url;
        public String fullurl;
    }
}
