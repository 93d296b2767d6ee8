// Stand-in of the EasyHttp library (not served): only the members the app calls, over OkHttp.
package com.hjq.http.model;

public enum BodyType {
    FORM, JSON
}
