/*
 * Gives typed access to the tab layout and the ViewPager2 of the activity_ju_bao_history layout,
 * whose root must be a LinearLayout. inflate inflates the layout and calls bind; bind looks up the
 * tab layout first and the pager second. It throws with the resource name of whichever is absent
 * first, and otherwise builds the instance.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.hyphenate.chatdemo.R;

public final class ActivityJuBaoHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityJuBaoHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJuBaoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJuBaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the manual addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ju_bao_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJuBaoHistoryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // If tab_layout is missing, the pager is never looked up, so only tab_layout's name appears in
    // the error.
    missingId: {
      id = com.galnera.tken.R.id.tab_layout;
      AdvancedTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityJuBaoHistoryBinding((LinearLayout) rootView, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
