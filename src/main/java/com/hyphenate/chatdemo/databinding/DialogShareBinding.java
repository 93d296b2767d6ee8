/*
 * Holds final references to the seven child views of the dialog_share layout under its
 * SleLinearLayout root: a Banner, a ConstraintLayout, a RoundedImageView, three TextViews and a
 * ProgressBar. Both inflate methods pass the parsed root to bind. bind resolves every view by ID
 * beneath that root and builds the holder only when all seven exist. Otherwise it throws a
 * NullPointerException naming the first absent ID, so a returned holder never has a null field.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RoundedImageView ivShareImage;

  @NonNull
  public final TextView llDownload;

  @NonNull
  public final TextView llWx;

  @NonNull
  public final TextView llWxM;

  @NonNull
  public final ProgressBar progress;

  /**
   * The root is kept private and exposed through getRoot, which returns it typed as
   * SleLinearLayout rather than as a plain View.
   */
  @NonNull
  private final SleLinearLayout rootView;

  private DialogShareBinding(@NonNull SleLinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cl, @NonNull RoundedImageView ivShareImage,
      @NonNull TextView llDownload, @NonNull TextView llWx, @NonNull TextView llWxM,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.banner = banner;
    this.cl = cl;
    this.ivShareImage = ivShareImage;
    this.llDownload = llDownload;
    this.llWx = llWx;
    this.llWxM = llWxM;
    this.progress = progress;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root is not attached, and its layout_
    // attributes are dropped because the inflater has no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent serves only to build layout params. Adding
    // to parent happens below when attachToParent is set, and that path needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before calling findViewById, so after a break id holds exactly the ID that
    // failed. For example, a layout missing both ll_wx and progress reports ll_wx, because ll_wx
    // is checked first.
    missingId: {
      id = com.galnera.tken.R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_share_image;
      RoundedImageView ivShareImage = rootView.findViewById(id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_download;
      TextView llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_wx;
      TextView llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_wx_m;
      TextView llWxM = rootView.findViewById(id);
      if (llWxM == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a SleLinearLayout and throws a
      // ClassCastException otherwise, even after all seven lookups succeed.
      return new DialogShareBinding((SleLinearLayout) rootView, banner, cl, ivShareImage, llDownload,
          llWx, llWxM, progress);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
