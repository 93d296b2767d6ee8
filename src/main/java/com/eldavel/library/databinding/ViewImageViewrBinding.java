/*
 * Binds the view_image_viewr layout for an image viewer to typed fields: a download ImageView, a
 * ProgressBar, an indicator TextView and a HackyViewPager. inflate adds the layout's views under
 * the given parent and then binds that parent, so getRoot returns the parent. bind finds each view
 * by id in a fixed order and builds the binding only when all four are present; otherwise it
 * throws.
 */
package com.eldavel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draggable.library.extension.view.HackyViewPager;
import com.eldavel.library.R;

import java.util.Objects;

public final class ViewImageViewrBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mImageGalleryViewOriginDownloadImg;

  @NonNull
  public final ProgressBar mImageViewerProgress;

  @NonNull
  public final TextView mImageViewerTvIndicator;

  @NonNull
  public final HackyViewPager mImageViewerViewPage;

  private ViewImageViewrBinding(@NonNull View rootView,
      @NonNull ImageView mImageGalleryViewOriginDownloadImg,
      @NonNull ProgressBar mImageViewerProgress, @NonNull TextView mImageViewerTvIndicator,
      @NonNull HackyViewPager mImageViewerViewPage) {
    this.rootView = rootView;
    this.mImageGalleryViewOriginDownloadImg = mImageGalleryViewOriginDownloadImg;
    this.mImageViewerProgress = mImageViewerProgress;
    this.mImageViewerTvIndicator = mImageViewerTvIndicator;
    this.mImageViewerViewPage = mImageViewerViewPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageViewrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the parent is both the inflation target and the root
    // passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_image_viewr, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageViewrBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A lookup that returns null leaves this block with id still naming that view, which skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.mImageGalleryViewOriginDownloadImg;
      ImageView mImageGalleryViewOriginDownloadImg = rootView.findViewById(id);
      if (mImageGalleryViewOriginDownloadImg == null) {
        break missingId;
      }

      id = R.id.mImageViewerProgress;
      ProgressBar mImageViewerProgress = rootView.findViewById(id);
      if (mImageViewerProgress == null) {
        break missingId;
      }

      id = R.id.mImageViewerTvIndicator;
      TextView mImageViewerTvIndicator = rootView.findViewById(id);
      if (mImageViewerTvIndicator == null) {
        break missingId;
      }

      id = R.id.mImageViewerViewPage;
      HackyViewPager mImageViewerViewPage = rootView.findViewById(id);
      if (mImageViewerViewPage == null) {
        break missingId;
      }

      return new ViewImageViewrBinding(rootView, mImageGalleryViewOriginDownloadImg,
          mImageViewerProgress, mImageViewerTvIndicator, mImageViewerViewPage);
    }
    // getResourceName turns the int id into its full package:type/entry resource name, so the
    // exception message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
