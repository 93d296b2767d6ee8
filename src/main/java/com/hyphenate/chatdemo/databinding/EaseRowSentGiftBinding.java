/*
 * Wraps the ease_row_sent_gift layout, whose root is a LinearLayout, and holds nine child views.
 * Beside the six that its received counterpart also binds, it holds a status ImageView and two
 * more TextViews under tv_ack and tv_delivered. Both inflate methods parse the layout and pass the
 * root to bind. bind resolves each view by ID in field order and builds the holder only once all
 * nine are found. Otherwise it throws a NullPointerException naming the first absent ID, so no
 * field of a returned holder is null.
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

public final class EaseRowSentGiftBinding implements ViewBinding {
  /**
   * The root is private and returned through getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final EaseImageView ivUserhead;

  /**
   * msg_status is a required view here. A sent row layout without it cannot be bound at all, and
   * bind throws instead.
   */
  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView userNickName;

  private EaseRowSentGiftBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull ImageView headImageView, @NonNull EaseImageView ivUserhead,
      @NonNull ImageView msgStatus, @NonNull TextView timestamp, @NonNull TextView tvAck,
      @NonNull TextView tvDelivered, @NonNull TextView tvUserid, @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.headImageView = headImageView;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvDelivered = tvDelivered;
    this.tvUserid = tvUserid;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The row comes back detached, and the layout_
    // attributes on its root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. The attach
    // happens below when attachToParent is true, and then parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.ease_row_sent_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The nine lookups run in field order and stop at the first null. For example, a layout that
    // has everything except tv_ack and tv_delivered reports tv_ack.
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
      // The lookup result is cast to EaseImageView by this assignment. A view of another class
      // under iv_userhead throws a ClassCastException here rather than a NullPointerException.
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_ack;
      TextView tvAck = rootView.findViewById(id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_delivered;
      TextView tvDelivered = rootView.findViewById(id);
      if (tvDelivered == null) {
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

      // Reached only with all nine views found. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new EaseRowSentGiftBinding((LinearLayout) rootView, bubble, headImageView, ivUserhead,
          msgStatus, timestamp, tvAck, tvDelivered, tvUserid, userNickName);
    }
    // Runs only after a break. The failing id is resolved to its resource name so the exception
    // message points to the XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
