/*
 * Thrown by RequestHandler when an envelope's code is not SUCCESS; the message is the server's,
 * and getHttpData returns the whole envelope so its code can be read.
 */
package com.galnera.mylibrary.net.exception;

import com.galnera.mylibrary.net.model.HttpBaseData;
import com.hjq.http.exception.HttpException;

/** A well-formed answer whose code is not success; the envelope stays readable. */
public final class ResultException extends HttpException {
    private final HttpBaseData<?> mData;

    public ResultException(String message, HttpBaseData<?> data) {
        super(message);
        mData = data;
    }

    public HttpBaseData<?> getHttpData() {
        return mData;
    }
}
