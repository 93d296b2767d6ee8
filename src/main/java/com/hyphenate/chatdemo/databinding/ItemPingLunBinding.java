/*
 * Binding holder for the item_ping_lun layout, gathering fourteen child views plus the
 * LinearLayout root into final fields. inflate loads the layout and passes the root to bind, which
 * looks up each child by ID in declaration order. It stops at the first absent child and throws a
 * NullPointerException carrying that child's resource name. When all are present, bind hands them
 * to the private constructor, the only place the fields are set. llChildList and tvChildMore use
 * IDs from com.hyphenate.chatdemo.R, and the rest use com.galnera.tken.R.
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

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fields are final, so a binding stays tied to the view tree it was built from.
 */
public final class ItemPingLunBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llChildList;

    @NonNull
    public final SleLinearLayout llHuiFuLzl;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final TextView tvAuthorTag;

    @NonNull
    public final TextView tvChildMore;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHuiFu;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPubTime;

    /**
     * Parameters come in the same order that bind finds the views, and they are stored unchanged.
     */
    private ItemPingLunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender,
            @NonNull ImageView ivLike, @NonNull LinearLayout llChildList,
            @NonNull SleLinearLayout llHuiFuLzl, @NonNull LinearLayout llLike,
            @NonNull RoundedImageView riv, @NonNull TextView tvAuthorTag,
            @NonNull TextView tvChildMore, @NonNull TextView tvContent, @NonNull TextView tvDesc,
            @NonNull TextView tvHuiFu, @NonNull TextView tvLike, @NonNull TextView tvNickname,
            @NonNull TextView tvPubTime) {
        this.rootView = rootView;
        this.ivGender = ivGender;
        this.ivLike = ivLike;
        this.llChildList = llChildList;
        this.llHuiFuLzl = llHuiFuLzl;
        this.llLike = llLike;
        this.riv = riv;
        this.tvAuthorTag = tvAuthorTag;
        this.tvChildMore = tvChildMore;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvHuiFu = tvHuiFu;
        this.tvLike = tvLike;
        this.tvNickname = tvNickname;
        this.tvPubTime = tvPubTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPingLunBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPingLunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this call returns the item root; the parent only contributes
        // layout params.
        View root = inflater.inflate(R.layout.item_ping_lun, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPingLunBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // The block is left only through break; success returns from within and skips the throw.
        missingId: {
            id = com.galnera.tken.R.id.iv_gender;
            // findViewById searches the whole subtree of rootView, including rootView itself, and
            // the result is cast to the declared type on assignment.
            ImageView ivGender = rootView.findViewById(com.galnera.tken.R.id.iv_gender);
            if (ivGender == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.iv_like;
            ImageView ivLike = rootView.findViewById(com.galnera.tken.R.id.iv_like);
            if (ivLike == null) {
                break missingId;
            }
            // ll_child_list is one of the two IDs here taken from com.hyphenate.chatdemo.R.
            id = R.id.ll_child_list;
            LinearLayout llChildList = rootView.findViewById(R.id.ll_child_list);
            if (llChildList == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.ll_hui_fu_lzl;
            SleLinearLayout llHuiFuLzl = rootView.findViewById(com.galnera.tken.R.id.ll_hui_fu_lzl);
            if (llHuiFuLzl == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(com.galnera.tken.R.id.ll_like);
            if (llLike == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = rootView.findViewById(com.galnera.tken.R.id.riv);
            if (riv == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_author_tag;
            TextView tvAuthorTag = rootView.findViewById(com.galnera.tken.R.id.tv_author_tag);
            if (tvAuthorTag == null) {
                break missingId;
            }
            // tv_child_more also comes from com.hyphenate.chatdemo.R.
            id = R.id.tv_child_more;
            TextView tvChildMore = rootView.findViewById(R.id.tv_child_more);
            if (tvChildMore == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_content;
            TextView tvContent = rootView.findViewById(com.galnera.tken.R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(com.galnera.tken.R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_hui_fu;
            TextView tvHuiFu = rootView.findViewById(com.galnera.tken.R.id.tv_hui_fu);
            if (tvHuiFu == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_like;
            TextView tvLike = rootView.findViewById(com.galnera.tken.R.id.tv_like);
            if (tvLike == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
            if (tvNickname == null) {
                break missingId;
            }
            id = com.galnera.tken.R.id.tv_pub_time;
            TextView tvPubTime = rootView.findViewById(com.galnera.tken.R.id.tv_pub_time);
            if (tvPubTime == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeed; the root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new ItemPingLunBinding((LinearLayout) rootView, ivGender, ivLike, llChildList,
                    llHuiFuLzl, llLike, riv, tvAuthorTag, tvChildMore, tvContent, tvDesc, tvHuiFu,
                    tvLike, tvNickname, tvPubTime);
        }
        // Resolves the failing ID to its package:type/entry name for the message; an ID unknown to
        // these resources would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
