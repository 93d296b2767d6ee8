/*
 * Shows a toast and finishes in onCreate, so launching it only displays the notice and returns to
 * the previous screen.
 */
package com.hyphenate.chatdemo.section.av;

import android.os.Bundle;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** The call screen given to the call kit; audio and video calls are not available here, so it closes. */
public class VideoCallActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToast("通话功能不可用");
        finish();
    }
}
