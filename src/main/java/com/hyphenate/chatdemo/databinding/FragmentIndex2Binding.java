/*
 * Exposes the children of a LinearLayout-rooted layout as final fields: two LinearLayouts, an
 * AdvancedTabLayout, a TextView and a ViewPager2. Callers get an instance from inflate, which
 * creates the tree from R.layout.fragment_index2, or from bind on an existing tree. bind resolves
 * the five children in a fixed order and throws a NullPointerException naming the first missing
 * one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.hyphenate.chatdemo.R;

public final class FragmentIndex2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final TextView tvShaiXuan;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentIndex2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llTopbar, @NonNull AdvancedTabLayout tabLayout,
      @NonNull TextView tvShaiXuan, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.llTopbar = llTopbar;
    this.tabLayout = tabLayout;
    this.tvShaiXuan = tvShaiXuan;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent there are no container layout parameters,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex2Binding bind(@NonNull View rootView) {
    // Holds the id being searched. Each step writes it before calling findViewById, so the value
    // left after a break always belongs to the view that was not found.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab_layout;
      AdvancedTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id is from this package's R, while the other ids are from com.galnera.tken.R. Each
      // lookup succeeds only if the layout uses that id value.
      id = R.id.tv_shai_xuan;
      TextView tvShaiXuan = rootView.findViewById(id);
      if (tvShaiXuan == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top view. Because arguments are positional, llFilter
      // and llTopbar, both LinearLayouts, must stay in constructor order.
      return new FragmentIndex2Binding((LinearLayout) rootView, llFilter, llTopbar, tabLayout,
          tvShaiXuan, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, so a missing tab layout yields the
    // prefix followed by that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
