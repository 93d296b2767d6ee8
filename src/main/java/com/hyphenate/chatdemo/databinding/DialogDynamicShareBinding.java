/*
 * Wraps the dialog_dynamic_share layout, a SleLinearLayout root holding five TextViews. inflate
 * inflates the layout and hands the root to bind. bind must find every child by id before the
 * private constructor runs, so a built instance never holds a null field. A failed lookup instead
 * ends in a NullPointerException naming the first missing id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogDynamicShareBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final TextView llBlack;

  @NonNull
  public final TextView llCollection;

  @NonNull
  public final TextView llReport;

  @NonNull
  public final TextView llWx;

  @NonNull
  public final TextView llWxM;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogDynamicShareBinding(@NonNull SleLinearLayout rootView, @NonNull TextView llBlack,
      @NonNull TextView llCollection, @NonNull TextView llReport, @NonNull TextView llWx,
      @NonNull TextView llWxM) {
    this.rootView = rootView;
    this.llBlack = llBlack;
    this.llCollection = llCollection;
    this.llReport = llReport;
    this.llWx = llWx;
    this.llWxM = llWxM;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets up the root's layout params here. The root is attached below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order: llBlack, llCollection, llReport, llWx, llWxM. If llReport and
    // llWx are both absent, the error names ll_report only.
    missingId: {
      TextView llBlack = rootView.findViewById(com.galnera.tken.R.id.ll_black);
      if (llBlack == null) {
        id = com.galnera.tken.R.id.ll_black;
        break missingId;
      }

      TextView llCollection = rootView.findViewById(com.galnera.tken.R.id.ll_collection);
      if (llCollection == null) {
        id = com.galnera.tken.R.id.ll_collection;
        break missingId;
      }

      TextView llReport = rootView.findViewById(com.galnera.tken.R.id.ll_report);
      if (llReport == null) {
        id = com.galnera.tken.R.id.ll_report;
        break missingId;
      }

      TextView llWx = rootView.findViewById(com.galnera.tken.R.id.ll_wx);
      if (llWx == null) {
        id = com.galnera.tken.R.id.ll_wx;
        break missingId;
      }

      TextView llWxM = rootView.findViewById(com.galnera.tken.R.id.ll_wx_m);
      if (llWxM == null) {
        id = com.galnera.tken.R.id.ll_wx_m;
        break missingId;
      }

      // Succeeds only when the root is a SleLinearLayout; another root type fails the cast with
      // ClassCastException.
      return new DialogDynamicShareBinding((SleLinearLayout) rootView, llBlack, llCollection,
          llReport, llWx, llWxM);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
