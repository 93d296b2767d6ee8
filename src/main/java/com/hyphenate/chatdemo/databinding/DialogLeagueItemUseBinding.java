/*
 * Holds typed references to the views of the dialog_league_item_use layout: a ConstraintLayout
 * root with an EditText, two Guidelines, an ImageView, a CardView, a SleTextButton and a TextView.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up every child by ID
 * and calls the private constructor only after all of them are found, so no instance exists with a
 * missing view.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class DialogLeagueItemUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView sleLinearLayout;

  @NonNull
  public final SleTextButton tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them because bind has already rejected any null lookup.
   */
  private DialogLeagueItemUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView ivClose, @NonNull CardView sleLinearLayout, @NonNull SleTextButton tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.sleLinearLayout = sleLinearLayout;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received and cast, which is the layout's top-level
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogLeagueItemUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeagueItemUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the add happens separately below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_league_item_use, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeagueItemUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs here come from two R classes, com.galnera.tken.R and the app's R. The layout must define
      // each under the matching one.
      id = com.galnera.tken.R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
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

      id = R.id.sleLinearLayout;
      CardView sleLinearLayout = rootView.findViewById(id);
      if (sleLinearLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_ok;
      SleTextButton tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the view given to bind is not a ConstraintLayout, this cast throws ClassCastException
      // even though every child lookup succeeded.
      return new DialogLeagueItemUseBinding((ConstraintLayout) rootView, etName, guideline,
          guideline2, ivClose, sleLinearLayout, tvOk, tvTitle);
    }
    // id still holds the ID of the lookup that failed. For example, if guideline2 is absent, id
    // equals R.id.guideline2 and the message names that resource, formatted by getResourceName as
    // a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
