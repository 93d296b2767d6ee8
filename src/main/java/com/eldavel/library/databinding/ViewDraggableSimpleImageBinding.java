/*
 * Binds the view_draggable_simple_image layout to typed fields. inflate adds the layout's views
 * into a given parent, then bind looks up a PhotoView, a ProgressBar and a TextView by id beneath
 * that root and passes them to the private constructor. The root kept and returned by getRoot is
 * the parent itself, not a separately inflated view. If any view is missing, bind throws instead
 * of returning a partly filled binding.
 */
package com.eldavel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draggable.library.core.photoview.PhotoView;
import com.eldavel.library.R;

import java.util.Objects;

public final class ViewDraggableSimpleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoView mDraggableImageViewPhotoView;

  @NonNull
  public final ProgressBar mDraggableImageViewViewOProgressBar;

  @NonNull
  public final TextView mDraggableImageViewViewOriginImage;

  private ViewDraggableSimpleImageBinding(@NonNull View rootView,
      @NonNull PhotoView mDraggableImageViewPhotoView,
      @NonNull ProgressBar mDraggableImageViewViewOProgressBar,
      @NonNull TextView mDraggableImageViewViewOriginImage) {
    this.rootView = rootView;
    this.mDraggableImageViewPhotoView = mDraggableImageViewPhotoView;
    this.mDraggableImageViewViewOProgressBar = mDraggableImageViewViewOProgressBar;
    this.mDraggableImageViewViewOriginImage = mDraggableImageViewViewOriginImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are inflated straight into it, and the
   * parent, not a new child, becomes the binding's root. A null parent fails at requireNonNull
   * before any inflation.
   */
  @NonNull
  public static ViewDraggableSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_draggable_simple_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDraggableSimpleImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, and the first missing view breaks out of this block, so later
    // ids are never searched. For example, a missing progress bar leaves id holding the progress
    // bar's id.
    missingId: {
      id = R.id.mDraggableImageViewPhotoView;
      PhotoView mDraggableImageViewPhotoView = rootView.findViewById(id);
      if (mDraggableImageViewPhotoView == null) {
        break missingId;
      }

      id = R.id.mDraggableImageViewViewOProgressBar;
      ProgressBar mDraggableImageViewViewOProgressBar = rootView.findViewById(id);
      if (mDraggableImageViewViewOProgressBar == null) {
        break missingId;
      }

      id = R.id.mDraggableImageViewViewOriginImage;
      TextView mDraggableImageViewViewOriginImage = rootView.findViewById(id);
      if (mDraggableImageViewViewOriginImage == null) {
        break missingId;
      }

      return new ViewDraggableSimpleImageBinding(rootView, mDraggableImageViewPhotoView,
          mDraggableImageViewViewOProgressBar, mDraggableImageViewViewOriginImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
