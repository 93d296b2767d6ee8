/*
 * Inflates the activity_match layout under a LinearLayout root and gives typed access to six of
 * its views. Both inflate variants end in bind, which looks up each id below the root and returns
 * a binding only when all six are found; otherwise it throws, naming the first absent id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SleLinearLayout, so the btn_submit view in this layout must be of that class; the
   * generic findViewById result is cast on assignment in bind.
   */
  @NonNull
  public final SleLinearLayout btnSubmit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout layoutTopbar;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  private ActivityMatchBinding(@NonNull LinearLayout rootView, @NonNull SleLinearLayout btnSubmit,
      @NonNull ImageView ivBg, @NonNull ImageView ivFilter, @NonNull LinearLayout layoutTopbar,
      @NonNull TextView tvTimes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBg = ivBg;
    this.ivFilter = ivFilter;
    this.layoutTopbar = layoutTopbar;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent-derived LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and attaching is done
    // only by addView below.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing; with
      // iv_bg and tv_title both absent, iv_bg is named.
      id = com.galnera.tken.R.id.btn_submit;
      SleLinearLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      LinearLayout layoutTopbar = rootView.findViewById(id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type surfaces as
      // ClassCastException only for an otherwise complete tree.
      return new ActivityMatchBinding((LinearLayout) rootView, btnSubmit, ivBg, ivFilter,
          layoutTopbar, tvTimes, tvTitle);
    }
    // An id these resources do not know makes getResourceName throw Resources.NotFoundException in
    // place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
