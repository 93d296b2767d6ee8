/*
 * Binds R.layout.activity_vip, whose root is a LinearLayout, to thirteen typed view fields.
 * inflate creates the tree and forwards its root to bind. bind looks up the thirteen ids in
 * declaration order, leaves the labelled block at the first null result, and otherwise builds the
 * binding through the private constructor. A returned binding therefore has every field filled,
 * while a failed bind throws NullPointerException naming the id it missed. When a caller attaches
 * through inflate, the root is added to the parent before bind runs, so a failure leaves it
 * attached.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVipBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, matching the cast bind applies to the view it is
     * given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SleTextButton btnSubmit;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final LinearLayout llSubmit;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * recyclerView and recyclerView2 are separate views under separate ids, and bind requires
     * both.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvA1;

    @NonNull
    public final TextView tvAnd;

    @NonNull
    public final TextView tvPro2;

    @NonNull
    public final TextView tvPro3;

    @NonNull
    public final TextView tvVip;

    @NonNull
    public final TextView tvVipTime;

    /**
     * Called only from bind, once all thirteen views have been found, so it performs no checks.
     */
    private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
            @NonNull LinearLayout llAgreement, @NonNull LinearLayout llSubmit, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerView2, @NonNull RoundedImageView riv, @NonNull SmartRefreshLayout srl,
            @NonNull TextView tvA1, @NonNull TextView tvAnd, @NonNull TextView tvPro2, @NonNull TextView tvPro3,
            @NonNull TextView tvVip, @NonNull TextView tvVipTime) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.llAgreement = llAgreement;
        this.llSubmit = llSubmit;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.riv = riv;
        this.srl = srl;
        this.tvA1 = tvA1;
        this.tvAnd = tvAnd;
        this.tvPro2 = tvPro2;
        this.tvPro3 = tvPro3;
        this.tvVip = tvVip;
        this.tvVipTime = tvVipTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. Attaching, when asked, is done by addView below,
        // which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that the error path can read which lookup failed.
        int id;
        // Checks stop at the first miss. For example, if btn_submit, ll_agreement and ll_submit
        // are found but recyclerView is not, id holds the recyclerView constant and the nine later
        // lookups are skipped.
        missingId: {
            // The id constants mix the local R with com.galnera.tken.R. A lookup succeeds only where
            // the constant matches the id assigned in the inflated layout.
            id = com.galnera.tken.R.id.btn_submit;
            // A view of another type under this id throws ClassCastException rather than the
            // missing-view error.
            SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_agreement;
            LinearLayout llAgreement = (LinearLayout) rootView.findViewById(id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.ll_submit;
            LinearLayout llSubmit = (LinearLayout) rootView.findViewById(id);
            if (llSubmit == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.recyclerView2;
            RecyclerView recyclerView2 = (RecyclerView) rootView.findViewById(id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.srl;
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tv_a1;
            TextView tvA1 = (TextView) rootView.findViewById(id);
            if (tvA1 == null) {
                break missingId;
            }

            id = R.id.tv_and;
            TextView tvAnd = (TextView) rootView.findViewById(id);
            if (tvAnd == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_pro2;
            TextView tvPro2 = (TextView) rootView.findViewById(id);
            if (tvPro2 == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_pro3;
            TextView tvPro3 = (TextView) rootView.findViewById(id);
            if (tvPro3 == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_vip;
            TextView tvVip = (TextView) rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_vip_time;
            TextView tvVipTime = (TextView) rootView.findViewById(id);
            if (tvVipTime == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityVipBinding((LinearLayout) rootView, btnSubmit, llAgreement, llSubmit, recyclerView,
                    recyclerView2, riv, srl, tvA1, tvAnd, tvPro2, tvPro3, tvVip, tvVipTime);
        }
        // getResourceName gives the package-qualified name of the failed id, so the message shows
        // which entry of the layout was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
