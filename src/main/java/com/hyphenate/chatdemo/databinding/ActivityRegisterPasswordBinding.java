/*
 * Binds the password registration layout, exposing a submit button and two password fields. bind
 * finds those three views under the given root in order and builds the binding, while the inflate
 * overloads inflate the layout first and then delegate to bind.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityRegisterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  /**
   * Stores views that bind has already checked; instances exist only through bind, so all fields
   * are non-null.
   */
  private ActivityRegisterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull EditText etPassword,
      @NonNull EditText etPassword2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root. attachToParent then adds
    // it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_password2;
      // etPassword2 has its own id, et_password2. If only that view is absent, bind reports
      // et_password2 even though et_password was found.
      EditText etPassword2 = (EditText) rootView.findViewById(id);
      if (etPassword2 == null) {
        break missingId;
      }

      return new ActivityRegisterPasswordBinding((LinearLayout) rootView, btnSubmit, etPassword,
          etPassword2);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
