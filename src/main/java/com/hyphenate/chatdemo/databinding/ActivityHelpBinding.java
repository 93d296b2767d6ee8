/*
 * Binds the activity_help layout, made of a custom linear layout, a refresh layout with a list and
 * two plain views. inflate builds the tree and hands it to bind, which searches the five ids in
 * order, stops at the first one absent and throws, and otherwise calls the private constructor
 * with every view.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as SleLinearLayout, so the element with this id must be that class or the cast in
   * bind fails.
   */
  @NonNull
  public final SleLinearLayout llKeFu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View fields: bind does not cast them, so any view class is accepted for sp_bottom and
   * sp_top.
   */
  @NonNull
  public final View spBottom;

  @NonNull
  public final View spTop;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull SleLinearLayout llKeFu,
      @NonNull RecyclerView recyclerView, @NonNull View spBottom, @NonNull View spTop,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.llKeFu = llKeFu;
    this.recyclerView = recyclerView;
    this.spBottom = spBottom;
    this.spTop = spTop;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment under the caller's flag; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. With
    // sp_top absent, for example, srl is never searched and the message names sp_top.
    missingId: {
      id = com.galnera.tken.R.id.ll_ke_fu;
      SleLinearLayout llKeFu = (SleLinearLayout) rootView.findViewById(id);
      if (llKeFu == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // sp_bottom and sp_top are read from this app's R while the other ids come from
      // com.galnera.tken.R; a renamed id must be changed in the matching class.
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

      // Runs only after all five lookups succeed; a root that is not a LinearLayout makes this
      // cast throw.
      return new ActivityHelpBinding((LinearLayout) rootView, llKeFu, recyclerView, spBottom, spTop,
          srl);
    }
    // Only reached through a break; the stored id is resolved to its name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
