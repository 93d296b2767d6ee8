/*
 * Binds the views of R.layout.activity_view_me, whose root is a ConstraintLayout, to seven
 * required public final fields. The inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each view in field order and constructs the binding only when none is
 * missing, so all fields of a returned binding are non-null. A missing view ends binding with a
 * NullPointerException that names the first id not found.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.kongzue.dialogx.util.views.BlurView;

public final class ActivityViewMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final SleTextButton btnVip;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout llUnlock;

    @NonNull
    public final TextView tvViewNumber;

    @NonNull
    public final TextView tvVipTip;

    /**
     * Only bind calls this, after its null checks, so it assigns the views without checking them.
     */
    private ActivityViewMeBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
            @NonNull SleTextButton btnVip, @NonNull Guideline guideline, @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout llUnlock, @NonNull TextView tvViewNumber, @NonNull TextView tvVipTip) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.btnVip = btnVip;
        this.guideline = guideline;
        this.linearLayout7 = linearLayout7;
        this.llUnlock = llUnlock;
        this.tvViewNumber = tvViewNumber;
        this.tvVipTip = tvVipTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewMeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not applied and the view comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_view_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewMeBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing id. For example, if blurView is present but btn_vip is
        // absent, id holds the btn_vip constant and the five later lookups are skipped.
        missingId: {
            id = R.id.blurView;
            BlurView blurView = (BlurView) rootView.findViewById(id);
            if (blurView == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.btn_vip;
            SleTextButton btnVip = (SleTextButton) rootView.findViewById(id);
            if (btnVip == null) {
                break missingId;
            }

            // The Guideline is required like every other view here, and a layout without this id
            // fails binding.
            id = R.id.guideline;
            Guideline guideline = (Guideline) rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.ll_unlock;
            LinearLayout llUnlock = (LinearLayout) rootView.findViewById(id);
            if (llUnlock == null) {
                break missingId;
            }

            id = R.id.tv_view_number;
            TextView tvViewNumber = (TextView) rootView.findViewById(id);
            if (tvViewNumber == null) {
                break missingId;
            }

            id = R.id.tv_vip_tip;
            TextView tvVipTip = (TextView) rootView.findViewById(id);
            if (tvVipTip == null) {
                break missingId;
            }

            return new ActivityViewMeBinding((ConstraintLayout) rootView, blurView, btnVip, guideline, linearLayout7,
                    llUnlock, tvViewNumber, tvVipTip);
        }
        // Resolves the failed id to its resource name for the message before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
