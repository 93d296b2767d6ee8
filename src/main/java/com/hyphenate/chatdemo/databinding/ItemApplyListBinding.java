/*
 * Holds the views of the item_apply_list row. The root is a LinearLayout with two SleTextButtons,
 * three ImageViews, a RoundedImageView and three TextViews. inflate creates the tree, adds it to
 * the given parent if asked, and then calls bind. bind finds the nine children by id in field
 * order. It builds the holder only when every child is present, and otherwise throws an exception
 * that names the first missing id.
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

public final class ItemApplyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SleTextButton btnNo;
    @NonNull
    public final SleTextButton btnYes;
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

    private ItemApplyListBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnNo, @NonNull SleTextButton btnYes, @NonNull ImageView ivGender, @NonNull ImageView ivRealName, @NonNull ImageView ivVip, @NonNull RoundedImageView riv, @NonNull TextView tvDesc, @NonNull TextView tvId, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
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
        // Returns the LinearLayout that was passed to bind, which is the inflated row's root. This
        // is the view a caller adds to a container.
        return this.rootView;
    }

    @NonNull
    public static ItemApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload returns a detached row. The caller must place it itself.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false even when attachToParent is true. Otherwise the inflater would
        // return parent, and bind would search parent's tree instead of the row.
        View view = inflater.inflate(R.layout.item_apply_list, parent, false);
        // Passing true together with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemApplyListBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_no;
        // btn_no is looked up before btn_yes. If both are missing, only btn_no appears in the
        // message.
        SleTextButton btnNo = (SleTextButton)rootView.findViewById(R.id.btn_no);
        if (btnNo != null) {
            id = R.id.btn_yes;
            SleTextButton btnYes = (SleTextButton)rootView.findViewById(R.id.btn_yes);
            if (btnYes != null) {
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
                            // The cast requires the view with this id to be a RoundedImageView. A
                            // view of another type throws a ClassCastException here instead of
                            // giving the missing-view message.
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
                                            // The arguments must follow the constructor's
                                            // parameter order. Three ImageViews and three
                                            // TextViews share types, so a swap would compile but
                                            // bind the wrong views, for example tv_id into tvDesc.
                                            return new ItemApplyListBinding((LinearLayout)rootView, btnNo, btnYes, ivGender, ivRealName, ivVip, riv, tvDesc, tvId, tvNickname);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: the first six views are found but tv_id is missing. id was last set to tv_id,
        // so the message names tv_id, whatever tv_nickname's state.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
