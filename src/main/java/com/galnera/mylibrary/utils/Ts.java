/*
 * Shows a message as a short Toast using the given context.
 */
package com.galnera.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class Ts {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
