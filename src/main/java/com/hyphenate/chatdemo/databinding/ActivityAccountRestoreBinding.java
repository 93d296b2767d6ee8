/*
 * Binds the account-restore layout, whose LinearLayout root holds thirteen child views of five
 * widget types. Inflate loads the layout and hands the root to bind. bind looks up each id in the
 * order the fields are declared and stops at the first one that is absent, converting that id into
 * its resource name for the exception. A binding is returned only with every field non-null, so
 * callers can use the fields without null checks.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ActivityAccountRestoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot as a LinearLayout rather than a plain
   * View.
   */
  private final LinearLayout rootView;

  public final TextView btnAlipay;

  public final TextView btnFreeRestore;

  public final TextView btnWechatPay;

  public final EditText etMobile;

  public final ImageView ivBack;

  /**
   * layoutPay is a container, not a text view; changing its visibility also hides or shows all of
   * its children.
   */
  public final LinearLayout layoutPay;

  public final TextView tvAreaCode;

  public final TextView tvCancelTime;

  public final TextView tvDaysRemaining;

  public final TextView tvPayInfo;

  public final TextView tvRelogin;

  public final TextView tvRestoreCount;

  public final TextView tvRestoreTips;

  /**
   * Private, so instances come only from bind, after every view has been confirmed present.
   */
  private ActivityAccountRestoreBinding(LinearLayout rootView, TextView btnAlipay,
      TextView btnFreeRestore, TextView btnWechatPay, EditText etMobile, ImageView ivBack,
      LinearLayout layoutPay, TextView tvAreaCode, TextView tvCancelTime, TextView tvDaysRemaining,
      TextView tvPayInfo, TextView tvRelogin, TextView tvRestoreCount, TextView tvRestoreTips) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnFreeRestore = btnFreeRestore;
    this.btnWechatPay = btnWechatPay;
    this.etMobile = etMobile;
    this.ivBack = ivBack;
    this.layoutPay = layoutPay;
    this.tvAreaCode = tvAreaCode;
    this.tvCancelTime = tvCancelTime;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvPayInfo = tvPayInfo;
    this.tvRelogin = tvRelogin;
    this.tvRestoreCount = tvRestoreCount;
    this.tvRestoreTips = tvRestoreTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountRestoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountRestoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false, so the root gets the parent's layout params while bind still
    // receives the inflated view; adding is done by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountRestoreBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the view that was just
      // missed.
      id = R.id.btn_alipay;
      TextView btnAlipay = (TextView) rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_free_restore;
      TextView btnFreeRestore = (TextView) rootView.findViewById(id);
      if (btnFreeRestore == null) {
        break missingId;
      }

      id = R.id.btn_wechat_pay;
      TextView btnWechatPay = (TextView) rootView.findViewById(id);
      if (btnWechatPay == null) {
        break missingId;
      }

      // et_mobile and tv_area_code are read from com.galnera.tken.R, while the neighbouring ids use
      // this package's R.
      id = com.galnera.tken.R.id.et_mobile;
      // The view at et_mobile must be an EditText or a subclass of it; a plain TextView there
      // would pass the null check but throw ClassCastException on this cast.
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      LinearLayout layoutPay = (LinearLayout) rootView.findViewById(id);
      if (layoutPay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_area_code;
      TextView tvAreaCode = (TextView) rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel_time;
      TextView tvCancelTime = (TextView) rootView.findViewById(id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_days_remaining;
      TextView tvDaysRemaining = (TextView) rootView.findViewById(id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = (TextView) rootView.findViewById(id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_relogin;
      TextView tvRelogin = (TextView) rootView.findViewById(id);
      if (tvRelogin == null) {
        break missingId;
      }

      id = R.id.tv_restore_count;
      TextView tvRestoreCount = (TextView) rootView.findViewById(id);
      if (tvRestoreCount == null) {
        break missingId;
      }

      id = R.id.tv_restore_tips;
      TextView tvRestoreTips = (TextView) rootView.findViewById(id);
      if (tvRestoreTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Most are TextViews, so swapping two of
      // them would still compile but would wire the fields to the wrong views.
      return new ActivityAccountRestoreBinding((LinearLayout) rootView, btnAlipay, btnFreeRestore,
          btnWechatPay, etMobile, ivBack, layoutPay, tvAreaCode, tvCancelTime, tvDaysRemaining,
          tvPayInfo, tvRelogin, tvRestoreCount, tvRestoreTips);
    }
    // Example: with the first three buttons present and et_mobile absent, id holds et_mobile and
    // the nine lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
