/*
 * Gives typed access to the item_account_delete layout, which is a LinearLayout root with an
 * ImageView ivCheck and a TextView tvTitle. inflate builds the view tree and passes its root to
 * bind. bind finds both children by id before it creates the holder. bind also works on its own,
 * on a view that was inflated some other way.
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

public final class ItemAccountDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvTitle;

    private ItemAccountDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemAccountDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below, so the view that is returned is this layout's
        // root and not parent.
        View view = inflater.inflate(R.layout.item_account_delete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemAccountDeleteBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.iv_check;
        // If the view with this id is not an ImageView, the cast throws a ClassCastException. If
        // no view has this id, the result is null and control falls through to the exception.
        ImageView ivCheck = (ImageView)rootView.findViewById(R.id.iv_check);
        if (ivCheck != null) {
            id = com.galnera.tken.R.id.tv_title;
            TextView tvTitle = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_title);
            if (tvTitle != null) {
                // This cast succeeds only when the layout's root is a LinearLayout.
                return new ItemAccountDeleteBinding((LinearLayout)rootView, ivCheck, tvTitle);
            }
        }

        // getResourceName turns the number in id into its full resource name for the message. An
        // id unknown to these resources would make it throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
