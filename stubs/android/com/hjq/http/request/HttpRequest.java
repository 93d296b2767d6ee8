// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.request;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: the body is built from the Api object's fields (null ones left out, {@link HttpRename}
 * honoured) plus the common params and headers, sent to host + getApi(), and the answer is parsed by
 * the configured handler into the listener's type. Callbacks run on the main thread, and none runs
 * once the lifecycle owner is destroyed (its call is cancelled then).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private final LifecycleOwner mOwner;
    private final HttpMethod mMethod;
    private IRequestApi mApi;
    private long mDelayMillis;

    protected HttpRequest(LifecycleOwner owner, HttpMethod method) {
        mOwner = owner;
        mMethod = method;
    }

    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public T delay(long millis) {
        mDelayMillis = millis;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mApi;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mOwner;
    }

    public HttpMethod getRequestMethod() {
        return mMethod;
    }

    public void request(OnHttpListener<?> listener) {
        Type type = responseType(listener);
        runOnMain(() -> {
            if (!isAlive(mOwner)) return;
            Request request;
            try {
                request = createRequest();
            } catch (RuntimeException e) {
                OnHttpListener l = listener;
                l.onFail(EasyConfig.getInstance().getRequestHandler().requestFail(this, e));
                return;
            }
            send(request, listener, type, EasyConfig.getInstance().getRetryCount(), true);
        }, mDelayMillis);
    }

    private void send(Request request, OnHttpListener listener, Type type, int retries, boolean first) {
        EasyConfig config = EasyConfig.getInstance();
        Call call = config.getClient().newCall(request);
        bindToLifecycle(mOwner, call);
        if (first) listener.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    Object result = config.getRequestHandler().requestSucceed(HttpRequest.this, r, type);
                    runOnMain(() -> {
                        if (!isAlive(mOwner)) return;
                        // Always reports the result as not from cache; the library can also hand
                        // over a cached result when a cache mode is set, which this stub has no
                        // way to do.
                        listener.onSucceed(result, false);
                        listener.onEnd(call);
                    }, 0);
                } catch (Exception e) {
                    fail(call, listener, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0 && !call.isCanceled()) {
                    runOnMain(() -> {
                        if (isAlive(mOwner)) send(request, listener, type, retries - 1, false);
                    }, config.getRetryTime());
                } else {
                    fail(call, listener, e);
                }
            }
        });
    }

    private void fail(Call call, OnHttpListener listener, Exception e) {
        Exception mapped = EasyConfig.getInstance().getRequestHandler().requestFail(this, e);
        runOnMain(() -> {
            if (!isAlive(mOwner)) return;
            listener.onFail(mapped);
            listener.onEnd(call);
        }, 0);
    }

    private Request createRequest() {
        EasyConfig config = EasyConfig.getInstance();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, Object> e : config.getParams().entrySet()) params.put(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) headers.put(e.getKey(), e.getValue());
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                HttpRename rename = field.getAnnotation(HttpRename.class);
                String name = rename != null ? rename.value() : field.getName();
                try {
                    params.put(name, field.get(mApi));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (config.getInterceptor() != null) config.getInterceptor().interceptArguments(this, params, headers);

        String url = config.getServer().getHost() + mApi.getApi();
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) builder.addHeader(e.getKey(), e.getValue());
        if (mMethod == HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        BodyType bodyType = mApi instanceof IRequestType ? ((IRequestType) mApi).getBodyType()
                : config.getServer().getBodyType();
        return builder.url(url).post(createBody(params, bodyType)).build();
    }

    private static RequestBody createBody(HttpParams params, BodyType bodyType) {
        if (params.isMultipart()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
                if (e.getValue() instanceof File) {
                    addFile(body, e.getKey(), (File) e.getValue());
                } else if (e.getValue() instanceof List && !((List<?>) e.getValue()).isEmpty()
                        && ((List<?>) e.getValue()).get(0) instanceof File) {
                    for (Object file : (List<?>) e.getValue()) addFile(body, e.getKey(), (File) file);
                } else {
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return body.build();
        }
        if (bodyType == BodyType.JSON) {
            return RequestBody.create(new Gson().toJson(params.getParams()),
                    MediaType.get("application/json; charset=utf-8"));
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return body.build();
    }

    private static void addFile(MultipartBody.Builder body, String key, File file) {
        body.addFormDataPart(key, file.getName(),
                RequestBody.create(file, MediaType.get("application/octet-stream")));
    }

    /** The T of the HttpCallback or OnHttpListener that the listener's class declares. */
    static Type responseType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && HttpCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) superType).getRawType())) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) return arg;
            }
            for (Type i : c.getGenericInterfaces()) {
                if (i instanceof ParameterizedType && ((ParameterizedType) i).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) i).getActualTypeArguments()[0];
                    if (!(arg instanceof java.lang.reflect.TypeVariable)) return arg;
                }
            }
        }
        return Object.class;
    }

    static boolean isAlive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    static void bindToLifecycle(LifecycleOwner owner, Call call) {
        if (owner == null) return;
        runOnMain(() -> owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                    source.getLifecycle().removeObserver(this);
                }
            }
        }), 0);
    }

    static void runOnMain(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            EasyConfig.getInstance().getHandler().postDelayed(runnable, delayMillis);
        }
    }
}
