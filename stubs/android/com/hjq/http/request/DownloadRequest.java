// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Saves what a URL answers to a file, telling the listener on the main thread. */
public final class DownloadRequest {
    private final LifecycleOwner mOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public DownloadRequest start() {
        Request.Builder builder = new Request.Builder().url(mUrl);
        // A POST here sends an empty body, so it carries no request parameters, unlike the
        // library's download request, which can send them.
        if (mMethod == HttpMethod.POST) builder.post(RequestBody.create(new byte[0]));
        Call call = EasyConfig.getInstance().getClient().newCall(builder.build());
        HttpRequest.bindToLifecycle(mOwner, call);
        post(() -> mListener.onStart(mFile));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " for " + mUrl);
                    File parent = mFile.getParentFile();
                    if (parent != null) parent.mkdirs();
                    long total = r.body().contentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = r.body().byteStream(); OutputStream out = Files.newOutputStream(mFile.toPath())) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                post(() -> mListener.onProgress(mFile, progress));
                            }
                        }
                    }
                    post(() -> {
                        mListener.onComplete(mFile);
                        mListener.onEnd(mFile);
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mFile.delete();
                post(() -> {
                    mListener.onError(mFile, e);
                    mListener.onEnd(mFile);
                });
            }
        });
        return this;
    }

    private void post(Runnable runnable) {
        HttpRequest.runOnMain(() -> {
            if (HttpRequest.isAlive(mOwner)) runnable.run();
        }, 0);
    }
}
