// Stand-in of QuickLogin's UI config (library not served): the one-tap page is never shown here, so it only keeps its title.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

public class UnifyUiConfig {
    public final String navigationTitle;

    private UnifyUiConfig(String navigationTitle) { this.navigationTitle = navigationTitle; }

    public static class Builder {
        private String navigationTitle = "";

        public Builder setNavigationTitle(String title) { navigationTitle = title; return this; }

        public UnifyUiConfig build(Context context) { return new UnifyUiConfig(navigationTitle); }
    }
}
