/*
 * Fixes the order of a screen's setup: the layout from getLayoutId, then status bar, intent,
 * views, listeners and data. Subclasses override only the hooks they need. The hooks run once per
 * onCreate, so a recreated activity repeats them all.
 */
package com.hyphenate.chatdemo.section.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hyphenate.chatdemo.R;

/** onCreate sets getLayoutId() then runs initSystemFit, initIntent, initView, initListener, initData. */
public abstract class BaseInitActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks so that initView can already find its views.
        setContentView(getLayoutId());
        initSystemFit();
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initSystemFit() {
        // Default: white status bar, content kept below it.
        setFitSystemForTheme(true, R.color.white);
    }

    /** Colours the status bar; without fitting, the layout also draws under it. */
    public void setFitSystemForTheme(boolean fitSystemForTheme, int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        if (!fitSystemForTheme) {
            // These flags are only added, never cleared, so a later call with true leaves an
            // earlier full-screen layout in place.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
