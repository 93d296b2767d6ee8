/*
 * Binds the eleven child views of the dialog_shop layout to public final fields: a
 * SleLinearLayout, an EditText, an ImageView, a LinearLayout and seven TextViews. inflate parses
 * the layout and hands its root to bind, and bind also accepts a root inflated elsewhere. bind
 * looks the views up one at a time in field order. It throws a NullPointerException naming the
 * first one it cannot find, so it only ever returns a complete holder. The root itself stays
 * private behind getRoot.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogShopBinding implements ViewBinding {
  /**
   * btnSubmit is typed as a SleLinearLayout, so the lookup below must find a view of that class
   * under btn_submit. Any other class fails the assignment with a ClassCastException.
   */
  @NonNull
  public final SleLinearLayout btnSubmit;

  @NonNull
  public final EditText etShopNumber;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  private final SleLinearLayout rootView;

  private DialogShopBinding(@NonNull SleLinearLayout rootView, @NonNull SleLinearLayout btnSubmit,
      @NonNull EditText etShopNumber, @NonNull ImageView iv, @NonNull LinearLayout llNumber,
      @NonNull TextView tvAdd, @NonNull TextView tvDesc, @NonNull TextView tvMinus,
      @NonNull TextView tvMoney, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etShopNumber = etShopNumber;
    this.iv = iv;
    this.llNumber = llNumber;
    this.tvAdd = tvAdd;
    this.tvDesc = tvDesc;
    this.tvMinus = tvMinus;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The root is therefore detached, and its layout_
    // attributes are ignored until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent contributes only layout params. When
    // attachToParent is true, parent.addView performs the attach, so a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Eleven lookups run in field order. The first one to return null breaks out with id still set
    // to its ID, and the views found before it are discarded.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleLinearLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_shop_number;
      // findViewById returns its generic type unchecked. The assignment to EditText is where a
      // mismatched view class would surface as a ClassCastException.
      EditText etShopNumber = rootView.findViewById(id);
      if (etShopNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_number;
      LinearLayout llNumber = rootView.findViewById(id);
      if (llNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_minus;
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast requires the view
      // passed to bind to be a SleLinearLayout.
      return new DialogShopBinding((SleLinearLayout) rootView, btnSubmit, etShopNumber, iv,
          llNumber, tvAdd, tvDesc, tvMinus, tvMoney, tvTime, tvTitle, tvType);
    }
    // Runs only after a break, never after the return above. The resource name is added to the
    // message so a missing view can be traced to its XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
