/*
 * Binds an item_gift_right tree. The inflate methods create it from the layout resource and pass
 * its root to bind. bind resolves a LinearLayout and two TextViews by ID and returns them with the
 * root in an immutable holder.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ItemGiftRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  private ItemGiftRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tv0, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tv0 = tv0;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, only layout parameters come from parent. The addView below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id holding that view's ID. For example, if tv0 is
    // absent, tv1 is never searched and the error names tv0.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = (TextView) rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new ItemGiftRightBinding((LinearLayout) rootView, llBg, tv0, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
