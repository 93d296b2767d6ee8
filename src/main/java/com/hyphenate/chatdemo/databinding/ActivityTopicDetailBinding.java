/*
 * Binds the topic detail layout's views to typed fields so callers can reach them without their
 * own lookups. Either inflate overload inflates R.layout.activity_topic_detail and hands the root
 * to bind. bind looks up twenty required views by id and calls the private constructor only once
 * every lookup has succeeded. The constructor has no other caller in the class, so every field of
 * a returned binding holds a view found in that tree. The first id that finds no view stops
 * binding with a NullPointerException naming that id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 话题详情
 */
public final class ActivityTopicDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it receives to
     * ConstraintLayout, so the layout's root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor to the view bind found under the
     * matching id.
     */
    @NonNull
    public final SleTextButton btnFollow;

    @NonNull
    public final ImageView floatingActionButton;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llTopbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final RelativeLayout rlTopbar;

    @NonNull
    public final View spBottom;

    @NonNull
    public final View spTop;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvGonggao;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvViewer;

    /**
     * Stores views that bind has already checked for null and does no checks of its own, which is
     * why it stays private behind bind.
     */
    private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull SleTextButton btnFollow,
            @NonNull ImageView floatingActionButton, @NonNull ImageView ivBg, @NonNull ImageView ivHot,
            @NonNull ImageView ivLeft, @NonNull ImageView ivNew, @NonNull LinearLayout llMore,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llTopbar, @NonNull RecyclerView recyclerView,
            @NonNull RoundedImageView riv, @NonNull RelativeLayout rlTopbar, @NonNull View spBottom,
            @NonNull View spTop, @NonNull SmartRefreshLayout srl, @NonNull TextView tvGonggao,
            @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvViewer) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.floatingActionButton = floatingActionButton;
        this.ivBg = ivBg;
        this.ivHot = ivHot;
        this.ivLeft = ivLeft;
        this.ivNew = ivNew;
        this.llMore = llMore;
        this.llTop = llTop;
        this.llTopbar = llTopbar;
        this.recyclerView = recyclerView;
        this.riv = riv;
        this.rlTopbar = rlTopbar;
        this.spBottom = spBottom;
        this.spTop = spTop;
        this.srl = srl;
        this.tvGonggao = tvGonggao;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvViewer = tvViewer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot turn the root's layout attributes into layout params,
     * and the view comes back detached.
     */
    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the tree detached. Attaching is done in the next step instead.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException, so a
        // parent is required whenever attaching is asked for.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws after root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        // Holds the constant of the lookup in progress, so after a failed lookup it still names
        // the id that the error message reports.
        int id;
        // Each break jumps past the return to the error path below, so the checks run in field
        // order and stop at the first miss. For example, if btn_follow is found but
        // floatingActionButton is not, id holds the floatingActionButton constant. The remaining
        // eighteen lookups never run, and only that name is reported even if other views are
        // missing too.
        missingId: {
            id = com.galnera.tken.R.id.btn_follow;
            // Each cast throws ClassCastException if the view under an id has another type, rather
            // than reaching the missing-view error.
            SleTextButton btnFollow = (SleTextButton) rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.floatingActionButton;
            ImageView floatingActionButton = (ImageView) rootView.findViewById(id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_hot;
            ImageView ivHot = (ImageView) rootView.findViewById(id);
            if (ivHot == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_left;
            ImageView ivLeft = (ImageView) rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = (ImageView) rootView.findViewById(id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = (LinearLayout) rootView.findViewById(id);
            if (llMore == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_top;
            LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_topbar;
            LinearLayout llTopbar = (LinearLayout) rootView.findViewById(id);
            if (llTopbar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            id = R.id.rl_topbar;
            RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
            if (rlTopbar == null) {
                break missingId;
            }

            // spBottom and spTop are taken as plain View without a cast, so any view type under
            // these ids is accepted.
            id = R.id.sp_bottom;
            View spBottom = rootView.findViewById(id);
            if (spBottom == null) {
                break missingId;
            }

            id = R.id.sp_top;
            View spTop = rootView.findViewById(id);
            if (spTop == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.srl;
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_gonggao;
            TextView tvGonggao = (TextView) rootView.findViewById(id);
            if (tvGonggao == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_number;
            TextView tvNumber = (TextView) rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_viewer;
            TextView tvViewer = (TextView) rootView.findViewById(id);
            if (tvViewer == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has succeeded. A root that is not a
            // ConstraintLayout throws ClassCastException here instead.
            return new ActivityTopicDetailBinding((ConstraintLayout) rootView, btnFollow, floatingActionButton, ivBg,
                    ivHot, ivLeft, ivNew, llMore, llTop, llTopbar, recyclerView, riv, rlTopbar, spBottom, spTop, srl,
                    tvGonggao, tvName, tvNumber, tvViewer);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
