/*
 * Base for fragments with the same inflate-then-hooks order as BaseDialogFragment, plus a TAG and
 * a page counter. onAttach stores the context before the view is created, so the hooks run in
 * onViewCreated can use mContext. As an OnHttpListener it provides empty onSucceed and onFail
 * methods for subclasses to override.
 */
package com.galnera.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;

/** Inflates getLayoutRes(); once the view exists runs initAll, setListener, processLogic. */
public abstract class BaseFragment extends Fragment implements OnHttpListener<Object> {
    public Context mContext;
    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    public String TAG = getClass().getSimpleName();
    public int page = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the view returned here is the one onViewCreated receives
        // before the hooks run.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
        setListener();
        processLogic();
    }

    protected abstract int getLayoutRes();

    protected abstract void initAll();

    protected abstract void setListener();

    protected abstract void processLogic();

    public Context getMContext() { return mContext; }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }
}
