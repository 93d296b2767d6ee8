/*
 * Binds the activity_shop layout, a ConstraintLayout holding a top bar, a tab layout and a
 * ViewPager2, to typed fields. inflate creates the tree from the layout resource, and bind gathers
 * the required children in a fixed order before the private constructor stores them. A caller
 * inflates once and then reads views from the fields. If any id is absent, bind throws a
 * NullPointerException that names the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.hyphenate.chatdemo.R;

/**
 * Implements ViewBinding, whose getRoot here is narrowed to ConstraintLayout.
 */
public final class ActivityShopBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout that bind produced by casting its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTabbar1;

  @NonNull
  public final TextView tvTabbar2;

  @NonNull
  public final TextView tvTabbar3;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; only bind calls it, once all eleven children have been found.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llTopbar, @NonNull RelativeLayout rlTopbar,
      @NonNull AdvancedTabLayout tabLayout, @NonNull View topbarLine, @NonNull TextView tvRight,
      @NonNull TextView tvTabbar1, @NonNull TextView tvTabbar2, @NonNull TextView tvTabbar3,
      @NonNull TextView tvTopbarTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.rlTopbar = rlTopbar;
    this.tabLayout = tabLayout;
    this.topbarLine = topbarLine;
    this.tvRight = tvRight;
    this.tvTabbar1 = tvTabbar1;
    this.tvTabbar2 = tvTabbar2;
    this.tvTabbar3 = tvTabbar3;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false at this call, the inflater returns the inflated root, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups in declaration order; the first null stops the sequence.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with id still set
    // to the id that failed.
    missingId: {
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

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab_layout;
      // findViewById's result is cast to AdvancedTabLayout on assignment, so a view of another
      // class under this id throws ClassCastException.
      AdvancedTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_tabbar1;
      TextView tvTabbar1 = rootView.findViewById(id);
      if (tvTabbar1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_tabbar2;
      TextView tvTabbar2 = rootView.findViewById(id);
      if (tvTabbar2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_tabbar3;
      TextView tvTabbar3 = rootView.findViewById(id);
      if (tvTabbar3 == null) {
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

      // The root cast requires the layout root to be a ConstraintLayout; a different root type
      // fails here even when all children exist.
      return new ActivityShopBinding((ConstraintLayout) rootView, ivLeft, llTopbar, rlTopbar,
          tabLayout, topbarLine, tvRight, tvTabbar1, tvTabbar2, tvTabbar3, tvTopbarTitle,
          viewPager2);
    }
    // For example, if viewPager2 alone is missing, ten lookups pass, id holds view_pager2, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
