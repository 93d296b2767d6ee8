// Stand-in of the Easemob IM SDK (not served: native code and a server): result callback with a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
