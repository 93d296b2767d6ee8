/*
 * Binds the dialog_no_real_person layout, a ConstraintLayout root with two Guidelines and two
 * SleTextButtons, to public fields. inflate builds the tree and passes it to bind. bind looks the
 * four views up in field order and either constructs the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogNoRealPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final SleTextButton tvCancel;

  @NonNull
  public final SleTextButton tvOk;

  /**
   * Private, so bind is the only caller and every field arrives non-null.
   */
  private DialogNoRealPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull SleTextButton tvCancel, @NonNull SleTextButton tvOk) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same object the inflater produced.
    return rootView;
  }

  @NonNull
  public static DialogNoRealPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; callers that need it in a container either add it
    // themselves or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoRealPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is handled by the
    // following check.
    View root = inflater.inflate(R.layout.dialog_no_real_person, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoRealPersonBinding bind(@NonNull View rootView) {
    int id;
    // The guideline IDs come from the app's R, while the buttons use com.galnera.tken.R. The first
    // lookup that returns null decides the reported ID.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_cancel;
      SleTextButton tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ok;
      SleTextButton tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogNoRealPersonBinding((ConstraintLayout) rootView, guideline, guideline2,
          tvCancel, tvOk);
    }
    // id is the last ID assigned before the break. For example, if tv_cancel is absent, id holds
    // com.galnera.tken.R.id.tv_cancel and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
