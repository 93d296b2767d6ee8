/*
 * Binding holder for item_ping_lun_child, a layout with a LinearLayout root and one required
 * TextView, tv_child_content. inflate loads the layout and calls bind, which checks that one child
 * and either builds the binding or throws naming the missing ID.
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

public final class ItemPingLunChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChildContent;

    private ItemPingLunChildBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvChildContent) {
        this.rootView = rootView;
        this.tvChildContent = tvChildContent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPingLunChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPingLunChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if any, supplies layout params only; attaching is handled by addView below, so
        // the item root is what reaches bind.
        View root = inflater.inflate(R.layout.item_ping_lun_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPingLunChildBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // This is the only ID checked, and it comes from com.hyphenate.chatdemo.R, so a
            // failure here always reports tv_child_content.
            id = R.id.tv_child_content;
            TextView tvChildContent = rootView.findViewById(R.id.tv_child_content);
            if (tvChildContent == null) {
                break missingId;
            }
            // The cast assumes the root is a LinearLayout.
            return new ItemPingLunChildBinding((LinearLayout) rootView, tvChildContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
