/*
 * Plain Dialog base that builds its view from getLayoutRes when the dialog is created and then
 * runs the three hooks in order, using the theme passed to the constructor.
 */
package com.galnera.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** Sets getLayoutRes() as the content when created, then runs initLogic, setListener, processLogic. */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first so that initLogic can find its views.
        setContentView(getLayoutRes());
        initLogic();
        setListener();
        processLogic();
    }

    protected abstract int getLayoutRes();

    protected abstract void initLogic();

    protected abstract void setListener();

    protected abstract void processLogic();
}
