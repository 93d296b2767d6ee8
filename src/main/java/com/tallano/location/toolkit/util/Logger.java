/*
 * A non-instantiable wrapper that writes messages to Android's log at error level.
 */
package com.tallano.location.toolkit.util;

import android.util.Log;

/** Error log of the location toolkit. */
public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
