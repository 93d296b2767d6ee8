/*
 * Binds the activity_search_city layout to typed fields. The inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up each required child by id and
 * hands them, with the root, to the private constructor. The object holds only these final
 * references, so a caller creates it once per inflated tree and reaches the views through its
 * fields. bind expects a LinearLayout root and throws a NullPointerException naming the first id
 * it cannot find.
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

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete layout type.
 */
public final class ActivitySearchCityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which can return it typed as LinearLayout because
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView imgLocate;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout llLocationCity;

  @NonNull
  public final LinearLayout llNoLocationItem;

  @NonNull
  public final LinearLayout llTopbarSearch;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView namePrefix;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private ActivitySearchCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchContent,
      @NonNull ImageView imgLocate, @NonNull ImageView ivSearchClear, @NonNull ImageView ivSearchIcon,
      @NonNull LinearLayout llLocationCity, @NonNull LinearLayout llNoLocationItem,
      @NonNull LinearLayout llTopbarSearch, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView namePrefix, @NonNull TextView tvLocationCity, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.imgLocate = imgLocate;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.llLocationCity = llLocationCity;
    this.llNoLocationItem = llNoLocationItem;
    this.llTopbarSearch = llTopbarSearch;
    this.mRecyclerView = mRecyclerView;
    this.namePrefix = namePrefix;
    this.tvLocationCity = tvLocationCity;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root sits in no container until
   * the caller adds it.
   */
  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so the returned view is always
    // the layout root rather than the parent; a non-null parent can still supply LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws when the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Runs eleven findViewById lookups over the subtree in a fixed order and returns only when all
   * of them succeed.
   */
  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so on a break id holds the failing id. For
    // example, if only tvSearch is absent, the ten earlier lookups pass and the error names the
    // tv_search resource.
    missingId: {
      id = com.galnera.tken.R.id.et_search_content;
      EditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.imgLocate;
      ImageView imgLocate = rootView.findViewById(id);
      if (imgLocate == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search_clear;
      ImageView ivSearchClear = rootView.findViewById(id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_location_city;
      LinearLayout llLocationCity = rootView.findViewById(id);
      if (llLocationCity == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_no_location_item;
      LinearLayout llNoLocationItem = rootView.findViewById(id);
      if (llNoLocationItem == null) {
        break missingId;
      }

      id = R.id.ll_topbar_search;
      LinearLayout llTopbarSearch = rootView.findViewById(id);
      if (llTopbarSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.namePrefix;
      TextView namePrefix = rootView.findViewById(id);
      if (namePrefix == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySearchCityBinding((LinearLayout) rootView, etSearchContent, imgLocate,
          ivSearchClear, ivSearchIcon, llLocationCity, llNoLocationItem, llTopbarSearch,
          mRecyclerView, namePrefix, tvLocationCity, tvSearch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
