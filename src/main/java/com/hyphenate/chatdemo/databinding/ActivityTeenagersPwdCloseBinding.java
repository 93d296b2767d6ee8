/*
 * Binds the activity_teenagers_pwd_close layout to a LinearLayout root, a submit button and an
 * OtpInput. Either inflate overload builds the tree and hands the root to bind. bind finds both
 * views and returns a binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.godwinaddy.otpinput.OtpInput;
import com.hyphenate.chatdemo.R;

/**
 * btnSubmit and otpInput are never null in an instance, because bind checks both before
 * constructing.
 */
public final class ActivityTeenagersPwdCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final OtpInput otpInput;

  private ActivityTeenagersPwdCloseBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull OtpInput otpInput) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.otpInput = otpInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersPwdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersPwdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root LinearLayout that bind casts.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.activity_teenagers_pwd_close, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersPwdCloseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Stops at the first absent view and reports only that id. Both ids come from
    // com.galnera.tken.R.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.otpInput;
      OtpInput otpInput = rootView.findViewById(id);
      if (otpInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityTeenagersPwdCloseBinding((LinearLayout) rootView, btnSubmit, otpInput);
    }
    // id still holds the failed id, either btn_submit or otpInput, and getResourceName turns it
    // into a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
