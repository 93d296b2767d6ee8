/*
 * Base ViewModel that is also its own LifecycleOwner, so HTTP requests can be bound to it with
 * EasyHttp.post(this). The lifecycle is moved to resumed in the constructor and to destroyed in
 * onCleared, so a bound request follows the ViewModel's lifetime. As the HTTP listener, it shows a
 * wait dialog when a request starts (only if dialogAllowedShow is true) and dismisses it when the
 * request ends. justRequest sends a POST and reports the result to the single registered
 * OnRequestSucceedListener as code 1 or -1.
 */
package com.galnera.mylibrary.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.galnera.mylibrary.R;
import com.galnera.mylibrary.net.model.HttpBaseData;
import com.kongzue.dialogx.dialogs.WaitDialog;

import okhttp3.Call;

public class BaseViewModel extends ViewModel implements LifecycleOwner, OnHttpListener<Object> {

    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    /**
     * Starts false, so showDialog does nothing until a caller sets it; hideDialog dismisses no
     * matter what.
     */
    public Boolean dialogAllowedShow = false;

    public BaseViewModel() {
        // LifecycleRegistry passes through ON_START on the way to resumed. It accepts events only
        // on the main thread, so this ViewModel must be built there.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Moving to destroyed is what ends anything bound to this lifecycle.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public void showDialog() {
        if (dialogAllowedShow) {
            WaitDialog.show(R.string.http_loading);
        }
    }

    public void hideDialog() {
        WaitDialog.dismiss();
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
        showDialog();
    }

    @Override
    public void onSucceed(Object result, boolean cache) {
        OnHttpListener.super.onSucceed(result, cache);
    }

    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
        hideDialog();
    }

    public interface OnRequestSucceedListener {
        void result(int code, Object object);
    }

    public OnRequestSucceedListener mOnRequestSucceedListener;

    /**
     * Holds one listener; a new call replaces the old one. Returns this for chaining.
     */
    public BaseViewModel setRequestSucceedListener(OnRequestSucceedListener onRequestSucceedListener) {
        mOnRequestSucceedListener = onRequestSucceedListener;
        return this;
    }


    public void justRequest(IRequestApi api, Boolean showToast) {
        ((PostRequest) EasyHttp.post(this).api(api)).request(new HttpCallback<HttpBaseData<String>>(this) {
            @Override
            public void onSucceed(HttpBaseData<String> data) {
                // Null data returns early without calling the listener, so the caller hears
                // neither success nor failure.
                if (data == null)
                    return;
                // The object passed is always an empty string; only the code tells success (1)
                // from failure (-1).
                if (mOnRequestSucceedListener != null)
                    mOnRequestSucceedListener.result(1, "");
                if (showToast && data.getMessage() != null)
                    ToastUtils.showShort(data.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                if (mOnRequestSucceedListener != null)
                    mOnRequestSucceedListener.result(-1, "");
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }
        });
    }
}
