/*
 * Inflates the activity_message_set layout and holds typed references to three of its views under
 * a LinearLayout root. Both inflate overloads reach bind, which looks each id up below the root
 * and constructs the binding only when all three exist; otherwise it throws, naming the first
 * missing id.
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

public final class ActivityMessageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final LinearLayout llMessageSound;

  @NonNull
  public final LinearLayout llMessageStatus;

  private ActivityMessageSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch1,
      @NonNull LinearLayout llMessageSound, @NonNull LinearLayout llMessageStatus) {
    this.rootView = rootView;
    this.ivSwitch1 = ivSwitch1;
    this.llMessageSound = llMessageSound;
    this.llMessageStatus = llMessageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams in this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind, and only addView
    // attaches it; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_message_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked first, so if ll_message_sound is also missing the message still names only
      // iv_switch1.
      id = com.galnera.tken.R.id.iv_switch1;
      ImageView ivSwitch1 = rootView.findViewById(id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message_sound;
      LinearLayout llMessageSound = rootView.findViewById(id);
      if (llMessageSound == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_message_status;
      LinearLayout llMessageStatus = rootView.findViewById(id);
      if (llMessageStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups; a different root type
      // throws ClassCastException.
      return new ActivityMessageSetBinding((LinearLayout) rootView, ivSwitch1, llMessageSound,
          llMessageStatus);
    }
    // getResourceName converts the failing id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
