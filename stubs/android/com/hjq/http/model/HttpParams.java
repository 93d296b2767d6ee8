// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HttpParams {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public void put(String key, Object value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
    }

    public void remove(String key) {
        mParams.remove(key);
    }

    public Object get(String key) {
        return mParams.get(key);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    /** True when a value is a file, or a list holding one: the body is then multipart. */
    public boolean isMultipart() {
        for (Object value : mParams.values()) {
            if (value instanceof File || value instanceof List && !((List<?>) value).isEmpty()
                    && ((List<?>) value).get(0) instanceof File) {
                return true;
            }
        }
        return false;
    }
}
