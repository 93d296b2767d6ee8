/*
 * Holds typed references to the views of one layout whose top view is a FrameLayout: a
 * RecyclerView, a SmartRefreshLayout and two plain views. inflate builds the view tree and passes
 * it to bind, and bind may also be called on an existing tree. bind looks up each child once and
 * throws if any is absent, so every returned binding has all fields set.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGeneral0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View spBottom;

  @NonNull
  public final View spTop;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentGeneral0Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View spBottom, @NonNull View spTop,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spBottom = spBottom;
    this.spTop = spTop;
    this.srl = srl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneral0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneral0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters from it. With attach
    // set to false the call returns the layout's own root, which bind needs, and the attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_general0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneral0Binding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so a failed lookup breaks out with id still naming
    // the missing view. The first absent view in this order is the one reported.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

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
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      return new FragmentGeneral0Binding((FrameLayout) rootView, recyclerView, spBottom, spTop,
          srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
