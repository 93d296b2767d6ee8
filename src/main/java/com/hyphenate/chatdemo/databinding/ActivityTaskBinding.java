/*
 * Binds the activity_task layout to its ConstraintLayout root and eleven child views. These
 * include two SleTextButtons, two RecyclerViews, a SmartRefreshLayout and the top-bar views.
 * inflate creates the tree from R.layout.activity_task and defers to bind, which resolves and
 * null-checks each view before the private constructor stores them. If any one is absent, no
 * binding is produced and a NullPointerException names that view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * An instance exists only after all eleven lookups succeeded, so callers need no null checks on
 * these fields.
 */
public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleTextButton btnQianDao;

  @NonNull
  public final SleTextButton btnQianDaoOk;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final RecyclerView rvQianDao;

  @NonNull
  public final RecyclerView rvXinShouTask;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvTopbarTitle;

  /**
   * Argument order must match both the field list and the call in bind. Two pairs, the
   * SleTextButtons and the RecyclerViews, share a type, so a swap there would still compile.
   */
  private ActivityTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleTextButton btnQianDao, @NonNull SleTextButton btnQianDaoOk,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull RelativeLayout rlTopbar, @NonNull RecyclerView rvQianDao,
      @NonNull RecyclerView rvXinShouTask, @NonNull SmartRefreshLayout srl,
      @NonNull View topbarLine, @NonNull TextView tvSignDay, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnQianDao = btnQianDao;
    this.btnQianDaoOk = btnQianDaoOk;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.rlTopbar = rlTopbar;
    this.rvQianDao = rvQianDao;
    this.rvXinShouTask = rvXinShouTask;
    this.srl = srl;
    this.topbarLine = topbarLine;
    this.tvSignDay = tvSignDay;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated ConstraintLayout that bind expects,
    // while a non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of activity_task. findViewById searches it and all
   * its descendants.
   */
  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // All ids here come from com.galnera.tken.R except rl_topbar, which uses this package's R.
      // Each int must match the id in the inflated layout.
      id = com.galnera.tken.R.id.btn_qian_dao;
      SleTextButton btnQianDao = rootView.findViewById(id);
      if (btnQianDao == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_qian_dao_ok;
      SleTextButton btnQianDaoOk = rootView.findViewById(id);
      if (btnQianDaoOk == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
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

      id = com.galnera.tken.R.id.rvQianDao;
      RecyclerView rvQianDao = rootView.findViewById(id);
      if (rvQianDao == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rvXinShouTask;
      RecyclerView rvXinShouTask = rootView.findViewById(id);
      if (rvXinShouTask == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_sign_day;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even when
      // every child id resolved.
      return new ActivityTaskBinding((ConstraintLayout) rootView, btnQianDao, btnQianDaoOk, ivLeft,
          llTopbar, rlTopbar, rvQianDao, rvXinShouTask, srl, topbarLine, tvSignDay, tvTopbarTitle);
    }
    // Example: if btn_qian_dao is found but btn_qian_dao_ok is not, id still holds btn_qian_dao_ok
    // here. The message names that view, and the nine later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
