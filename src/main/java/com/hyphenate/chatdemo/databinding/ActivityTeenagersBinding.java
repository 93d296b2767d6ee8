/*
 * Binds the activity_teenagers layout to a LinearLayout root plus three views: a submit button, a
 * RoundedImageView and a status TextView. inflate builds the tree and calls bind. bind finds each
 * view in turn and either returns a complete binding or throws naming the first id it could not
 * find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All three public fields are final and non-null once construction succeeds.
 */
public final class ActivityTeenagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final TextView tvTeenagersStatus;

  private ActivityTeenagersBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull RoundedImageView iv,
      @NonNull TextView tvTeenagersStatus) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.iv = iv;
    this.tvTeenagersStatus = tvTeenagersStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned for bind, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_teenagers, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing btn_submit, iv and tv_teenagers_status somewhere in
   * its subtree.
   */
  @NonNull
  public static ActivityTeenagersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // All three ids come from com.galnera.tken.R and must match the ids in the inflated layout.
      id = com.galnera.tken.R.id.iv;
      RoundedImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_teenagers_status;
      TextView tvTeenagersStatus = rootView.findViewById(id);
      if (tvTeenagersStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTeenagersBinding((LinearLayout) rootView, btnSubmit, iv,
          tvTeenagersStatus);
    }
    // id holds the lookup that failed, so getResourceName produces that view's full resource name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
