/*
 * Binding holder for the item_qin_mi_du layout: a LinearLayout root, the LinearLayout llBg and
 * five TextViews. inflate loads the layout and passes its root to bind. bind looks up llBg and
 * then the TextViews in numeric order, stopping at the first absent view and throwing with its
 * resource name. Otherwise it builds the binding through the private constructor.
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

public final class ItemQinMiDuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    /**
     * Takes the views in the order bind finds them and stores them without checks, since bind has
     * already ruled out nulls.
     */
    private ItemQinMiDuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5) {
        this.rootView = rootView;
        this.llBg = llBg;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQinMiDuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQinMiDuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root its layout params and keeps
        // the item root as the return value.
        View root = inflater.inflate(R.layout.item_qin_mi_du, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQinMiDuBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // ll_bg uses com.hyphenate.chatdemo.R, and the five TextView IDs below use
            // com.galnera.tken.R.
            id = R.id.ll_bg;
            LinearLayout llBg = rootView.findViewById(R.id.ll_bg);
            if (llBg == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv1;
            TextView tv1 = rootView.findViewById(com.galnera.tken.R.id.tv1);
            if (tv1 == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv2;
            TextView tv2 = rootView.findViewById(com.galnera.tken.R.id.tv2);
            if (tv2 == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv3;
            TextView tv3 = rootView.findViewById(com.galnera.tken.R.id.tv3);
            if (tv3 == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv4;
            TextView tv4 = rootView.findViewById(com.galnera.tken.R.id.tv4);
            if (tv4 == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv5;
            TextView tv5 = rootView.findViewById(com.galnera.tken.R.id.tv5);
            if (tv5 == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed.
            return new ItemQinMiDuBinding((LinearLayout) rootView, llBg, tv1, tv2, tv3, tv4, tv5);
        }
        // The exception message holds the name of the first missing view, in the lookup order
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
