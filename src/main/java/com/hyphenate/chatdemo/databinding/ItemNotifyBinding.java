/*
 * Binding holder for item_notify, which has the same ll_detail, tv_content and tv_time children as
 * the notification item plus msg_total_unread3 and tv_title. inflate loads the layout and hands
 * its root to bind. bind looks up the five children in order, stops at the first absent one and
 * throws with its resource name, or otherwise builds the binding around the LinearLayout root.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ItemNotifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final TextView msgTotalUnread3;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemNotifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDetail,
            @NonNull TextView msgTotalUnread3, @NonNull TextView tvContent, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llDetail = llDetail;
        this.msgTotalUnread3 = msgTotalUnread3;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the item root that bind needs; any
        // requested attach follows.
        View root = inflater.inflate(R.layout.item_notify, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotifyBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Lookups run in field order, so when several views are missing only the first one, for
        // example ll_detail before msg_total_unread3, is named in the error.
        missingId: {
            id = R.id.ll_detail;
            LinearLayout llDetail = rootView.findViewById(R.id.ll_detail);
            if (llDetail == null) {
                break missingId;
            }
            // Read from com.galnera.tken.R, unlike ll_detail above, which uses
            // com.hyphenate.chatdemo.R.
            id = com.galnera.tken.R.id.msg_total_unread3;
            TextView msgTotalUnread3 = rootView.findViewById(com.galnera.tken.R.id.msg_total_unread3);
            if (msgTotalUnread3 == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_content;
            TextView tvContent = rootView.findViewById(com.galnera.tken.R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_time;
            TextView tvTime = rootView.findViewById(com.galnera.tken.R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(com.galnera.tken.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            return new ItemNotifyBinding((LinearLayout) rootView, llDetail, msgTotalUnread3,
                    tvContent, tvTime, tvTitle);
        }
        // Runs only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
