// Stand-in of the Tencent COS SDK (cloud storage client, not served): one upload, sent as an HTTP PUT of the
// file to the object URL (session token in x-cos-security-token), over OkHttp; listeners run on the main thread.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class COSXMLUploadTask {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlService service, CosXmlRequest request, String srcPath) {
        this.service = service;
        this.request = request;
        this.srcPath = srcPath;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    public void setCosXmlProgressListener(CosXmlProgressListener l) { progressListener = l; }
    public void setCosXmlResultListener(CosXmlResultListener l) { resultListener = l; }
    public void setTransferStateListener(TransferStateListener l) { stateListener = l; }

    void start() {
        setState(TransferState.IN_PROGRESS);
        File file = new File(srcPath);
        if (!file.isFile()) {
            fail(new CosXmlClientException("file not found: " + srcPath, null), null);
            return;
        }
        QCloudCredentials c = service.getCredentialProvider().getCredentials();
        if (c instanceof SessionQCloudCredentials && !((SessionQCloudCredentials) c).isValid()) {
            fail(new CosXmlClientException("credentials expired", null), null);
            return;
        }
        String url = service.getObjectUrl(request.getBucket(), request.getCosPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() { return mediaType; }

            @Override
            public long contentLength() { return file.length(); }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long sent = 0, total = file.length();
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        sink.write(buf, 0, n);
                        long done = sent += n;
                        main.post(() -> { if (progressListener != null) progressListener.onProgress(done, total); });
                    }
                }
            }
        };
        // Only the session token goes with the PUT, with no signed Authorization header, unlike
        // the real SDK, which signs each request with the secret key.
        Request.Builder b = new Request.Builder().url(url).put(body);
        if (c instanceof SessionQCloudCredentials) b.header("x-cos-security-token", ((SessionQCloudCredentials) c).getToken());
        HTTP.newCall(b.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(new CosXmlClientException("network error: " + e.getMessage(), e), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String text = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        fail(null, new CosXmlServiceException(r.code(), text));
                        return;
                    }
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.accessUrl = url;
                    main.post(() -> {
                        setState(TransferState.COMPLETED);
                        if (resultListener != null) resultListener.onSuccess(request, result);
                    });
                }
            }
        });
    }

    private void fail(CosXmlClientException client, CosXmlServiceException server) {
        main.post(() -> {
            setState(TransferState.FAILED);
            if (resultListener != null) resultListener.onFail(request, client, server);
        });
    }

    private void setState(TransferState s) {
        if (stateListener != null) stateListener.onStateChanged(s);
    }
}
