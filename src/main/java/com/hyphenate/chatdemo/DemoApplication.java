/*
 * Keeps the running application in a static field set in onCreate, then initialises DemoHelper;
 * getInstance returns null until onCreate has run.
 */
package com.hyphenate.chatdemo;

import com.galnera.mylibrary.BaseApplication;

/** The chat part's application: keeps the running instance and starts the chat helper (IM SDK). */
public abstract class DemoApplication extends BaseApplication {
    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DemoHelper.getInstance().init(this);
    }
}
