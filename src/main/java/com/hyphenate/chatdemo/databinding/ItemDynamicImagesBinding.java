/*
 * Binds the item_dynamic_images layout, exposing a ConstraintLayout and a RoundedImageView under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which looks up both ids
 * and throws NullPointerException naming the first one that is missing.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDynamicImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RoundedImageView iv;

  private ItemDynamicImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull RoundedImageView iv) {
    this.rootView = rootView;
    this.cl = cl;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams can be generated, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl is looked up before iv, so if both are absent the error names cl. The ids mix the
      // imported R with a fully qualified R class, and each constant must match the id the layout
      // assigned.
      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv;
      RoundedImageView iv = (RoundedImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemDynamicImagesBinding((LinearLayout) rootView, cl, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
