// Stand-in of AppUpdate's DownloadManager (library not served): downloads the apk with OkHttp into the app's cache folder; no install.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {
    private final Builder b;

    private DownloadManager(Builder b) { this.b = b; }

    /** Starts the download in the background; returns the file it will be written to. */
    public File download() {
        File dir = b.activity.getExternalCacheDir() != null ? b.activity.getExternalCacheDir() : b.activity.getCacheDir();
        File apk = new File(dir, b.apkName);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(b.apkUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                Log.i("AppUpdate", "downloaded " + b.apkVersionName + " to " + apk);
            } catch (Exception e) {
                Log.e("AppUpdate", "download failed: " + b.apkUrl, e);
            }
        }, "AppUpdate").start();
        return apk;
    }

    public static final class Builder {
        final Activity activity;
        String apkUrl = "", apkName = "update.apk", apkVersionName = "", apkDescription = "";
        int smallIcon, apkVersionCode;
        boolean forcedUpgrade;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder apkUrl(String url) { apkUrl = url; return this; }
        public Builder apkName(String name) { apkName = name; return this; }
        public Builder smallIcon(int icon) { smallIcon = icon; return this; }
        public Builder apkVersionCode(int code) { apkVersionCode = code; return this; }
        public Builder apkVersionName(String name) { apkVersionName = name; return this; }
        public Builder apkDescription(String description) { apkDescription = description; return this; }
        public Builder forcedUpgrade(boolean forced) { forcedUpgrade = forced; return this; }
        public DownloadManager build() { return new DownloadManager(this); }
    }
}
