/*
 * Binds the item_activities_detail_list row layout to final fields. The root is a LinearLayout
 * that holds a SleTextButton, five ImageViews, a RoundedImageView and three TextViews. Either
 * inflate overload creates the tree and passes its root to bind. bind checks the ten children one
 * at a time in the order the fields are declared, and the nesting means each view is looked up
 * only after every earlier one was found. The private constructor runs only when all ten exist, so
 * code that uses the fields needs no null checks.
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

public final class ItemActivitiesDetailListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SleTextButton btnAgree;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivGoddess;
    @NonNull
    public final ImageView ivRealName;
    @NonNull
    public final ImageView ivRealPerson;
    @NonNull
    public final ImageView ivVip;
    /**
     * riv is typed as the RoundedImageView class from the makeramen library. The cast in bind
     * needs the view with this id to be that class or a subclass of it.
     */
    @NonNull
    public final RoundedImageView riv;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNickname;

    private ItemActivitiesDetailListBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnAgree, @NonNull ImageView ivGender, @NonNull ImageView ivGoddess, @NonNull ImageView ivRealName, @NonNull ImageView ivRealPerson, @NonNull ImageView ivVip, @NonNull RoundedImageView riv, @NonNull TextView tvAgree, @NonNull TextView tvDesc, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.ivGender = ivGender;
        this.ivGoddess = ivGoddess;
        this.ivRealName = ivRealName;
        this.ivRealPerson = ivRealPerson;
        this.ivVip = ivVip;
        this.riv = riv;
        this.tvAgree = tvAgree;
        this.tvDesc = tvDesc;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemActivitiesDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null, the row gets no layout parameters from a container. The
        // caller must attach it and size it.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemActivitiesDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent, when one is given, only supplies layout parameters. Attaching is done in
        // the branch below, so bind always gets the row's own root.
        View view = inflater.inflate(R.layout.item_activities_detail_list, parent, false);
        // A true flag with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemActivitiesDetailListBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_agree;
        // Every lookup below follows the same steps: set id, find the view, cast it to the field's
        // type, and go on only if the result is not null. A view that has the right id but the
        // wrong type throws a ClassCastException at the cast and never reaches the missing-view
        // message.
        SleTextButton btnAgree = (SleTextButton)rootView.findViewById(R.id.btn_agree);
        if (btnAgree != null) {
            id = com.galnera.tken.R.id.iv_gender;
            ImageView ivGender = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_gender);
            if (ivGender != null) {
                id = R.id.iv_goddess;
                ImageView ivGoddess = (ImageView)rootView.findViewById(R.id.iv_goddess);
                if (ivGoddess != null) {
                    id = com.galnera.tken.R.id.iv_real_name;
                    ImageView ivRealName = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_real_name);
                    if (ivRealName != null) {
                        id = R.id.iv_real_person;
                        ImageView ivRealPerson = (ImageView)rootView.findViewById(R.id.iv_real_person);
                        if (ivRealPerson != null) {
                            id = com.galnera.tken.R.id.iv_vip;
                            ImageView ivVip = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_vip);
                            if (ivVip != null) {
                                id = com.galnera.tken.R.id.riv;
                                RoundedImageView riv = (RoundedImageView)rootView.findViewById(com.galnera.tken.R.id.riv);
                                if (riv != null) {
                                    id = R.id.tv_agree;
                                    TextView tvAgree = (TextView)rootView.findViewById(R.id.tv_agree);
                                    if (tvAgree != null) {
                                        id = com.galnera.tken.R.id.tv_desc;
                                        TextView tvDesc = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_desc);
                                        if (tvDesc != null) {
                                            id = com.galnera.tken.R.id.tv_nickname;
                                            TextView tvNickname = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
                                            if (tvNickname != null) {
                                                // The arguments must follow the constructor's
                                                // parameter order. Five of them are ImageViews and
                                                // three are TextViews, so swapping two of the same
                                                // type would still compile. For example, it would
                                                // put the iv_goddess view into ivGender.
                                                return new ItemActivitiesDetailListBinding((LinearLayout)rootView, btnAgree, ivGender, ivGoddess, ivRealName, ivRealPerson, ivVip, riv, tvAgree, tvDesc, tvNickname);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: btn_agree through riv are all found, but tv_agree is absent. id was last set to
        // tv_agree, so that name is reported, even if tv_desc and tv_nickname are also missing.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null. Callers get either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
