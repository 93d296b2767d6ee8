/*
 * Binds the item_at_user row to typed fields. The root is a LinearLayout with two ImageViews, a
 * RoundedImageView and one TextView. inflate makes the tree and passes its root to bind. bind
 * finds the four children by id, from ivChecked through tvNickname. It builds the object only if
 * every child is found, and otherwise throws an exception naming the first one that was missing.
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

import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAtUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final RoundedImageView riv;
    @NonNull
    public final TextView tvNickname;

    private ItemAtUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked, @NonNull ImageView ivGender, @NonNull RoundedImageView riv, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.ivGender = ivGender;
        this.riv = riv;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAtUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is returned unattached and without layout parameters from a
        // container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemAtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the inflater returns the row itself rather than parent, which
        // is what bind expects.
        View view = inflater.inflate(R.layout.item_at_user, parent, false);
        // If the flag is true and parent is null, this line throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemAtUserBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.iv_checked;
        // A null here skips the three later lookups. A view of another type with this id throws a
        // ClassCastException.
        ImageView ivChecked = (ImageView)rootView.findViewById(R.id.iv_checked);
        if (ivChecked != null) {
            id = com.galnera.tken.R.id.iv_gender;
            ImageView ivGender = (ImageView)rootView.findViewById(com.galnera.tken.R.id.iv_gender);
            if (ivGender != null) {
                id = com.galnera.tken.R.id.riv;
                RoundedImageView riv = (RoundedImageView)rootView.findViewById(com.galnera.tken.R.id.riv);
                if (riv != null) {
                    id = com.galnera.tken.R.id.tv_nickname;
                    TextView tvNickname = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
                    if (tvNickname != null) {
                        // The root must be a LinearLayout, or this cast throws a
                        // ClassCastException.
                        return new ItemAtUserBinding((LinearLayout)rootView, ivChecked, ivGender, riv, tvNickname);
                    }
                }
            }
        }

        // Example: iv_checked and iv_gender are found but riv is not. id holds riv, so the message
        // names riv, and tv_nickname is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
