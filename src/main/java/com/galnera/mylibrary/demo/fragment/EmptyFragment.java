/*
 * Fragment with no layout file whose view is a new, empty FrameLayout each time it is created;
 * newInstance sets whatever Bundle it is given as the arguments, null included.
 */
package com.galnera.mylibrary.demo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A blank page, e.g. to pad a pager. */
public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance(@Nullable Bundle args) {
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created straight from the inflater's context, with no XML inflation.
        return new FrameLayout(inflater.getContext());
    }
}
