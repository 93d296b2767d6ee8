/*
 * Wraps the inflated item_nearby layout in a holder whose final fields point at its child views,
 * so callers reach them without repeated lookups. Either inflate overload loads the layout and
 * hands the new root to bind, which finds each required child by ID and builds the binding through
 * the private constructor. bind can also be called directly on a view that is already inflated.
 * Lookups run in a fixed order and stop at the first absent view, which is reported by resource
 * name in a NullPointerException. The root must be a LinearLayout, because bind casts it.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleConstraintLayout;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every view field is final and set once in the constructor, so a binding stays tied to the view
 * tree it was built from.
 */
public final class ItemNearbyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SleConstraintLayout cl;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RoundedImageView iv;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final RoundedImageView ivOnlineStatus;

    @NonNull
    public final ImageView ivRealName;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final SleLinearLayout llOnlineStatus;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final MarqueeTextView tvNickname;

    @NonNull
    public final TextView tvOnlineStatus;

    /**
     * Private, so bind is the only way to build an instance, and only after it has checked every
     * child; arguments are stored as given.
     */
    private ItemNearbyBinding(@NonNull LinearLayout rootView, @NonNull SleConstraintLayout cl,
            @NonNull LinearLayout container, @NonNull RoundedImageView iv,
            @NonNull ImageView ivGender, @NonNull RoundedImageView ivOnlineStatus,
            @NonNull ImageView ivRealName, @NonNull ImageView ivVip,
            @NonNull SleLinearLayout llOnlineStatus, @NonNull RoundedImageView riv,
            @NonNull TextView tvDesc, @NonNull TextView tvDistance,
            @NonNull MarqueeTextView tvNickname, @NonNull TextView tvOnlineStatus) {
        this.rootView = rootView;
        this.cl = cl;
        this.container = container;
        this.iv = iv;
        this.ivGender = ivGender;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivRealName = ivRealName;
        this.ivVip = ivVip;
        this.llOnlineStatus = llOnlineStatus;
        this.riv = riv;
        this.tvDesc = tvDesc;
        this.tvDistance = tvDistance;
        this.tvNickname = tvNickname;
        this.tvOnlineStatus = tvOnlineStatus;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and LayoutInflater cannot apply the root's
        // XML layout params, since it needs a parent to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the item root rather than the parent;
        // the parent only supplies layout params, and any attach happens below.
        View root = inflater.inflate(R.layout.item_nearby, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNearbyBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out to the throw after it, while full success
        // returns from inside, so the code after the block runs only for a missing view.
        missingId: {
            id = R.id.cl;
            SleConstraintLayout cl = rootView.findViewById(R.id.cl);
            if (cl == null) {
                break missingId;
            }
            // No lookup here because the root itself fills container, so id keeps the previous
            // value and no null check is needed.
            LinearLayout container = (LinearLayout) rootView;
            // From here most IDs are read from com.galnera.tken.R, while cl, ll_online_status and
            // tv_online_status use com.hyphenate.chatdemo.R; each lookup uses exactly the class
            // named on its line.
            id = com.galnera.tken.R.id.iv;
            RoundedImageView iv = rootView.findViewById(com.galnera.tken.R.id.iv);
            if (iv == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.iv_gender;
            ImageView ivGender = rootView.findViewById(com.galnera.tken.R.id.iv_gender);
            if (ivGender == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.iv_online_status;
            RoundedImageView ivOnlineStatus = rootView.findViewById(com.galnera.tken.R.id.iv_online_status);
            if (ivOnlineStatus == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.iv_real_name;
            ImageView ivRealName = rootView.findViewById(com.galnera.tken.R.id.iv_real_name);
            if (ivRealName == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.iv_vip;
            ImageView ivVip = rootView.findViewById(com.galnera.tken.R.id.iv_vip);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.ll_online_status;
            SleLinearLayout llOnlineStatus = rootView.findViewById(R.id.ll_online_status);
            if (llOnlineStatus == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = rootView.findViewById(com.galnera.tken.R.id.riv);
            if (riv == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(com.galnera.tken.R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(com.galnera.tken.R.id.tv_distance);
            if (tvDistance == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_nickname;
            MarqueeTextView tvNickname = rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_online_status;
            TextView tvOnlineStatus = rootView.findViewById(R.id.tv_online_status);
            if (tvOnlineStatus == null) {
                break missingId;
            }
            // Reached only when all twelve looked-up views are non-null; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ItemNearbyBinding((LinearLayout) rootView, cl, container, iv, ivGender,
                    ivOnlineStatus, ivRealName, ivVip, llOnlineStatus, riv, tvDesc, tvDistance,
                    tvNickname, tvOnlineStatus);
        }
        // Turns the last ID tried into its package:type/entry name; an ID unknown to these
        // resources would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
