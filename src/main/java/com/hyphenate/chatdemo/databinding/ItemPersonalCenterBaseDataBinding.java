/*
 * Binding holder for item_personal_center_base_data, exposing its tv_content and tv_title
 * TextViews. inflate loads the layout and passes the root to bind. bind checks both children and
 * fails with the missing view's resource name.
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

public final class ItemPersonalCenterBaseDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemPersonalCenterBaseDataBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalCenterBaseDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalCenterBaseDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; bind then runs on the inflated item root, not
        // on the parent.
        View root = inflater.inflate(R.layout.item_personal_center_base_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalCenterBaseDataBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Both IDs come from com.galnera.tken.R. tv_content is checked first, so if both are
        // absent the error names tv_content.
        missingId: {
            id = com.galnera.tken.R.id.tv_content;
            TextView tvContent = rootView.findViewById(com.galnera.tken.R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(com.galnera.tken.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast assumes the layout's top-level element is a LinearLayout.
            return new ItemPersonalCenterBaseDataBinding((LinearLayout) rootView, tvContent, tvTitle);
        }
        // getResourceName gives the full package:type/entry form of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
