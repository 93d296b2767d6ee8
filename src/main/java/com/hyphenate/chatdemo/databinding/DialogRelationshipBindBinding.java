/*
 * Binds the dialog_relationship_bind layout, a ConstraintLayout root with two Guidelines, an
 * ImageView, a CardView, a SleTextButton and two TextViews, to public final fields. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up the seven children in field
 * order, mixing IDs from the app's R and com.galnera.tken.R. bind constructs the binding only when
 * every lookup succeeds, otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogRelationshipBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView sleLinearLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SleTextButton tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every field is set once, from lookups that bind has already checked for null.
   */
  private DialogRelationshipBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull CardView sleLinearLayout, @NonNull TextView tvDesc, @NonNull SleTextButton tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.sleLinearLayout = sleLinearLayout;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout; it is the layout's top-level
    // view.
    return rootView;
  }

  @NonNull
  public static DialogRelationshipBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated layout as the return value, so bind
    // sees the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_relationship_bind, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes its ID into id before looking it up, so on a break id names the view that
      // failed.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This ID comes from the app's R, while its neighbours use com.galnera.tken.R. The layout must
      // match each.
      id = R.id.sleLinearLayout;
      CardView sleLinearLayout = rootView.findViewById(id);
      if (sleLinearLayout == null) {
        break missingId;
      }

      // Reached only after the card lookup succeeds; a missing tv_desc stops the block here and
      // leaves tv_ok and tv_title unchecked.
      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ok;
      SleTextButton tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all seven child lookups have already succeeded.
      return new DialogRelationshipBindBinding((ConstraintLayout) rootView, guideline, guideline2,
          ivClose, sleLinearLayout, tvDesc, tvOk, tvTitle);
    }
    // For example, if iv_close is absent, id still equals com.galnera.tken.R.id.iv_close, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
