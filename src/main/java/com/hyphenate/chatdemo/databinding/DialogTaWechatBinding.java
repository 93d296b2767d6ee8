/*
 * Exposes the six child views of the dialog_ta_wechat layout, whose root is a ConstraintLayout:
 * two Guidelines, a CardView, two TextViews and a SleTextButton. The inflate methods parse the
 * layout and pass the root to bind. bind finds each view by ID in field order and returns the
 * holder only when none is missing. A missing view makes bind throw a NullPointerException naming
 * that view's resource.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogTaWechatBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * The field is typed as CardView, so the view found under the sleLinearLayout ID must be a
   * CardView, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CardView sleLinearLayout;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final SleTextButton tvOk;

  @NonNull
  public final TextView tvWechatNumber;

  private DialogTaWechatBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull CardView sleLinearLayout, @NonNull TextView tvCopy,
      @NonNull SleTextButton tvOk, @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.sleLinearLayout = sleLinearLayout;
    this.tvCopy = tvCopy;
    this.tvOk = tvOk;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied
    // by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards gives the same result as attaching
    // during inflation. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_ta_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaWechatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups stop at the first null, and id keeps that view's ID for the message. For
    // example, if tv_copy and tv_ok are both absent, tv_copy is reported.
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

      id = R.id.sleLinearLayout;
      CardView sleLinearLayout = rootView.findViewById(id);
      if (sleLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ok;
      SleTextButton tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_wechat_number;
      TextView tvWechatNumber = rootView.findViewById(id);
      if (tvWechatNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new DialogTaWechatBinding((ConstraintLayout) rootView, guideline, guideline2,
          sleLinearLayout, tvCopy, tvOk, tvWechatNumber);
    }
    // Reached only through a break. getResourceName resolves the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
