/*
 * Binds the player screen's layout, R.layout.activity_player, to typed references for ten child
 * views plus its root. inflate builds the view tree and passes its root to bind. bind looks up
 * each view by id and creates the holder only when every lookup finds a view, so callers never
 * receive a holder with an absent view. The first lookup that finds nothing ends the search, and
 * bind throws NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * An immutable holder that keeps view references only; it attaches no listeners and holds no other
 * state.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llTopbar;

    /**
     * Typed as VideoView from the doikki videoplayer package. The assignment in bind casts the
     * found view, so any other class at R.id.player throws ClassCastException rather than causing
     * the missing-view error.
     */
    @NonNull
    public final VideoView player;

    @NonNull
    public final RelativeLayout rlTopbar;

    /**
     * Declared as plain View, so any view class at topbar_line satisfies bind; only its absence
     * fails.
     */
    @NonNull
    public final View topbarLine;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTopbarTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight, @NonNull ImageView ivSearch,
            @NonNull LinearLayout llTopbar, @NonNull VideoView player,
            @NonNull RelativeLayout rlTopbar, @NonNull View topbarLine, @NonNull TextView tvLeft,
            @NonNull TextView tvRight, @NonNull TextView tvTopbarTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivSearch = ivSearch;
        this.llTopbar = llTopbar;
        this.player = player;
        this.rlTopbar = rlTopbar;
        this.topbarLine = topbarLine;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTopbarTitle = tvTopbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, which leaves the caller to place getRoot() itself, for
        // example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because inflate would otherwise return the
        // parent instead of the layout's own root, and bind must receive that root. The parent,
        // when given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // Any break jumps past the return to the throw below, with id still holding the failed
        // lookup. Lookups run in field order, so if both iv_search and tv_left are absent,
        // iv_search is the id reported.
        missingId: {
            // This id is read from com.galnera.tken.R, while iv_right, player, rl_topbar and tv_left
            // come from this module's R. findViewById matches only the int value, so the inflated
            // tree must hold a view carrying exactly that id.
            id = com.galnera.tken.R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_topbar;
            LinearLayout llTopbar = rootView.findViewById(id);
            if (llTopbar == null) {
                break missingId;
            }

            id = R.id.player;
            VideoView player = rootView.findViewById(id);
            if (player == null) {
                break missingId;
            }

            id = R.id.rl_topbar;
            RelativeLayout rlTopbar = rootView.findViewById(id);
            if (rlTopbar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.topbar_line;
            View topbarLine = rootView.findViewById(id);
            if (topbarLine == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_topbar_title;
            TextView tvTopbarTitle = rootView.findViewById(id);
            if (tvTopbarTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all ten lookups succeed, so a root of
            // another class throws ClassCastException here instead of reporting a missing id.
            return new ActivityPlayerBinding((ConstraintLayout) rootView, ivLeft, ivRight, ivSearch,
                    llTopbar, player, rlTopbar, topbarLine, tvLeft, tvRight, tvTopbarTitle);
        }
        // getResourceName maps the int id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
