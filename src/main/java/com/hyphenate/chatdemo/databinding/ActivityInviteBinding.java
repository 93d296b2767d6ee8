/*
 * Binds the views of the activity_invite layout to typed, final fields, among them a tab layout
 * and a ViewPager2 in the same tree. Callers get an instance from either inflate overload, which
 * inflate and then delegate to bind, or from bind on an existing tree. bind resolves each required
 * view by ID in a fixed order and throws on the first one absent. Otherwise it passes the root,
 * cast to ConstraintLayout, plus every found view to the private constructor. The class only
 * exposes the tab layout and the pager and does not connect them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are final and are assigned only after bind has confirmed that the view exists,
   * so none of them is ever null on a constructed instance.
   */
  @NonNull
  public final SleTextButton btnCopy;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTiXian;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so that bind, which has already null-checked every argument, is the single entry
   * point; it only stores the references.
   */
  private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull SleTextButton btnCopy,
      @NonNull CardView cardView, @NonNull ImageView imageView4, @NonNull ImageView ivInvite,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llTiXian, @NonNull LinearLayout llTopbar,
      @NonNull RelativeLayout rlTopbar, @NonNull AdvancedTabLayout tabLayout,
      @NonNull View topbarLine, @NonNull TextView tvInviteCode, @NonNull TextView tvLeft,
      @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvRight,
      @NonNull TextView tvTopbarTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.cardView = cardView;
    this.imageView4 = imageView4;
    this.ivInvite = ivInvite;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSearch = ivSearch;
    this.llTiXian = llTiXian;
    this.llTopbar = llTopbar;
    this.rlTopbar = rlTopbar;
    this.tabLayout = tabLayout;
    this.topbarLine = topbarLine;
    this.tvInviteCode = tvInviteCode;
    this.tvLeft = tvLeft;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvRight = tvRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout params from a container; the
    // caller must place getRoot() into a window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent; a
    // non-null parent still supplies the layout params used for the root.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a lookup fails and breaks out, it identifies
    // that view. For example, if cardView is missing, btn_copy was found, cardView's ID is
    // reported, and the remaining views are never searched.
    missingId: {
      id = com.galnera.tken.R.id.btn_copy;
      // The search covers the root and its whole subtree; with a repeated ID the first match in
      // the tree is the one bound.
      SleTextButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_invite;
      ImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_ti_xian;
      LinearLayout llTiXian = rootView.findViewById(id);
      if (llTiXian == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab_layout;
      AdvancedTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_invite_code;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityInviteBinding((ConstraintLayout) rootView, btnCopy, cardView, imageView4,
          ivInvite, ivLeft, ivRight, ivSearch, llTiXian, llTopbar, rlTopbar, tabLayout, topbarLine,
          tvInviteCode, tvLeft, tvMoney1, tvMoney2, tvRight, tvTopbarTitle, viewPager2);
    }
    // Converts the failing ID into its package:type/entry resource name; an ID absent from these
    // resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by that name, for example ending in
    // id/view_pager2 when only the pager is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
