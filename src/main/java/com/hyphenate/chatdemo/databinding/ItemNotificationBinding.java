/*
 * Binding holder for the item_notification layout. inflate loads the layout and passes its root to
 * bind, which finds ll_detail, tv_content and tv_time in that order and stores them with the
 * LinearLayout root. The first missing child stops the search and is reported by name.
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

public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDetail,
            @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llDetail = llDetail;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the result is an unparented root whose XML layout
        // params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params here; attaching is done separately, so
        // the returned root is the item itself.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Only a failed check leaves this block; when every view is found, the method returns
        // inside it.
        missingId: {
            id = R.id.ll_detail;
            LinearLayout llDetail = rootView.findViewById(R.id.ll_detail);
            if (llDetail == null) {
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
            // The cast assumes the layout root is a LinearLayout; any other type raises
            // ClassCastException.
            return new ItemNotificationBinding((LinearLayout) rootView, llDetail, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
