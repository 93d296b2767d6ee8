/*
 * Sets up app-wide library defaults. A static initializer registers the default pull-to-refresh
 * header and footer when the class loads, before onCreate, so they apply to every
 * SmartRefreshLayout that sets none of its own. onCreate initializes MMKV storage. DialogX setup
 * sits in a separate public method that onCreate does not call.
 */
package com.galnera.mylibrary;

import android.graphics.Color;

import androidx.multidex.MultiDexApplication;

import com.kongzue.dialogx.DialogX;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

public abstract class BaseApplication extends MultiDexApplication {

    static {
        // Both creators run each time a layout needs a header or footer, so every layout gets
        // fresh views with the same colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    // The first id is the background and the second the accent color.
                    layout.setPrimaryColorsId(android.R.color.transparent, R.color.colorPrimary);
                    return new MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary,
                            R.color.colorPrimaryDark,
                            R.color.app_color_red);
                });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.transparent, R.color.colorPrimary);
            return new BallPulseFooter(context)
                    .setAnimatingColor(Color.parseColor("#9E9E9E9E"))
                    .setNormalColor(Color.parseColor("#9E9E9E9E"));
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initMMKV();
    }

    private void initMMKV() {
        // Must run before any MMKV read or write, which is why it sits in onCreate right after
        // super; the returned path is the storage root directory.
        String rootDir = MMKV.initialize(this);
        System.out.println("mmkv root: " + rootDir);
    }

    /**
     * Runs only when called; until then the DialogX settings below are not applied.
     */
    public void initDialogX() {
        DialogX.init(this);
        DialogX.DEBUGMODE = false; // 关闭调试模式
        DialogX.onlyOnePopNotification = true;
        //只显示一条 Notification
        DialogX.onlyOnePopTip = true;
        //只显示一条 Tip
    }
}
