/*
 * Binds one item_friends row with fourteen child views: two SleTextButtons, four ImageViews, two
 * SleLinearLayouts, a LinearLayout, a RoundedImageView and four TextViews. inflate produces the
 * tree from the layout and hands its root to bind. bind resolves every view by ID and aborts with
 * a NullPointerException naming the first missing one. Otherwise it returns a holder whose public
 * final fields all point into that one tree, and getRoot returns the same LinearLayout that bind
 * received.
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
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFriendsBinding implements ViewBinding {
  /**
   * rootView stays private; callers reach it through getRoot, which returns it typed as
   * LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnCancel;

  @NonNull
  public final SleTextButton btnGuanZhu;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivXhgz;

  @NonNull
  public final SleLinearLayout llMan;

  @NonNull
  public final LinearLayout llMiYou;

  @NonNull
  public final ImageView llRealPerson;

  @NonNull
  public final SleLinearLayout llWomen;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvAge1;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQin;

  private ItemFriendsBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnCancel,
      @NonNull SleTextButton btnGuanZhu, @NonNull ImageView ivRealName, @NonNull ImageView ivVip,
      @NonNull ImageView ivXhgz, @NonNull SleLinearLayout llMan, @NonNull LinearLayout llMiYou,
      @NonNull ImageView llRealPerson, @NonNull SleLinearLayout llWomen,
      @NonNull RoundedImageView riv, @NonNull TextView tvAge1, @NonNull TextView tvAge2,
      @NonNull TextView tvNickname, @NonNull TextView tvQin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGuanZhu = btnGuanZhu;
    this.ivRealName = ivRealName;
    this.ivVip = ivVip;
    this.ivXhgz = ivXhgz;
    this.llMan = llMan;
    this.llMiYou = llMiYou;
    this.llRealPerson = llRealPerson;
    this.llWomen = llWomen;
    this.riv = riv;
    this.tvAge1 = tvAge1;
    this.tvAge2 = tvAge2;
    this.tvNickname = tvNickname;
    this.tvQin = tvQin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root has no parent and no container
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent here only informs layout parameters. The attach step is
    // separate, below: with attachToParent true it calls addView on parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.item_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: set id, search the root's tree, break on null. The labeled
    // block lets all fourteen checks share the single throw below.
    missingId: {
      id = com.galnera.tken.R.id.btn_cancel;
      SleTextButton btnCancel = (SleTextButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_guan_zhu;
      SleTextButton btnGuanZhu = (SleTextButton) rootView.findViewById(id);
      if (btnGuanZhu == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_real_name;
      ImageView ivRealName = (ImageView) rootView.findViewById(id);
      if (ivRealName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_xhgz;
      ImageView ivXhgz = (ImageView) rootView.findViewById(id);
      if (ivXhgz == null) {
        break missingId;
      }

      id = R.id.ll_man;
      SleLinearLayout llMan = (SleLinearLayout) rootView.findViewById(id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_mi_you;
      LinearLayout llMiYou = (LinearLayout) rootView.findViewById(id);
      if (llMiYou == null) {
        break missingId;
      }

      // The cast is to ImageView, so the view with this ID in the layout must be an ImageView, or
      // bind throws a ClassCastException.
      id = R.id.ll_real_person;
      ImageView llRealPerson = (ImageView) rootView.findViewById(id);
      if (llRealPerson == null) {
        break missingId;
      }

      id = R.id.ll_women;
      SleLinearLayout llWomen = (SleLinearLayout) rootView.findViewById(id);
      if (llWomen == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_age1;
      TextView tvAge1 = (TextView) rootView.findViewById(id);
      if (tvAge1 == null) {
        break missingId;
      }

      id = R.id.tv_age2;
      TextView tvAge2 = (TextView) rootView.findViewById(id);
      if (tvAge2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_qin;
      TextView tvQin = (TextView) rootView.findViewById(id);
      if (tvQin == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed. The root cast requires the
      // top view of item_friends to be a LinearLayout.
      return new ItemFriendsBinding((LinearLayout) rootView, btnCancel, btnGuanZhu, ivRealName,
          ivVip, ivXhgz, llMan, llMiYou, llRealPerson, llWomen, riv, tvAge1, tvAge2, tvNickname,
          tvQin);
    }
    // id holds the last ID tried. For example, if every view up to ll_man is found but ll_mi_you
    // is absent, the message ends with the full resource name of ll_mi_you. The later lookups,
    // from ll_real_person on, are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
