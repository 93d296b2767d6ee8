/*
 * Binds the dialog_no_vip layout to typed fields, with the same view set as
 * DialogNoRealPersonBinding: a ConstraintLayout root, two Guidelines and two SleTextButtons.
 * inflate creates the tree and bind looks each child up in order. bind constructs the binding only
 * when all four are found, otherwise it throws naming the first absent ID.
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

public final class DialogNoVipBinding implements ViewBinding {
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
   * Stores references already checked by bind; nothing here validates them.
   */
  private DialogNoVipBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull SleTextButton tvCancel, @NonNull SleTextButton tvOk) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated layout as the returned view, which bind
    // then treats as the root.
    View root = inflater.inflate(R.layout.dialog_no_vip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline IDs resolve through the app's R, while the button IDs below resolve through
      // com.galnera.tken.R; the layout must define each under the matching one.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogNoVipBinding((ConstraintLayout) rootView, guideline, guideline2, tvCancel,
          tvOk);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
