/*
 * Holds one inflated item_search_user layout and exposes eight child views as non-null public
 * fields: a SleTextButton, three ImageViews, a RoundedImageView and three TextViews. The inflate
 * overloads create the view tree and delegate to bind, which is also the entry point for a tree
 * inflated elsewhere. bind checks the children in field order and returns a binding only when all
 * eight are found, so callers never see a partly filled instance.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnGuanZhu;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private so that instances come only from bind, which ensures that every argument was found in
   * the same tree.
   */
  private ItemSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnGuanZhu, @NonNull ImageView ivGender,
      @NonNull ImageView ivRealName, @NonNull ImageView ivVip, @NonNull RoundedImageView riv,
      @NonNull TextView tvDesc, @NonNull TextView tvId, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnGuanZhu = btnGuanZhu;
    this.ivGender = ivGender;
    this.ivRealName = ivRealName;
    this.ivVip = ivVip;
    this.riv = riv;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root that bind expects,
    // while a non-null parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    // Each break leaves this block before the later lookups run, so when several views are missing
    // only the first in this order is reported; if both iv_vip and tv_id are absent, the error
    // names iv_vip.
    missingId: {
      id = R.id.btn_guan_zhu;
      SleTextButton btnGuanZhu = rootView.findViewById(R.id.btn_guan_zhu);
      if (btnGuanZhu == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(com.galnera.tken.R.id.iv_gender);
      if (ivGender == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_real_name;
      ImageView ivRealName = rootView.findViewById(com.galnera.tken.R.id.iv_real_name);
      if (ivRealName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(com.galnera.tken.R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = rootView.findViewById(com.galnera.tken.R.id.riv);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(com.galnera.tken.R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(R.id.tv_id);
      if (tvId == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root passed in is a LinearLayout.
      return new ItemSearchUserBinding((LinearLayout) rootView, btnGuanZhu, ivGender, ivRealName,
          ivVip, riv, tvDesc, tvId, tvNickname);
    }
    // getResourceName turns the recorded integer ID into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
