/*
 * Gives typed access to the views of a ConstraintLayout-rooted screen: two guidelines, two
 * ImageViews, three ConstraintLayout containers, a LinearLayout bar, a SmartRefreshLayout, an
 * AdvancedTabLayout, a plain View and a ViewPager2. inflate creates the tree from
 * R.layout.fragment_index0 and passes its root to bind. bind resolves all twelve children one
 * after another and stops at the first one that is absent. It constructs the binding only after
 * every lookup succeeds, so a returned instance has every field set, and the object holds no other
 * state.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndex0Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns exactly the view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout llMatch;

  @NonNull
  public final ConstraintLayout llSign;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final ConstraintLayout llVip;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentIndex0Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView icFilter, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout llMatch, @NonNull ConstraintLayout llSign,
      @NonNull LinearLayout llTopbar, @NonNull ConstraintLayout llVip,
      @NonNull SmartRefreshLayout srl, @NonNull AdvancedTabLayout tabLayout,
      @NonNull View topbarLine, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icFilter = icFilter;
    this.ivSearch = ivSearch;
    this.llMatch = llMatch;
    this.llSign = llSign;
    this.llTopbar = llTopbar;
    this.llVip = llVip;
    this.srl = srl;
    this.tabLayout = tabLayout;
    this.topbarLine = topbarLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex0Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root has no
    // container-derived layout parameters until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which bind needs, and passing
    // the parent still lets it build matching layout parameters. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_index0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex0Binding bind(@NonNull View rootView) {
    // Set before every lookup. After a break it holds the id of the view that was not found, and
    // the message below resolves that id to a name.
    int id;
    missingId: {
      id = R.id.guideline;
      // The view under this id must be a Guideline. A view of another type causes
      // ClassCastException at the assignment instead of the missing-view message.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      // From here on, ids come from com.galnera.tken.R, not this package's R. A view is found only
      // if the layout carries that exact id value.
      id = com.galnera.tken.R.id.ic_filter;
      ImageView icFilter = rootView.findViewById(id);
      if (icFilter == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_match;
      ConstraintLayout llMatch = rootView.findViewById(id);
      if (llMatch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_sign;
      ConstraintLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_vip;
      ConstraintLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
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

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Arguments map by position, and llMatch, llSign and llVip are all ConstraintLayouts.
      // Swapping two of them would still compile but would, say, expose the sign container through
      // llMatch. The root cast also needs a ConstraintLayout top view.
      return new FragmentIndex0Binding((ConstraintLayout) rootView, guideline, guideline2, icFilter,
          ivSearch, llMatch, llSign, llTopbar, llVip, srl, tabLayout, topbarLine, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the tab layout were absent, the first nine lookups pass, id holds the
    // tab_layout id, and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
