/*
 * Collects the views of the activity_friend_list_at layout: a top bar with icon and title, a tab
 * layout with a ViewPager2, a refresh layout with a list, a submit button and two plain views.
 * inflate builds the tree and always ends in bind, which looks up the twelve ids one after another
 * and throws on the first missing one. Only when every view is found does the private constructor
 * store them, so callers get either a complete binding or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFriendListAtBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; it must be a LinearLayout because bind casts
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopbar;

  /**
   * Typed as View with no cast in bind, so the layout may use any view class for sp_bottom and
   * sp_top.
   */
  @NonNull
  public final View spBottom;

  @NonNull
  public final View spTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; instances come only from bind, after all arguments have been checked for null.
   */
  private ActivityFriendListAtBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTopbar, @NonNull View spBottom,
      @NonNull View spTop, @NonNull SmartRefreshLayout srl, @NonNull AdvancedTabLayout tabLayout,
      @NonNull View topbarLine, @NonNull TextView tvTopbarTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.spBottom = spBottom;
    this.spTop = spTop;
    this.srl = srl;
    this.tabLayout = tabLayout;
    this.topbarLine = topbarLine;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens through addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_list_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListAtBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and breaks out, id names the
    // failing view. With tab_layout missing, for example, topbar_line, tv_topbar_title and
    // view_pager2 are never searched and the message names tab_layout.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = (LinearLayout) rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      // sp_bottom, sp_top and rl_topbar are read from this app's R, the rest from
      // com.galnera.tken.R; changing an id means editing the class it is taken from.
      id = R.id.sp_bottom;
      View spBottom = rootView.findViewById(id);
      if (spBottom == null) {
        break missingId;
      }

      id = R.id.sp_top;
      View spTop = rootView.findViewById(id);
      if (spTop == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab_layout;
      // A view found under this id but of another class causes ClassCastException here, not the
      // missing-view exception.
      AdvancedTabLayout tabLayout = (AdvancedTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = (TextView) rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Executed only after all twelve lookups return non-null views; rootView is cast to
      // LinearLayout at this point.
      return new ActivityFriendListAtBinding((LinearLayout) rootView, btnSubmit, ivLeft, llTopbar,
          recyclerView, rlTopbar, spBottom, spTop, srl, tabLayout, topbarLine, tvTopbarTitle,
          viewPager2);
    }
    // Only reached through a break; getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
