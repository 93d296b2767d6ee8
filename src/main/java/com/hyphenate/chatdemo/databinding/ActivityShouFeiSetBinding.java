/*
 * Binds the activity_shou_fei_set layout, a LinearLayout with row containers, two SwitchButton
 * toggles and three labels, to typed fields. The inflate overloads inflate the layout and pass the
 * root to bind, which resolves all ten children and gives them to the private constructor. The
 * resulting object carries only final references, so it stays valid as long as that view tree is
 * in use. A missing child makes bind throw a NullPointerException naming the absent id.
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

import com.galnera.mylibrary.widget.SwitchButton;
import com.hyphenate.chatdemo.R;

/**
 * Implements ViewBinding; getRoot returns the LinearLayout root.
 */
public final class ActivityShouFeiSetBinding implements ViewBinding {
  /**
   * Set from bind's cast, which is why getRoot can promise a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessage1;

  @NonNull
  public final LinearLayout llMessage2;

  @NonNull
  public final LinearLayout llMessagePrice;

  @NonNull
  public final LinearLayout llMessageVideo;

  @NonNull
  public final LinearLayout llMessageVoice;

  /**
   * A SwitchButton from a shared widget library; the view under this id must be of that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final SwitchButton swMessage1;

  @NonNull
  public final SwitchButton swMessage2;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessagePrice;

  /**
   * Private constructor; bind passes it ten references, none of them null.
   */
  private ActivityShouFeiSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessage1, @NonNull LinearLayout llMessage2,
      @NonNull LinearLayout llMessagePrice, @NonNull LinearLayout llMessageVideo,
      @NonNull LinearLayout llMessageVoice, @NonNull SwitchButton swMessage1,
      @NonNull SwitchButton swMessage2, @NonNull TextView tvMessage1, @NonNull TextView tvMessage2,
      @NonNull TextView tvMessagePrice) {
    this.rootView = rootView;
    this.llMessage1 = llMessage1;
    this.llMessage2 = llMessage2;
    this.llMessagePrice = llMessagePrice;
    this.llMessageVideo = llMessageVideo;
    this.llMessageVoice = llMessageVoice;
    this.swMessage1 = swMessage1;
    this.swMessage2 = swMessage2;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessagePrice = tvMessagePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree; the caller is responsible for placing getRoot in a container.
   */
  @NonNull
  public static ActivityShouFeiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShouFeiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches at this call, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.activity_shou_fei_set, parent, false);
    // The parent is used directly when attaching, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in order and builds the binding only if all of them resolve.
   */
  @NonNull
  public static ActivityShouFeiSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so a break carries the id of the first view not found
    // to the code after the block.
    missingId: {
      id = com.galnera.tken.R.id.ll_message1;
      LinearLayout llMessage1 = rootView.findViewById(id);
      if (llMessage1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message2;
      LinearLayout llMessage2 = rootView.findViewById(id);
      if (llMessage2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message_price;
      LinearLayout llMessagePrice = rootView.findViewById(id);
      if (llMessagePrice == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message_video;
      LinearLayout llMessageVideo = rootView.findViewById(id);
      if (llMessageVideo == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message_voice;
      LinearLayout llMessageVoice = rootView.findViewById(id);
      if (llMessageVoice == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.sw_message1;
      // The implicit generic cast from findViewById throws ClassCastException if the view under
      // this id is not a SwitchButton.
      SwitchButton swMessage1 = rootView.findViewById(id);
      if (swMessage1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.sw_message2;
      SwitchButton swMessage2 = rootView.findViewById(id);
      if (swMessage2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_message1;
      TextView tvMessage1 = rootView.findViewById(id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_message2;
      TextView tvMessage2 = rootView.findViewById(id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_message_price;
      TextView tvMessagePrice = rootView.findViewById(id);
      if (tvMessagePrice == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout at the top of the layout; otherwise this throws
      // ClassCastException.
      return new ActivityShouFeiSetBinding((LinearLayout) rootView, llMessage1, llMessage2,
          llMessagePrice, llMessageVideo, llMessageVoice, swMessage1, swMessage2, tvMessage1,
          tvMessage2, tvMessagePrice);
    }
    // Reached only after a break. For example, if ll_message_video is missing, four lookups pass
    // and the message names ll_message_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
