/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout, among them a
 * Banner, an HIndicator, two RecyclerViews, a SmartRefreshLayout and a TextView. The static
 * inflate methods create the tree from R.layout.fragment_hot and pass it to bind, which resolves
 * every child once in a fixed order and then either builds the binding or throws. After
 * construction the object only hands out the stored references, and getRoot returns the same top
 * view that bind was given.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnera.application.widget.HIndicator;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final HIndicator hIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final View spBottom;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAllTopic;

  private FragmentHotBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cl, @NonNull HIndicator hIndicator,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvTopic, @NonNull View spBottom,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvAllTopic) {
    this.rootView = rootView;
    this.banner = banner;
    this.cl = cl;
    this.hIndicator = hIndicator;
    this.recyclerView = recyclerView;
    this.rvTopic = rvTopic;
    this.spBottom = spBottom;
    this.srl = srl;
    this.tvAllTopic = tvAllTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids come from com.galnera.tken.R as well as this package's R. A lookup finds a view only if
      // the layout uses that same id value.
      id = com.galnera.tken.R.id.banner;
      // findViewById returns the view typed to the variable. If the view with this id is not a
      // Banner, the assignment throws ClassCastException instead of breaking to the missing-view
      // message below.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.hIndicator;
      HIndicator hIndicator = rootView.findViewById(id);
      if (hIndicator == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rvTopic;
      RecyclerView rvTopic = rootView.findViewById(id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.sp_bottom;
      View spBottom = rootView.findViewById(id);
      if (spBottom == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_all_topic;
      TextView tvAllTopic = rootView.findViewById(id);
      if (tvAllTopic == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all eight lookups succeeded.
      return new FragmentHotBinding((ConstraintLayout) rootView, banner, cl, hIndicator, recyclerView,
          rvTopic, spBottom, srl, tvAllTopic);
    }
    // The numeric id is turned into its full resource name (package, type and entry), so the
    // NullPointerException message shows which of the eight views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
