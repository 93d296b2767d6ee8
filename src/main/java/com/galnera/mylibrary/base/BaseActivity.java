/*
 * Base for activities that share one setup order and a loading dialog tied to HTTP callbacks.
 * onCreate records the context, sets the layout from getLayoutRes and then calls the three hooks.
 * Passing the activity as an OnHttpListener makes onStart and onEnd show and hide the WaitDialog.
 * Subclasses override onSucceed and onFail to handle results.
 */
package com.galnera.mylibrary.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galnera.mylibrary.R;
import com.hjq.http.listener.OnHttpListener;
import com.kongzue.dialogx.dialogs.WaitDialog;

import okhttp3.Call;

/**
 * onCreate sets getLayoutRes() as the content, then runs initAll, setListener and processLogic in
 * that order. With dialogIsShow the wait dialog shows while a request bound to this listener runs.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnHttpListener<Object> {
    public Context mContext;
    /**
     * Evaluated per instance through getClass, so it holds the concrete subclass's simple name.
     */
    public String TAG = getClass().getSimpleName();
    public int page = 1;
    public boolean dialogIsShow = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and the hooks so that initAll can already use mContext.
        mContext = this;
        setContentView(getLayoutRes());
        initAll();
        setListener();
        processLogic();
    }

    protected abstract int getLayoutRes();

    protected abstract void initAll();

    protected abstract void setListener();

    protected abstract void processLogic();

    public Context getMContext() { return mContext; }

    public String getTAG() { return TAG; }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public boolean getDialogIsShow() { return dialogIsShow; }

    public void setDialogIsShow(boolean dialogIsShow) { this.dialogIsShow = dialogIsShow; }

    public void showDialog() { WaitDialog.show(R.string.http_loading); }

    public void hideDialog() { WaitDialog.dismiss(); }

    @Override
    public void onStart(Call call) {
        // The dialog is shown only when dialogIsShow is true, but onEnd dismisses whether or not
        // this request showed it.
        if (dialogIsShow) showDialog();
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }
}
