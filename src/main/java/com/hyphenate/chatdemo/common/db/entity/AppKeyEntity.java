/*
 * Immutable holder for one app key string, set once in the constructor.
 */
package com.hyphenate.chatdemo.common.db.entity;

/** An IM app key the user can switch to. */
public class AppKeyEntity {
    private final String appKey;

    public AppKeyEntity(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
