// Stand-in of EaseIMKit (not served: runs on the native IM SDK): a title bar with back, title, follow and right
// buttons, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final ImageView leftImage;
    private final TextView titleView;
    private final TextView followButton;
    private final ImageView rightImage;

    /**
     * Only the view attributes that LinearLayout itself understands reach this stub; EaseIMKit's
     * own EaseTitleBar also reads its custom XML attributes (such as its title and icons), which
     * are ignored here, so set these in code.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftImage, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        followButton = new TextView(context);
        followButton.setText("关注");
        followButton.setVisibility(GONE);
        addView(followButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        addView(rightImage, new LayoutParams(size, size));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setFollowButtonVisibility(boolean visible) {
        followButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        leftImage.setOnClickListener(listener == null ? null : listener::onBackPress);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightImage.setOnClickListener(listener == null ? null : listener::onRightClick);
    }

    public void setOnFollowButtonPressListener(OnFollowButtonClickListener listener) {
        followButton.setOnClickListener(listener == null ? null : listener::onFollowButtonClick);
    }

    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    public interface OnFollowButtonClickListener {
        void onFollowButtonClick(View view);
    }
}
