/*
 * Gives typed access to the fragment_recharge layout, a LinearLayout root with thirteen required
 * children. These include a SleTextButton, ImageViews, LinearLayouts, TextViews, a RecyclerView
 * and a SmartRefreshLayout. Both inflate overloads build the tree and defer to bind, which finds
 * every child by ID and builds the binding only when all exist. The fields are final and set once
 * in the private constructor, so a binding always refers to one view tree; binding a new tree
 * takes a new bind call.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWxpay;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAlipayPay;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llRechargeLog;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvWxpay;

  /**
   * Only bind calls this, after confirming all thirteen views exist under rootView.
   */
  private FragmentRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivAlipay, @NonNull ImageView ivWxpay,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llAlipayPay,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llRechargeLog,
      @NonNull LinearLayout llWechatPay, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvAlipay, @NonNull TextView tvGold,
      @NonNull TextView tvWxpay) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivAlipay = ivAlipay;
    this.ivWxpay = ivWxpay;
    this.linearLayout = linearLayout;
    this.llAlipayPay = llAlipayPay;
    this.llRecharge = llRecharge;
    this.llRechargeLog = llRechargeLog;
    this.llWechatPay = llWechatPay;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvAlipay = tvAlipay;
    this.tvGold = tvGold;
    this.tvWxpay = tvWxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return parent, not the layout root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The order of the steps decides which ID is reported: if btn_submit and tv_gold are both
    // absent, the break at btn_submit ends the search and only that name appears.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      // The assignment casts the found view to SleTextButton; a view of another class under this
      // ID throws ClassCastException rather than leading to the missing-view message.
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_wxpay;
      ImageView ivWxpay = rootView.findViewById(id);
      if (ivWxpay == null) {
        break missingId;
      }

      // This ID and ll_recharge come from the imported R class while most others use the fully
      // qualified one; findViewById treats both as plain ints.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_alipay_pay;
      LinearLayout llAlipayPay = rootView.findViewById(id);
      if (llAlipayPay == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_recharge_log;
      LinearLayout llRechargeLog = rootView.findViewById(id);
      if (llRechargeLog == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_wechat_pay;
      LinearLayout llWechatPay = rootView.findViewById(id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_wxpay;
      TextView tvWxpay = rootView.findViewById(id);
      if (tvWxpay == null) {
        break missingId;
      }

      // All thirteen views were found; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new FragmentRechargeBinding((LinearLayout) rootView, btnSubmit, ivAlipay, ivWxpay,
          linearLayout, llAlipayPay, llRecharge, llRechargeLog, llWechatPay, recyclerView, srl,
          tvAlipay, tvGold, tvWxpay);
    }
    // Converts the last ID tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
