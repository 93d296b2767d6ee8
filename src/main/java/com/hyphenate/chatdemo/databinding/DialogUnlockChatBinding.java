/*
 * Holds the six child views of the dialog_unlock_chat layout beneath a ConstraintLayout root: a
 * SleTextButton, a CardView, two Guidelines, an ImageView and a RoundedImageView. inflate parses
 * the layout and calls bind, which can also wrap a root built elsewhere. bind checks each ID in
 * field order and constructs the holder only once all six views are found. Otherwise it throws a
 * NullPointerException with the first missing resource name.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogUnlockChatBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleTextButton btn1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  /**
   * The field is typed as RoundedImageView, so a plain ImageView under the riv ID would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView riv;

  private DialogUnlockChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleTextButton btn1, @NonNull CardView cardView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull RoundedImageView riv) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.cardView = cardView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.riv = riv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The returned root is detached, and the inflater
    // does not turn its layout_ attributes into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching is done by hand below and only when
    // attachToParent is true, in which case a null parent throws.
    View root = inflater.inflate(R.layout.dialog_unlock_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first ID whose view is
    // absent. For example, a layout lacking only iv_close reports iv_close after btn1 through
    // guideline2 succeed.
    missingId: {
      id = R.id.btn1;
      SleTextButton btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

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

      id = com.galnera.tken.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      // This line is reached only with all six views present. The cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogUnlockChatBinding((ConstraintLayout) rootView, btn1, cardView, guideline,
          guideline2, ivClose, riv);
    }
    // Runs only after a break. The failing numeric id is turned into its resource name so the
    // message identifies the XML view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
