// Stand-in of EaseIMKit (not served; native IM SDK): its image view, a plain ImageView here.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EaseImageView extends AppCompatImageView {
    /**
     * Shape, border and corner attributes are ignored in this stub, unlike EaseIMKit's
     * EaseImageView, which can draw the image round or with rounded corners.
     */
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
