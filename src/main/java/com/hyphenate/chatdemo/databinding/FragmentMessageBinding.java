/*
 * Gives typed references to the fourteen required child views of the fragment_message layout, so
 * callers do not have to look them up themselves. Both inflate overloads build the view tree and
 * pass its root to bind. bind can also take a root that was inflated elsewhere. bind finds each
 * view by ID and hands them all, with the root, to the private constructor. Every field is final
 * and non-null, so a binding is either complete or never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFriends;

  @NonNull
  public final ImageView ivMessageKeFu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout llNotification;

  @NonNull
  public final ConstraintLayout llTkNotify;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final TextView tvUnreadNumber;

  @NonNull
  public final TextView tvUnreadNumberSys;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under the same root.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView imageView5, @NonNull ImageView imageView7, @NonNull ImageView ivClear,
      @NonNull ImageView ivFriends, @NonNull ImageView ivMessageKeFu, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout llNotification, @NonNull ConstraintLayout llTkNotify,
      @NonNull LinearLayout llTopbar, @NonNull RelativeLayout rlTopbar,
      @NonNull TextView tvTopbarTitle, @NonNull TextView tvUnreadNumber,
      @NonNull TextView tvUnreadNumberSys) {
    this.rootView = rootView;
    this.container = container;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.ivClear = ivClear;
    this.ivFriends = ivFriends;
    this.ivMessageKeFu = ivMessageKeFu;
    this.ivSearch = ivSearch;
    this.llNotification = llNotification;
    this.llTkNotify = llTkNotify;
    this.llTopbar = llTopbar;
    this.rlTopbar = rlTopbar;
    this.tvTopbarTitle = tvTopbarTitle;
    this.tvUnreadNumber = tvUnreadNumber;
    this.tvUnreadNumberSys = tvUnreadNumberSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not resolved against a container; use
    // the three-argument form when the destination parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return parent instead of
    // the layout root, and bind would then search from the wrong view. Passing parent still lets
    // the root receive layout params that suit that container.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. Lookups run in field order, so if both container and ivSearch are absent,
    // only container is reported.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      // From here most IDs come from a fully qualified R class rather than the imported one.
      // findViewById only sees an int either way, and it searches rootView and all its
      // descendants.
      id = com.galnera.tken.R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_friends;
      ImageView ivFriends = rootView.findViewById(id);
      if (ivFriends == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_message_ke_fu;
      ImageView ivMessageKeFu = rootView.findViewById(id);
      if (ivMessageKeFu == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_notification;
      ConstraintLayout llNotification = rootView.findViewById(id);
      if (llNotification == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_tk_notify;
      ConstraintLayout llTkNotify = rootView.findViewById(id);
      if (llTkNotify == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_unread_number;
      TextView tvUnreadNumber = rootView.findViewById(id);
      if (tvUnreadNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_unread_number_sys;
      TextView tvUnreadNumberSys = rootView.findViewById(id);
      if (tvUnreadNumberSys == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentMessageBinding((LinearLayout) rootView, container, imageView5, imageView7,
          ivClear, ivFriends, ivMessageKeFu, ivSearch, llNotification, llTkNotify, llTopbar,
          rlTopbar, tvTopbarTitle, tvUnreadNumber, tvUnreadNumberSys);
    }
    // getResourceName turns the int into its package:type/entry form, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
