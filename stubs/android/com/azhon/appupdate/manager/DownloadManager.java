// Stand-in of AppUpdate's DownloadManager (library not served): offers the new version in a dialog, then downloads the apk with
// OkHttp into the app's cache folder; no install.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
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

    /** Offers the update; on 升级 starts the download in the background. Returns the file it will be written to. */
    public File download() {
        File dir = b.activity.getExternalCacheDir() != null ? b.activity.getExternalCacheDir() : b.activity.getCacheDir();
        File apk = new File(dir, b.apkName);
        AlertDialog.Builder prompt = new AlertDialog.Builder(b.activity).setTitle("发现新版本 " + b.apkVersionName)
                .setMessage(b.apkDescription).setCancelable(!b.forcedUpgrade).setPositiveButton("升级", (d, w) -> fetch(apk));
        if (!b.forcedUpgrade) prompt.setNegativeButton("取消", null);
        prompt.show();
        return apk;
    }

    private void fetch(File apk) {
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
    }

    public static final class Builder {
        final Activity activity;
        String apkUrl = "", apkName = "update.apk", apkVersionName = "", apkDescription = "";
        /**
         * smallIcon and apkVersionCode are stored but never read, so the dialog is offered
         * whatever the version code; AppUpdate uses smallIcon for its download notification and
         * offers the update only when apkVersionCode is above the installed app's version code.
         */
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
