/*
 * Gives typed access to the three buttons in the dialog_select_photo layout. Both inflate methods
 * end in bind, and bind can also take a root that was inflated elsewhere. bind looks each button
 * up beneath the root and returns a holder only when all three are found; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  public final SleTextButton btnAlbum;

  @NonNull
  public final SleTextButton btnCancel;

  @NonNull
  public final SleTextButton btnPhoto;

  @NonNull
  private final SleLinearLayout rootView;

  private DialogSelectPhotoBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnAlbum, @NonNull SleTextButton btnCancel,
      @NonNull SleTextButton btnPhoto) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root, so whatever
    // container later receives the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent only supplies layout params
    // here. Attaching happens below, and only when requested. If attachToParent is true and parent
    // is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in field order, so if several buttons are absent the message names btn_album
    // first, then btn_cancel, then btn_photo.
    missingId: {
      id = com.galnera.tken.R.id.btn_album;
      SleTextButton btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_cancel;
      SleTextButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_photo;
      SleTextButton btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null. The cast throws a
      // ClassCastException if the root passed in is not a SleLinearLayout.
      return new DialogSelectPhotoBinding((SleLinearLayout) rootView, btnAlbum, btnCancel,
          btnPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
