/*
 * Shared base for the chat screens. It keeps the activity as mContext and shows short toasts. It
 * also turns a Resource into calls on an OnResourceParseCallback, so each screen handles only the
 * outcomes it cares about.
 */
package com.hyphenate.chatdemo.section.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chatdemo.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.chatdemo.common.net.Resource;

/** Base of the chat screens: mContext, showToast and parseResource. */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until onCreate has run.
        mContext = this;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Hands a Resource to the callback: loading, or success/error after hideLoading. */
    public <T> void parseResource(Resource<T> response, @NonNull OnResourceParseCallback<T> callback) {
        // A null Resource is ignored, so observing an empty LiveData triggers no callback.
        if (response == null) return;
        if (response.status == Resource.Status.LOADING) {
            callback.onLoading(response.data);
            return;
        }
        // hideLoading runs only for final states, never for LOADING, so a loading indicator stays
        // up until success or error.
        callback.hideLoading();
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            // The toast needs both a non-null message and hideErrorMsg false; onError is called in
            // every error case.
            if (!callback.hideErrorMsg && response.getMessage() != null) showToast(response.getMessage());
            callback.onError(response.errorCode, response.getMessage());
        }
    }
}
