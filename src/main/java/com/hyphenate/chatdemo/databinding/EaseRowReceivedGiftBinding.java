/*
 * Wraps the ease_row_received_gift layout, whose root is a LinearLayout, and exposes six child
 * views: a RelativeLayout, an ImageView, an EaseImageView and three TextViews. Both inflate paths
 * end in bind, and bind can also take an existing row view. bind finds the views in field order
 * and returns the holder only when all six exist. Otherwise it throws a NullPointerException
 * naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedGiftBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView userNickName;

  private EaseRowReceivedGiftBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull ImageView headImageView, @NonNull EaseImageView ivUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvUserid, @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.headImageView = headImageView;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. Without a parent, the root's layout_ attributes are dropped,
    // which matters when the row is later placed into a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent can supply layout params without being
    // modified. It is added to parent below only if attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ease_row_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view. For example, a row
    // missing both timestamp and user_nick_name reports timestamp, because timestamp is checked
    // earlier.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.head_Image_view;
      ImageView headImageView = rootView.findViewById(id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      // findViewById returns its generic type unchecked, so a view under iv_userhead that is not
      // an EaseImageView throws a ClassCastException at this assignment.
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = rootView.findViewById(id);
      if (userNickName == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The cast requires the root to be a
      // LinearLayout.
      return new EaseRowReceivedGiftBinding((LinearLayout) rootView, bubble, headImageView,
          ivUserhead, timestamp, tvUserid, userNickName);
    }
    // Reached only after a break. getResourceName converts the failing id into its resource name
    // and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
