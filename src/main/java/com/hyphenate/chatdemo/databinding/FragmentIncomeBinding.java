/*
 * Wraps a layout whose top view is a LinearLayout and exposes a nested LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and three TextViews as public final fields. inflate turns
 * R.layout.fragment_income into a view tree and hands the root to bind. bind looks up the six
 * children in declaration order and either returns a filled binding or throws, naming the first
 * view it did not find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvDuiHuan;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTiXian;

  private FragmentIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvDuiHuan, @NonNull TextView tvMoney,
      @NonNull TextView tvTiXian) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvDuiHuan = tvDuiHuan;
    this.tvMoney = tvMoney;
    this.tvTiXian = tvTiXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, not the parent, and bind must
    // receive that root. Calling addView afterwards gives the same final tree as attaching during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from this package's R, while the others come from com.galnera.tken.R. The
      // layout must use the same id values for every lookup to succeed.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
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

      id = com.galnera.tken.R.id.tv_dui_huan;
      // Three TextViews are looked up one after another. Because their types are identical, only
      // the id decides which field each one fills.
      TextView tvDuiHuan = rootView.findViewById(id);
      if (tvDuiHuan == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ti_xian;
      TextView tvTiXian = rootView.findViewById(id);
      if (tvTiXian == null) {
        break missingId;
      }

      // Arguments are positional, and tvDuiHuan, tvMoney and tvTiXian share a type, so reordering
      // them here would still compile but bind each TextView to the wrong field.
      return new FragmentIncomeBinding((LinearLayout) rootView, linearLayout, recyclerView, srl,
          tvDuiHuan, tvMoney, tvTiXian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
