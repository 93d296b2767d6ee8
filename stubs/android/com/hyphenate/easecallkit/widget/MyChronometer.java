// Stand-in of EaseCallKit (not served; native call SDK): its call timer, a plain Chronometer here.
package com.hyphenate.easecallkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
