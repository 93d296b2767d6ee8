/*
 * Binds the nine child views of the item_friend_list layout under its LinearLayout root: two
 * SleTextButtons, three ImageViews, a RoundedImageView and three TextViews. inflate creates the
 * tree from the layout resource and always passes its root to bind. bind checks that every child
 * exists before it builds the holder, so a holder is never returned with a field left unset.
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

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnCancel;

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

  private ItemFriendListBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnCancel,
      @NonNull SleTextButton btnGuanZhu, @NonNull ImageView ivGender,
      @NonNull ImageView ivRealName, @NonNull ImageView ivVip, @NonNull RoundedImageView riv,
      @NonNull TextView tvDesc, @NonNull TextView tvId, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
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
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here. When attachToParent is true the root is added with addView
    // below, so a null parent combined with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from btn_cancel to tv_nickname. id is overwritten before each
    // one, so after a break it holds the ID of the one view that was missing.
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

      id = com.galnera.tken.R.id.iv_gender;
      ImageView ivGender = (ImageView) rootView.findViewById(id);
      if (ivGender == null) {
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

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null. The root cast needs the
      // layout's top view to be a LinearLayout.
      return new ItemFriendListBinding((LinearLayout) rootView, btnCancel, btnGuanZhu, ivGender,
          ivRealName, ivVip, riv, tvDesc, tvId, tvNickname);
    }
    // getResourceName turns the numeric ID into its full package:type/name form. For example, a
    // missing iv_vip is reported by that name in the message rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
