/*
 * Binds the dialog_more_action_list layout, a SleLinearLayout root with a SleTextButton and a
 * RecyclerView, to typed fields. inflate creates the view tree and bind resolves both IDs in
 * order, returning a binding only when both are found.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogMoreActionListBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogMoreActionListBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnCancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the caller, not the inflater, decides when the view joins
    // parent.
    View root = inflater.inflate(R.layout.dialog_more_action_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_cancel;
      SleTextButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when btn_cancel was found; if recyclerView is absent, id now holds its ID and
      // that is the one reported.
      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a SleLinearLayout, or this cast throws ClassCastException.
      return new DialogMoreActionListBinding((SleLinearLayout) rootView, btnCancel, recyclerView);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
