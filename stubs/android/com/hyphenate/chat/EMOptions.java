// Stand-in of the Easemob IM SDK (not served: native code and a server): client options.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey = "";

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
