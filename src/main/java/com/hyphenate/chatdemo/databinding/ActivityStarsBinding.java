/*
 * Binds the activity_stars layout to a LinearLayout root and eight typed child views: a top bar, a
 * scroll view with a RecyclerView, and a submit button. Construction is inflate, then bind, then
 * the private constructor. bind refuses to build an instance unless every view is found. All
 * fields are final, so a binding describes one inflated tree for its whole life.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

/**
 * Every public field is non-null in any instance, because bind checks each one before calling the
 * constructor.
 */
public final class ActivityStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvTopbarTitle;

  private ActivityStarsBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopbar, @NonNull View topbarLine,
      @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.nestedScrollView2 = nestedScrollView2;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.topbarLine = topbarLine;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.activity_stars, parent, false);
    // parent is @Nullable, but passing true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with btn_submit and ending with tv_topbar_title. Views
   * after the first missing one are never searched.
   */
  @NonNull
  public static ActivityStarsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Most ids come from com.galnera.tken.R. nestedScrollView2 and rl_topbar use this package's R.
      // Each must equal the id in the inflated layout.
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a LinearLayout, for instance when a tree
      // from another layout is passed in.
      return new ActivityStarsBinding((LinearLayout) rootView, btnSubmit, ivLeft, llTopbar,
          nestedScrollView2, recyclerView, rlTopbar, topbarLine, tvTopbarTitle);
    }
    // id keeps the value of the failed lookup. If iv_left is absent, the message names iv_left,
    // and nothing after it is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
