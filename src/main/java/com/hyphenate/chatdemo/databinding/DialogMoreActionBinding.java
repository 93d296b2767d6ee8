/*
 * Binds the dialog_more_action layout, a SleLinearLayout root holding six SleTextButtons, to
 * public final fields. inflate builds the tree and passes it to bind. bind checks the six IDs from
 * com.galnera.tken.R one after another and constructs the binding only if all six are present,
 * otherwise it throws naming the first absent ID.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogMoreActionBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnBlack;

  @NonNull
  public final SleTextButton btnCancel;

  @NonNull
  public final SleTextButton btnDetail;

  @NonNull
  public final SleTextButton btnFollow;

  @NonNull
  public final SleTextButton btnJuBao;

  @NonNull
  public final SleTextButton btnJuBao4;

  /**
   * Private, so every instance comes from bind; all six buttons are set once and never reassigned.
   */
  private DialogMoreActionBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnBlack, @NonNull SleTextButton btnCancel,
      @NonNull SleTextButton btnDetail, @NonNull SleTextButton btnFollow,
      @NonNull SleTextButton btnJuBao, @NonNull SleTextButton btnJuBao4) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.btnFollow = btnFollow;
    this.btnJuBao = btnJuBao;
    this.btnJuBao4 = btnJuBao4;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    // The root is kept private and exposed only through this getter, as the ViewBinding interface
    // requires.
    return rootView;
  }

  @NonNull
  public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent, and the view
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching is done separately so the binding's root
    // is the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order and stop at the first null. For example, a layout missing
      // both btn_cancel and btn_follow reports only btn_cancel.
      id = com.galnera.tken.R.id.btn_black;
      SleTextButton btnBlack = rootView.findViewById(id);
      if (btnBlack == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_cancel;
      SleTextButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_detail;
      SleTextButton btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_follow;
      SleTextButton btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_ju_bao;
      SleTextButton btnJuBao = rootView.findViewById(id);
      if (btnJuBao == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_ju_bao4;
      SleTextButton btnJuBao4 = rootView.findViewById(id);
      if (btnJuBao4 == null) {
        break missingId;
      }

      // The constructor receives the root cast to SleLinearLayout; a different root type throws
      // ClassCastException here.
      return new DialogMoreActionBinding((SleLinearLayout) rootView, btnBlack, btnCancel, btnDetail,
          btnFollow, btnJuBao, btnJuBao4);
    }
    // The message contains the resource name of the failing ID, not its integer value, so the
    // absent view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
