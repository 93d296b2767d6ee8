/*
 * Binds the activity_friend_list layout, whose only required children are a tab layout and a
 * ViewPager2. The inflate overloads produce the view tree and pass it to bind, which finds both
 * ids in order and builds the binding, or throws naming the first one missing.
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

public final class ActivityFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityFriendListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attachment depends only on attachToParent; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    int id;
    // A null for tab_layout breaks out at once, so view_pager2 is not searched and the message
    // names tab_layout.
    missingId: {
      id = com.galnera.tken.R.id.tab_layout;
      AdvancedTabLayout tabLayout = (AdvancedTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Both views were found; rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityFriendListBinding((LinearLayout) rootView, tabLayout, viewPager2);
    }
    // Runs only after a break and turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
