/*
 * Only onSuccess must be implemented; onError, onLoading and hideLoading do nothing by default,
 * and hideErrorMsg stays false unless the one-argument constructor sets it.
 */
package com.hyphenate.chatdemo.common.interfaceOrImplement;

import androidx.annotation.Nullable;

/** Receiver of BaseActivity.parseResource; hideErrorMsg suppresses the error toast. */
public abstract class OnResourceParseCallback<T> {
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(@Nullable T data);

    public void onError(int code, String message) {
    }

    public void onLoading(@Nullable T data) {
    }

    public void hideLoading() {
    }
}
