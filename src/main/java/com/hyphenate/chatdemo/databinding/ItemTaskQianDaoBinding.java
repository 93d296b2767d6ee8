/*
 * Holds one inflated item_task_qian_dao layout and exposes two ConstraintLayouts, three
 * LinearLayouts and a TextView from it as non-null fields. Both inflate overloads inflate without
 * attaching, attach on request and then hand the root to bind. bind checks the six children in a
 * fixed order, builds the binding only when all are present and otherwise throws an exception
 * naming the first ID it could not find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ItemTaskQianDaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clNextDay;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llBgRight;

  @NonNull
  public final LinearLayout llRoundCorner;

  @NonNull
  public final TextView tv;

  private ItemTaskQianDaoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clNextDay,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llBgRight,
      @NonNull LinearLayout llRoundCorner, @NonNull TextView tv) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clNextDay = clNextDay;
    this.llBg = llBg;
    this.llBgRight = llBgRight;
    this.llRoundCorner = llRoundCorner;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskQianDaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskQianDaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_task_qian_dao, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskQianDaoBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    // Lookups run in this order and stop at the first null, so with only tv missing, all five
    // layouts are found first and the error names tv.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(R.id.cl_bg);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_next_day;
      ConstraintLayout clNextDay = rootView.findViewById(R.id.cl_next_day);
      if (clNextDay == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_bg_right;
      LinearLayout llBgRight = rootView.findViewById(R.id.ll_bg_right);
      if (llBgRight == null) {
        break missingId;
      }

      id = R.id.ll_round_corner;
      LinearLayout llRoundCorner = rootView.findViewById(R.id.ll_round_corner);
      if (llRoundCorner == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv;
      TextView tv = rootView.findViewById(com.galnera.tken.R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTaskQianDaoBinding((LinearLayout) rootView, clBg, clNextDay, llBg, llBgRight,
          llRoundCorner, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
