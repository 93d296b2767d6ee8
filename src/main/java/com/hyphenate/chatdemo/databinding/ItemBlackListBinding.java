/*
 * Holds the views of the item_black_list row. The root is a LinearLayout with a SleTextButton,
 * three ImageViews, a RoundedImageView and three TextViews. inflate creates the tree, attaches it
 * to the parent if asked, and calls bind. bind finds the eight children by id in field order. It
 * builds the holder only when each one exists, and otherwise throws an exception naming the first
 * missing id.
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

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBlackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SleTextButton btnRemove;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivRealName;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final RoundedImageView riv;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvNickname;

    private ItemBlackListBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnRemove, @NonNull ImageView ivGender, @NonNull ImageView ivRealName, @NonNull ImageView ivVip, @NonNull RoundedImageView riv, @NonNull TextView tvDesc, @NonNull TextView tvId, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.ivGender = ivGender;
        this.ivRealName = ivRealName;
        this.ivVip = ivVip;
        this.riv = riv;
        this.tvDesc = tvDesc;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the row's LinearLayout root as it was passed to bind. A caller places this view
        // in a container.
        return this.rootView;
    }

    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives an unattached row, with no layout parameters taken from a parent.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so that the inflater returns the row and not parent. Attaching happens
        // in the branch below.
        View view = inflater.inflate(R.layout.item_black_list, parent, false);
        // This throws a NullPointerException if attachToParent is true but parent is null.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemBlackListBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_remove;
        // btn_remove is the first id looked up. If it is missing, none of the other seven lookups
        // run and btn_remove is reported.
        SleTextButton btnRemove = (SleTextButton)rootView.findViewById(R.id.btn_remove);
        if (btnRemove != null) {
            id = com.galnera.tken.R.id.iv_gender;
            ImageView ivGender = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_gender);
            if (ivGender != null) {
                id = com.galnera.tken.R.id.iv_real_name;
                ImageView ivRealName = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_real_name);
                if (ivRealName != null) {
                    id = com.galnera.tken.R.id.iv_vip;
                    ImageView ivVip = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_vip);
                    if (ivVip != null) {
                        id = com.galnera.tken.R.id.riv;
                        // The view with id riv must be a RoundedImageView, or this cast throws a
                        // ClassCastException.
                        RoundedImageView riv = (RoundedImageView)rootView.findViewById(com.galnera.tken.R.id.riv);
                        if (riv != null) {
                            id = com.galnera.tken.R.id.tv_desc;
                            TextView tvDesc = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_desc);
                            if (tvDesc != null) {
                                id = R.id.tv_id;
                                TextView tvId = (TextView)rootView.findViewById(R.id.tv_id);
                                if (tvId != null) {
                                    id = com.galnera.tken.R.id.tv_nickname;
                                    TextView tvNickname = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
                                    if (tvNickname != null) {
                                        // The arguments must follow the constructor's parameter
                                        // order. Three ImageViews and three TextViews share types,
                                        // so a swap would compile but put, for example, the iv_vip
                                        // view into ivRealName.
                                        return new ItemBlackListBinding((LinearLayout)rootView, btnRemove, ivGender, ivRealName, ivVip, riv, tvDesc, tvId, tvNickname);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: btn_remove through tv_desc are found but tv_id is absent. id holds tv_id, so
        // the message names tv_id, and tv_nickname is never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, not by returning null. A caller gets either a
        // full binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
