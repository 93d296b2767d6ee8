/*
 * Converts each raw HTTP response into what the request's listener asked for, and turns every
 * failure into an HttpException. requestSucceed parses the body as an envelope to check the code,
 * then, if needed, parses it again into the listener's full type. requestFail passes
 * HttpExceptions through, toasting ResultException messages, and wraps everything else.
 */
package com.galnera.mylibrary.net.model;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.galnera.mylibrary.net.exception.ResultException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns an answer into the listener's HttpBaseData type. Any code but SUCCESS fails with a
 * ResultException that carries the server's message and the envelope (its data as plain maps and
 * lists, since it need not have the success shape).
 */
public final class RequestHandler implements IRequestHandler {
    public static final int SUCCESS = 1;

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(HttpRequest<?> request, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new HttpException("HTTP " + response.code() + " " + response.message());
        }
        // A missing body becomes "", for which Gson returns null, so it ends in the empty-answer
        // error below.
        String text = response.body() == null ? "" : response.body().string();
        try {
            HttpBaseData<?> envelope = mGson.fromJson(text, new TypeToken<HttpBaseData<Object>>() {}.getType());
            if (envelope == null) {
                throw new HttpException("empty answer from " + request.getRequestApi().getApi());
            }
            if (envelope.getCode() != SUCCESS) {
                throw new ResultException(envelope.getMessage(), envelope);
            }
            // Only the raw class matters: HttpBaseData<User> yields HttpBaseData and is parsed
            // again below, while a listener typed Object gets the envelope already in hand.
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            if (raw == Object.class) {
                return envelope;
            }
            return mGson.fromJson(text, type);
        } catch (JsonParseException e) {
            // Reached for malformed JSON from either parse; the HttpException and ResultException
            // thrown above are not JsonParseException, so they pass straight out.
            throw new HttpException("unreadable answer from " + request.getRequestApi().getApi(), e);
        }
    }

    @Override
    public Exception requestFail(HttpRequest<?> request, Exception e) {
        if (e instanceof HttpException) {
            // The default failure handling: the server's message is shown; callers may add their own.
            if (e instanceof ResultException) ToastUtils.showShort(e.getMessage());
            return e;
        }
        if (e instanceof IOException) {
            return new HttpException("network error: " + e.getMessage(), e);
        }
        // String.valueOf turns a null message into the text "null" instead of failing.
        return new HttpException(String.valueOf(e.getMessage()), e);
    }
}
