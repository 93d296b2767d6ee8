/*
 * The answer is read only through the getters of Bean; its fields are private and have no setters.
 */
package com.galnera.application.ui.index4.setting;

import com.hjq.http.config.IRequestApi;

/** The newest released version from "api/baseconfig/version"; the request has no fields. */
public final class VersionUpgradeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "api/baseconfig/version";
    }

    /** versionCode is compared with the installed one; isForceUpdate 1 forbids skipping. */
    public static final class Bean {
        /**
         * A larger value than the installed version code means a newer release exists.
         */
        private int versionCode;
        private String apkName;
        private String apkUrl;
        private String desc;
        /**
         * Any value other than 1 lets the user skip the update.
         */
        private int isForceUpdate;

        public int getVersionCode() { return versionCode; }
        public String getApkName() { return apkName; }
        public String getApkUrl() { return apkUrl; }
        public String getDesc() { return desc; }
        public int getIsForceUpdate() { return isForceUpdate; }
    }
}
