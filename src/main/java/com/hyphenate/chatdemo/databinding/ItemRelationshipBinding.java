/*
 * Holds one inflated item_relationship layout and exposes four of its child views as typed,
 * non-null fields. Both inflate overloads end in bind, which can also take a view the caller
 * inflated. bind looks up each child in a fixed order and builds the holder only if every lookup
 * succeeds; otherwise it throws an exception naming the first missing ID.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRelationship;

  private ItemRelationshipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RoundedImageView riv, @NonNull TextView tvNickname,
      @NonNull TextView tvRelationship) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.riv = riv;
    this.tvNickname = tvNickname;
    this.tvRelationship = tvRelationship;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater returns the parent rather than the
    // layout root when it attaches, and bind needs the layout root; the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call fails with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(com.galnera.tken.R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = rootView.findViewById(com.galnera.tken.R.id.riv);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_relationship;
      TextView tvRelationship = rootView.findViewById(com.galnera.tken.R.id.tv_relationship);
      if (tvRelationship == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout, so bind
      // only accepts a root of that type.
      return new ItemRelationshipBinding((ConstraintLayout) rootView, ivBg, riv, tvNickname,
          tvRelationship);
    }
    // Reached only through a break, so id holds the view that failed; for example, if iv_bg is
    // found but riv is not, the message ends with the resource name of riv in package:id/riv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
