/*
 * Turns a string of epoch seconds into local date text, using the default locale and time zone;
 * the one-argument form includes seconds.
 */
package com.galnera.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a Unix time in seconds; text that is not a number is returned as it is. */
public class MyTimeUtils {
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"};

    public String timestamp2String(String seconds) {
        return timestamp2String(seconds, 1);
    }

    /** type 0: "yyyy-MM-dd HH:mm", 1: "yyyy-MM-dd HH:mm:ss". */
    public String timestamp2String(String seconds, int type) {
        try {
            long s = Long.parseLong(seconds.trim());
            // Any type other than 0 gives the seconds pattern; a fresh formatter per call means no
            // SimpleDateFormat state is shared.
            return new SimpleDateFormat(FORMATS[type == 0 ? 0 : 1], Locale.getDefault()).format(new Date(s * 1000));
        } catch (RuntimeException e) {
            // Catches NumberFormatException for text like "abc" and the NullPointerException for
            // null, which is therefore returned as null.
            return seconds;
        }
    }
}
