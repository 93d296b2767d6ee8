/*
 * Binds the dialog_payment layout, a SleLinearLayout root holding two LinearLayouts, to typed
 * fields. inflate creates the tree and bind resolves both IDs from com.galnera.tken.R in order.
 * bind returns a binding only when both are found, otherwise it throws naming the first one
 * missing.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWx;

  /**
   * Private, so instances come only from bind with both views non-null.
   */
  private DialogPaymentBinding(@NonNull SleLinearLayout rootView, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llWx = llWx;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params; it is not attached here.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ll_alipay is absent, the block ends here and ll_wx is never looked up, so only
      // ll_alipay is reported.
      id = com.galnera.tken.R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SleLinearLayout.
      return new DialogPaymentBinding((SleLinearLayout) rootView, llAlipay, llWx);
    }
    // Builds the message from the failing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
