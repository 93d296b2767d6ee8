/*
 * Binds the registration layout: a mobile number field, a code field, area-code and code labels, a
 * container for the code row and a submit button. inflate builds the layout and hands its root to
 * bind. bind looks up the six views in a fixed order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  /**
   * Typed as SleLinearLayout, not plain LinearLayout, so bind's cast throws ClassCastException if
   * the layout uses an ordinary LinearLayout under ll_code.
   */
  @NonNull
  public final SleLinearLayout llCode;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCode;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull EditText etCode, @NonNull EditText etMobile,
      @NonNull SleLinearLayout llCode, @NonNull TextView tvAreaCode, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.llCode = llCode;
    this.tvAreaCode = tvAreaCode;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The addView below does the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      // Lookups run in the order btn_submit, et_code, et_mobile, ll_code, tv_area_code, tv_code.
      // If both ll_code and tv_code were missing, only ll_code would be reported, because the
      // block is left at the first failure.
      id = com.galnera.tken.R.id.ll_code;
      SleLinearLayout llCode = (SleLinearLayout) rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_area_code;
      TextView tvAreaCode = (TextView) rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_code;
      TextView tvCode = (TextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, btnSubmit, etCode, etMobile,
          llCode, tvAreaCode, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
