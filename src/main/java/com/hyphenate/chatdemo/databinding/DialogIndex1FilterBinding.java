/*
 * Binds the dialog_index1_filter layout, a SleLinearLayout root with a submit button, a close
 * ImageView and two RecyclerViews. The inflate overloads inflate the layout and delegate to bind.
 * bind finds the four children in order and constructs the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * Binds R.layout.dialog_index1_filter, using four of the child ids that DialogHomeFilterBinding
 * also uses, all from com.galnera.tken.R.
 */
public final class DialogIndex1FilterBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerViewAttribute;

  @NonNull
  public final RecyclerView recyclerViewGender;

  /**
   * Private, so only bind creates instances, and every field it receives has already been checked
   * for null.
   */
  private DialogIndex1FilterBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerViewAttribute, @NonNull RecyclerView recyclerViewGender) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.recyclerViewAttribute = recyclerViewAttribute;
    this.recyclerViewGender = recyclerViewGender;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndex1FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndex1FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step. Attaching is done
    // separately below, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_index1_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndex1FilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookup order decides the error. With btn_submit and iv_close present and both RecyclerViews
    // missing, the exception names recyclerViewAttribute.
    missingId: {
      SleTextButton btnSubmit = rootView.findViewById(com.galnera.tken.R.id.btn_submit);
      if (btnSubmit == null) {
        id = com.galnera.tken.R.id.btn_submit;
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(com.galnera.tken.R.id.iv_close);
      if (ivClose == null) {
        id = com.galnera.tken.R.id.iv_close;
        break missingId;
      }

      RecyclerView recyclerViewAttribute = rootView.findViewById(com.galnera.tken.R.id.recyclerViewAttribute);
      if (recyclerViewAttribute == null) {
        id = com.galnera.tken.R.id.recyclerViewAttribute;
        break missingId;
      }

      RecyclerView recyclerViewGender = rootView.findViewById(com.galnera.tken.R.id.recyclerViewGender);
      if (recyclerViewGender == null) {
        id = com.galnera.tken.R.id.recyclerViewGender;
        break missingId;
      }

      // The cast requires the root to be a SleLinearLayout and throws ClassCastException
      // otherwise.
      return new DialogIndex1FilterBinding((SleLinearLayout) rootView, btnSubmit, ivClose,
          recyclerViewAttribute, recyclerViewGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
