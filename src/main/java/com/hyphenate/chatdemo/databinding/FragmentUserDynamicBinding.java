/*
 * Wraps the fragment_user_dynamic layout in one object with typed fields. The layout's root is a
 * FrameLayout that holds a RecyclerView and a plain View called spTop. Both inflate overloads end
 * in bind, which finds the two children by id in a fixed order. bind calls the private constructor
 * only when both are found, so a built instance never holds a null field. The one-argument inflate
 * passes a null parent and false, which returns a view that has no parent.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class FragmentUserDynamicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View spTop;

    private FragmentUserDynamicBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View spTop) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.spTop = spTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that it returns the layout's own root. With true it would
        // return parent, and bind would then search parent's tree and cast parent as the root.
        View view = inflater.inflate(R.layout.fragment_user_dynamic, parent, false);
        // If attachToParent is true and parent is null, this call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static FragmentUserDynamicBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = com.galnera.tken.R.id.recyclerView;
        // findViewById searches rootView and everything below it. A null result skips every later
        // lookup and goes straight to the exception below.
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(com.galnera.tken.R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.sp_top;
            View spTop = rootView.findViewById(R.id.sp_top);
            if (spTop != null) {
                // This cast needs the layout's root to be a FrameLayout. Any other root type
                // throws a ClassCastException here.
                return new FragmentUserDynamicBinding((FrameLayout)rootView, recyclerView, spTop);
            }
        }

        // id is set again just before each lookup, and the chain stops at the first null. So the
        // message names only the first missing view. For example, if recyclerView is found but
        // sp_top is not, sp_top is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
