// Stand-in of AppUpdate's constants (library not served).
package com.azhon.appupdate.config;

public final class Constant {
    /** Folder of downloaded packages (the app's external cache dir); %s is the package name. */
    public static final String APK_PATH = "/storage/emulated/0/Android/data/%s/cache";
}
