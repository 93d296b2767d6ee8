/*
 * Binds an item_gift tree: one ConstraintLayout, three ImageViews and two TextViews found by ID.
 * It also holds a container field that is not looked up but set to the root. inflate builds the
 * tree and calls bind, and bind can also wrap a view already inflated from this layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Refers to the same object as rootView, so layout changes made through container apply to the
   * root that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivGray;

  @NonNull
  public final ImageView ivVipOnly;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull LinearLayout container, @NonNull ImageView iv, @NonNull ImageView ivGray,
      @NonNull ImageView ivVipOnly, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cl = cl;
    this.container = container;
    this.iv = iv;
    this.ivGray = ivGray;
    this.ivVipOnly = ivVipOnly;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so the root only takes layout parameters from parent.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup leaves that view's ID in id and skips to the throw, so each call reports at
    // most one missing view.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      // The container is the root layout itself.
      LinearLayout container = (LinearLayout) rootView;

      id = com.galnera.tken.R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = (ImageView) rootView.findViewById(id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_vip_only;
      ImageView ivVipOnly = (ImageView) rootView.findViewById(id);
      if (ivVipOnly == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView is passed twice, once as the holder's root and once as container, both through
      // the same LinearLayout cast.
      return new ItemGiftBinding((LinearLayout) rootView, cl, container, iv, ivGray, ivVipOnly,
          tvName, tvPrice);
    }
    // For example, if cl is present and iv_gray is absent, id holds iv_gray's ID and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
