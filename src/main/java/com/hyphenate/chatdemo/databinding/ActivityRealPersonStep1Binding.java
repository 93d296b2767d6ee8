/*
 * Binds the first real-person step layout, whose required views are a submit button, an account
 * text field and a photo image. The inflate overloads build the layout and delegate to bind, which
 * checks those three views in order before creating the instance.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityRealPersonStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etWechatAccount;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Only bind calls this, after confirming each argument is present, so the public fields are
   * never null.
   */
  private ActivityRealPersonStep1Binding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull EditText etWechatAccount,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etWechatAccount = etWechatAccount;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealPersonStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealPersonStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if given, only supplies layout params. The view joins the parent through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_person_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealPersonStep1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_wechat_account;
      EditText etWechatAccount = (EditText) rootView.findViewById(id);
      if (etWechatAccount == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_photo;
      // Checked last, so a missing photo view is reported only when the button and the text field
      // were both found.
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ActivityRealPersonStep1Binding((LinearLayout) rootView, btnSubmit, etWechatAccount,
          ivPhoto);
    }
    // Builds the message from the id of the failed lookup; for example, it names iv_photo when
    // only that view is absent. An id with no resource name makes getResourceName throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
