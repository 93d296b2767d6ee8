/*
 * Holds the views of one item_friend row: a LinearLayout, a RoundedImageView and four TextViews,
 * found once by ID and kept as public final fields for the caller to fill. Both inflate methods
 * end in bind, which is also the entry point for a view inflated elsewhere from the same layout.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMiYou;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQin;

  @NonNull
  public final TextView tvTime;

  private ItemFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMiYou,
      @NonNull RoundedImageView riv, @NonNull TextView tvContent, @NonNull TextView tvNickname,
      @NonNull TextView tvQin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llMiYou = llMiYou;
    this.riv = riv;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvQin = tvQin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters sized for it; adding the root
    // to the parent is done by hand below, and only when asked.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order and stop at the first miss. For example, if ll_mi_you and
    // riv are found but tv_content is absent, the block exits with id still holding tv_content's
    // ID and the message names that resource. In that case tv_nickname, tv_qin and tv_time are
    // never searched.
    missingId: {
      id = R.id.ll_mi_you;
      LinearLayout llMiYou = (LinearLayout) rootView.findViewById(id);
      if (llMiYou == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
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

      id = com.galnera.tken.R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose top view is another type fails here with
      // a ClassCastException.
      return new ItemFriendBinding((LinearLayout) rootView, llMiYou, riv, tvContent, tvNickname,
          tvQin, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
