/*
 * Converts between lists and comma-joined strings; each item is written with its toString, so an
 * item that contains a comma comes back as two parts.
 */
package com.galnera.mylibrary.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Comma-joined lists, as the API and MMKV store them. */
public class MyUtils {

    /** "" for a null or empty list; items joined by ",". */
    public static String listToString(List<?> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /** An empty list for null or ""; otherwise the comma-separated parts (trailing empty ones dropped). */
    public static List<String> stringToList(String str) {
        if (TextUtils.isEmpty(str)) return new ArrayList<>();
        // For example, "a,,b," gives [a, "", b]; copying into an ArrayList makes the result
        // resizable.
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }
}
