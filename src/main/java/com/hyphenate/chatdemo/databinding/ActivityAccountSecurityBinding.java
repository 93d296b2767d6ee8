/*
 * Binds the account-security layout, a LinearLayout root with five LinearLayout rows and three
 * AutoResizeTextView labels. Inflate loads the layout and passes the root to bind. bind checks the
 * five rows first and the labels after, returning a binding only when all eight views are found.
 * The first absent id is turned into its resource name and thrown as a NullPointerException, so no
 * partly filled binding ever exists.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Although its name starts with btn, this field is typed LinearLayout, so the view at
   * btn_account_delete must be a LinearLayout or the cast in bind fails.
   */
  public final LinearLayout btnAccountDelete;

  public final LinearLayout llAlipayBind;

  public final LinearLayout llBankBind;

  public final LinearLayout llChangePassword;

  public final LinearLayout llLocalLogin;

  /**
   * The three labels come from the auto_fit_textview library; each view found in bind must be an
   * AutoResizeTextView or a subclass of it.
   */
  public final AutoResizeTextView tvAlipayBind;

  public final AutoResizeTextView tvBankBind;

  public final AutoResizeTextView tvTkid;

  private ActivityAccountSecurityBinding(LinearLayout rootView, LinearLayout btnAccountDelete,
      LinearLayout llAlipayBind, LinearLayout llBankBind, LinearLayout llChangePassword,
      LinearLayout llLocalLogin, AutoResizeTextView tvAlipayBind, AutoResizeTextView tvBankBind,
      AutoResizeTextView tvTkid) {
    this.rootView = rootView;
    this.btnAccountDelete = btnAccountDelete;
    this.llAlipayBind = llAlipayBind;
    this.llBankBind = llBankBind;
    this.llChangePassword = llChangePassword;
    this.llLocalLogin = llLocalLogin;
    this.tvAlipayBind = tvAlipayBind;
    this.tvBankBind = tvBankBind;
    this.tvTkid = tvTkid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountSecurityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false, so layout params come from the parent while bind receives the
    // inflated root; the view is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountSecurityBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Ids are mixed. The five rows and tv_tkid use com.galnera.tken.R, while the two bind labels
      // use this package's R.
      id = com.galnera.tken.R.id.btn_account_delete;
      LinearLayout btnAccountDelete = (LinearLayout) rootView.findViewById(id);
      if (btnAccountDelete == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_alipay_bind;
      LinearLayout llAlipayBind = (LinearLayout) rootView.findViewById(id);
      if (llAlipayBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_bank_bind;
      LinearLayout llBankBind = (LinearLayout) rootView.findViewById(id);
      if (llBankBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_change_password;
      LinearLayout llChangePassword = (LinearLayout) rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_local_login;
      LinearLayout llLocalLogin = (LinearLayout) rootView.findViewById(id);
      if (llLocalLogin == null) {
        break missingId;
      }

      // Each row and its label are checked separately, so a layout that has ll_alipay_bind but no
      // tv_alipay_bind still throws here.
      id = R.id.tv_alipay_bind;
      AutoResizeTextView tvAlipayBind = (AutoResizeTextView) rootView.findViewById(id);
      if (tvAlipayBind == null) {
        break missingId;
      }

      id = R.id.tv_bank_bind;
      AutoResizeTextView tvBankBind = (AutoResizeTextView) rootView.findViewById(id);
      if (tvBankBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_tkid;
      AutoResizeTextView tvTkid = (AutoResizeTextView) rootView.findViewById(id);
      if (tvTkid == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Five are LinearLayouts and three are
      // AutoResizeTextViews, so a swap within either group compiles but binds the wrong views.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, btnAccountDelete,
          llAlipayBind, llBankBind, llChangePassword, llLocalLogin, tvAlipayBind, tvBankBind,
          tvTkid);
    }
    // Example: if ll_bank_bind is missing, the two rows before it were found, id stays at
    // ll_bank_bind, and the five lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
