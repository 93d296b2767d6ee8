/*
 * Holds typed references to the cancel button and the two LinearLayout rows of the
 * dialog_dynamic_privacy layout, plus its SleLinearLayout root. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up each child by id in a fixed order and
 * calls the private constructor only after all three are found, so every instance has all four
 * views set.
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
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogDynamicPrivacyBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnCancel;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPublic;

  private DialogDynamicPrivacyBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnCancel, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPublic) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llPrivate = llPrivate;
    this.llPublic = llPublic;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout params for the root without
    // adding it to the parent. The add happens only below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_dynamic_privacy, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is then called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Child ids come from com.galnera.tken.R and must be the ids the inflated layout assigns,
      // otherwise bind fails here.
      SleTextButton btnCancel = rootView.findViewById(com.galnera.tken.R.id.btn_cancel);
      if (btnCancel == null) {
        id = com.galnera.tken.R.id.btn_cancel;
        break missingId;
      }

      LinearLayout llPrivate = rootView.findViewById(com.galnera.tken.R.id.ll_private);
      if (llPrivate == null) {
        id = com.galnera.tken.R.id.ll_private;
        break missingId;
      }

      LinearLayout llPublic = rootView.findViewById(com.galnera.tken.R.id.ll_public);
      if (llPublic == null) {
        id = com.galnera.tken.R.id.ll_public;
        break missingId;
      }

      // The cast assumes the root view is a SleLinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDynamicPrivacyBinding((SleLinearLayout) rootView, btnCancel, llPrivate,
          llPublic);
    }
    // Only the first missing view in lookup order is reported. With btn_cancel present and
    // ll_private absent, the message names ll_private even if ll_public is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
