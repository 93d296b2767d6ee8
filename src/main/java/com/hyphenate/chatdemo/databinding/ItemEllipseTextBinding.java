/*
 * Binds the item_ellipse_text layout: a LinearLayout root containing a SleLinearLayout and a
 * TextView. inflate creates the tree and forwards its root to bind, which resolves ll_bg and then
 * tv and builds the binding only if both exist.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class ItemEllipseTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here ll_bg is read as a SleLinearLayout, while the edit-tag binding reads the same id name as
   * a plain LinearLayout. Each binding casts to the element type in its own layout.
   */
  @NonNull
  public final SleLinearLayout llBg;

  @NonNull
  public final TextView tv;

  private ItemEllipseTextBinding(@NonNull LinearLayout rootView, @NonNull SleLinearLayout llBg,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEllipseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllipseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ellipse_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEllipseTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_bg;
      SleLinearLayout llBg = (SleLinearLayout) rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // A missing view breaks to the lines below, which throw NullPointerException with the
      // failing id's resource name. A root that is not a LinearLayout fails here with
      // ClassCastException instead.
      return new ItemEllipseTextBinding((LinearLayout) rootView, llBg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
