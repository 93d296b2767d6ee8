/*
 * Shows a toast and finishes in onCreate, so any invitation extras are never read.
 */
package com.hyphenate.chatdemo.section.conference;

import android.os.Bundle;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** Invites a group (extra group_id) to a video conference; conferences are not available here, so it closes. */
public class ConferenceInviteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToast("会议功能不可用");
        finish();
    }
}
