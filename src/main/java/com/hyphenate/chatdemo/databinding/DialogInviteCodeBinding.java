/*
 * Binds the dialog_invite_code layout, a ConstraintLayout root with an invite-code EditText, two
 * Guidelines, a CardView, an OK button and a skip TextView. inflate inflates the layout and passes
 * the root to bind. bind looks up the six children in declaration order and builds the object only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInviteCode;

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

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private DialogInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInviteCode, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull CardView sleLinearLayout, @NonNull SleTextButton tvOk, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.sleLinearLayout = sleLinearLayout;
    this.tvOk = tvOk;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. When
    // attachToParent is true, the root is added below and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // et_invite_code, the guidelines, sleLinearLayout and tv_skip use this package's R, while
      // tv_ok uses com.galnera.tken.R. Each must match the layout's id.
      EditText etInviteCode = rootView.findViewById(R.id.et_invite_code);
      if (etInviteCode == null) {
        id = R.id.et_invite_code;
        break missingId;
      }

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

      // DialogGoddessCertificationTipBinding looks up this same tv_ok id along with the same
      // guidelines and card; this class adds the EditText and the skip text.
      SleTextButton tvOk = rootView.findViewById(com.galnera.tken.R.id.tv_ok);
      if (tvOk == null) {
        id = com.galnera.tken.R.id.tv_ok;
        break missingId;
      }

      TextView tvSkip = rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        id = R.id.tv_skip;
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast fails with ClassCastException.
      return new DialogInviteCodeBinding((ConstraintLayout) rootView, etInviteCode, guideline,
          guideline2, sleLinearLayout, tvOk, tvSkip);
    }
    // For example, if the EditText is present but guideline is not, id holds R.id.guideline and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
