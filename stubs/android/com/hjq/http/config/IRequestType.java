// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {
    BodyType getBodyType();
}
