/*
 * Binds the dialog_goddess_certification_tip layout, a ConstraintLayout root holding two
 * Guidelines, a CardView and an OK button. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves the four children in order and constructs the object only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogGoddessCertificationTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * Typed as CardView, so the view under id sleLinearLayout must be a CardView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CardView sleLinearLayout;

  @NonNull
  public final SleTextButton tvOk;

  private DialogGoddessCertificationTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull CardView sleLinearLayout, @NonNull SleTextButton tvOk) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.sleLinearLayout = sleLinearLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoddessCertificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoddessCertificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, if given, supplies only layout params. When
    // attachToParent is true, the root is added below and a non-null parent is required.
    View root = inflater.inflate(R.layout.dialog_goddess_certification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoddessCertificationTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The ids mix this package's R with com.galnera.tken.R, the latter for tv_ok; each must match
      // the id used in the layout.
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }

      CardView sleLinearLayout = rootView.findViewById(R.id.sleLinearLayout);
      if (sleLinearLayout == null) {
        id = R.id.sleLinearLayout;
        break missingId;
      }

      // tv_ok is looked up last, so its absence is reported only when both guidelines and the card
      // are present.
      SleTextButton tvOk = rootView.findViewById(com.galnera.tken.R.id.tv_ok);
      if (tvOk == null) {
        id = com.galnera.tken.R.id.tv_ok;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new DialogGoddessCertificationTipBinding((ConstraintLayout) rootView, guideline,
          guideline2, sleLinearLayout, tvOk);
    }
    // The message holds the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
