/*
 * Holds direct references to the views of the activity_exchange layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves each required child by id and calls the private constructor only when all eight
 * are found. Every view field is final and set once, so a binding keeps pointing at the same view
 * instances.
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

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts its argument to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTiXian;

  private ActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvHistory, @NonNull TextView tvListTitle,
      @NonNull TextView tvMoney, @NonNull TextView tvTiXian) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvHistory = tvHistory;
    this.tvListTitle = tvListTitle;
    this.tvMoney = tvMoney;
    this.tvTiXian = tvTiXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater read parent's layout params
    // while attachment follows the caller's flag; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the first missing view breaks out of this
    // block with id still on it. For example, if tv_history is absent, the three later lookups are
    // skipped and the exception names tv_history.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      // findViewById searches rootView and its descendants; a view with this id but another class
      // makes the cast throw ClassCastException rather than the missing-view exception.
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Ids here come from two resource classes, this app's R and com.galnera.tken.R, so a renamed
      // id must be changed in the class it is read from.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_history;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = (TextView) rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ti_xian;
      TextView tvTiXian = (TextView) rootView.findViewById(id);
      if (tvTiXian == null) {
        break missingId;
      }

      return new ActivityExchangeBinding((LinearLayout) rootView, btnSubmit, linearLayout,
          recyclerView, srl, tvHistory, tvListTitle, tvMoney, tvTiXian);
    }
    // Runs only after a break, since the success path returns inside the block; the numeric id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
