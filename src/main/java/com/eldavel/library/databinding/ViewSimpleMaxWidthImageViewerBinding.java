/*
 * Wraps the view_simple_max_width_image_viewer layout in a ViewBinding; its root is a ScrollView
 * and no other views are bound.
 */
package com.eldavel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldavel.library.R;

public final class ViewSimpleMaxWidthImageViewerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewSimpleMaxWidthImageViewerBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleMaxWidthImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleMaxWidthImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout params, and
    // addView does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.view_simple_max_width_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleMaxWidthImageViewerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a ScrollView; any other view type throws ClassCastException.
    return new ViewSimpleMaxWidthImageViewerBinding((ScrollView) rootView);
  }
}
