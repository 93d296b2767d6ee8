// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    /** Turns the response into an object of the listener's type, or throws. */
    Object requestSucceed(HttpRequest<?> request, Response response, Type type) throws Exception;

    /** Maps a failure to the exception that the listener's onFail gets. */
    Exception requestFail(HttpRequest<?> request, Exception e);
}
