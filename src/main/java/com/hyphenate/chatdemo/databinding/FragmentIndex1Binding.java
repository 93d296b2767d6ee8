/*
 * Binds a LinearLayout-rooted layout to five typed fields: two LinearLayouts, a SleLinearLayout,
 * an AdvancedTabLayout and a ViewPager2. inflate builds the tree from R.layout.fragment_index1 and
 * hands it to bind, which finds each child in order and throws on the first one that is absent.
 * The constructor runs only after all five lookups succeed.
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
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class FragmentIndex1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final SleLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentIndex1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilter,
      @NonNull SleLinearLayout llSearch, @NonNull LinearLayout llTopbar,
      @NonNull AdvancedTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.llSearch = llSearch;
    this.llTopbar = llTopbar;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects. The optional
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galnera.tken.R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from this package's R rather than
      // com.galnera.tken.R, and it succeeds only if the layout assigns this exact value.
      id = R.id.ll_search;
      SleLinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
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

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // llFilter and llTopbar are both LinearLayouts and are mapped by position, so their order
      // here must match the constructor parameters or the two fields would silently swap.
      return new FragmentIndex1Binding((LinearLayout) rootView, llFilter, llSearch, llTopbar,
          tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
