/*
 * Holds one inflated item_shop layout, a LinearLayout root containing a ConstraintLayout, an
 * ImageView and four TextViews, all exposed as non-null fields. Callers get an instance from
 * inflate, which inflates and optionally attaches before calling bind, or from bind directly on an
 * existing view. bind stops at the first child it cannot find and throws an exception naming that
 * child's ID.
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

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  private ItemShopBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView iv, @NonNull TextView tvDay, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cl = cl;
    this.iv = iv;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that the inflater returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // cl is looked up first, so a layout missing every child reports cl.
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(R.id.cl);
      if (cl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv;
      ImageView iv = rootView.findViewById(com.galnera.tken.R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_day;
      TextView tvDay = rootView.findViewById(com.galnera.tken.R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.galnera.tken.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_number;
      TextView tvNumber = rootView.findViewById(com.galnera.tken.R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must also be a LinearLayout
      // or the cast throws.
      return new ItemShopBinding((LinearLayout) rootView, cl, iv, tvDay, tvName, tvNumber,
          tvPrice);
    }
    // Reached only through a break; for a missing tv_price, for example, the message ends with
    // id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
