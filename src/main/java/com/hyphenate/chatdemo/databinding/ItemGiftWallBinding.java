/*
 * Binds an item_gift_wall tree: an ImageView, a LinearLayout and two AutoResizeTextViews found by
 * ID under a LinearLayout root. inflate builds the tree and always finishes with bind. bind either
 * returns a holder with every field set or throws a NullPointerException naming the first view it
 * could not find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final AutoResizeTextView tvName;

  @NonNull
  public final AutoResizeTextView tvNumber;

  private ItemGiftWallBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llBg, @NonNull AutoResizeTextView tvName,
      @NonNull AutoResizeTextView tvNumber) {
    this.rootView = rootView;
    this.iv = iv;
    this.llBg = llBg;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, so the caller can add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false here, the parent only shapes layout parameters. Attaching is the
    // separate step below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it holds the ID of the missing view for the
    // message below.
    missingId: {
      id = com.galnera.tken.R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_name;
      // The cast is to AutoResizeTextView, so the view with this ID must be of that type, not a
      // plain TextView, or bind throws a ClassCastException.
      AutoResizeTextView tvName = (AutoResizeTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_number;
      AutoResizeTextView tvNumber = (AutoResizeTextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemGiftWallBinding((LinearLayout) rootView, iv, llBg, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
