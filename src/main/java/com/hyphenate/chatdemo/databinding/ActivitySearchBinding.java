/*
 * Binds the search layout: a search text field, a clear icon and a search icon, a LinearLayout, a
 * RecyclerView and a search text view. inflate builds the layout and delegates to bind, which
 * resolves the six views by id in order. bind constructs the binding only if all six exist;
 * otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not public; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout llTopbarSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivSearchIcon, @NonNull LinearLayout llTopbarSearch,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.llTopbarSearch = llTopbarSearch;
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. When attachToParent is
    // true, addView attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.et_search_content;
      // First lookup: if et_search_content is absent, the failure is reported before any other
      // view is checked, even if others are also missing.
      EditText etSearchContent = (EditText) rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search_clear;
      ImageView ivSearchClear = (ImageView) rootView.findViewById(id);
      if (ivSearchClear == null) {
        break missingId;
      }

      // This id and ll_topbar_search come from this module's R class, while the others come from
      // com.galnera.tken.R.
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = (ImageView) rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_topbar_search;
      LinearLayout llTopbarSearch = (LinearLayout) rootView.findViewById(id);
      if (llTopbarSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last lookup; reaching it means the other five views were found.
      id = com.galnera.tken.R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // though all lookups have already passed.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearchContent, ivSearchClear,
          ivSearchIcon, llTopbarSearch, recyclerView, tvSearch);
    }
    // getResourceName throws Resources.NotFoundException when id has no resource name, and that
    // exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
