/*
 * Binds the dialog_match_filter layout, whose root is a SleLinearLayout, to three fields: a
 * SleTextButton, an ImageView and a RecyclerView. inflate creates the tree and hands it to bind.
 * bind resolves the three IDs in order, all from com.galnera.tken.R, and throws on the first one
 * that is missing.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogMatchFilterBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerViewGender;

  /**
   * Stores the references as given; bind calls this only after every lookup has returned non-null.
   */
  private DialogMatchFilterBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerViewGender) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.recyclerViewGender = recyclerViewGender;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params here, so any size set on the root in XML is applied
    // only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_match_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first writes its ID into id, so on a break the reported ID is always the one
      // that failed.
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerViewGender;
      RecyclerView recyclerViewGender = rootView.findViewById(id);
      if (recyclerViewGender == null) {
        break missingId;
      }

      // The cast requires the root to be a SleLinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogMatchFilterBinding((SleLinearLayout) rootView, btnSubmit, ivClose,
          recyclerViewGender);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not defined in the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
