/*
 * Inflates the activity_login layout and keeps a typed reference to each of its 23 required views,
 * so callers read fields instead of calling findViewById again. Both inflate overloads end in
 * bind, and bind is the only way to get an instance because the constructor is private. bind looks
 * up every id under the root in a fixed order, stops at the first one that is absent and throws
 * with that id's resource name. An instance therefore exists only when every view was found. The
 * fields are final and set once, so inflating again yields a new view tree and a new binding
 * rather than updating this one.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.galnera.mylibrary.widget.SmoothCheckBox;
import com.hyphenate.chatdemo.R;

/**
 * Implementing ViewBinding lets code that holds any binding reach the root view through getRoot
 * without knowing which layout it came from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot, which returns it as a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final SmoothCheckBox cb;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivOnePass;

  @NonNull
  public final ImageView ivPasswordIsVisible;

  @NonNull
  public final LinearLayout ivWechat;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final SleLinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeBottom;

  @NonNull
  public final SleLinearLayout llPassword;

  @NonNull
  public final LinearLayout llPasswordBottom;

  @NonNull
  public final TextView tvA1;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCannotGetCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvPro2;

  @NonNull
  public final TextView tvSwCodeLogin;

  @NonNull
  public final TextView tvSwPwdLogin;

  /**
   * Only stores the references it is given and does no lookup of its own; keeping it private means
   * every instance has passed the null checks in bind.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
      @NonNull SmoothCheckBox cb, @NonNull EditText etCode, @NonNull EditText etMobile,
      @NonNull EditText etPassword, @NonNull ImageView ivOnePass,
      @NonNull ImageView ivPasswordIsVisible, @NonNull LinearLayout ivWechat,
      @NonNull LinearLayout llAgreement, @NonNull SleLinearLayout llCode,
      @NonNull LinearLayout llCodeBottom, @NonNull SleLinearLayout llPassword,
      @NonNull LinearLayout llPasswordBottom, @NonNull TextView tvA1, @NonNull TextView tvAnd,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCannotGetCode, @NonNull TextView tvCode,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPro, @NonNull TextView tvPro2,
      @NonNull TextView tvSwCodeLogin, @NonNull TextView tvSwPwdLogin) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cb = cb;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivOnePass = ivOnePass;
    this.ivPasswordIsVisible = ivPasswordIsVisible;
    this.ivWechat = ivWechat;
    this.llAgreement = llAgreement;
    this.llCode = llCode;
    this.llCodeBottom = llCodeBottom;
    this.llPassword = llPassword;
    this.llPasswordBottom = llPasswordBottom;
    this.tvA1 = tvA1;
    this.tvAnd = tvAnd;
    this.tvAreaCode = tvAreaCode;
    this.tvCannotGetCode = tvCannotGetCode;
    this.tvCode = tvCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPro = tvPro;
    this.tvPro2 = tvPro2;
    this.tvSwCodeLogin = tvSwCodeLogin;
    this.tvSwPwdLogin = tvSwPwdLogin;
  }

  /**
   * Returns the exact object that was passed to bind, so showing this root shows the very views
   * the fields point at.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build LayoutParams from, so the layout_ attributes
   * on the layout's root are ignored by this call.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, which makes inflate return the layout root; parent
    // is used only for LayoutParams, and attaching is left to the addView below, so bind never
    // receives the parent by mistake.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere; findViewById checks rootView itself and then its
   * descendants and returns the first match, so with a duplicated id whichever view comes first in
   * the tree is bound.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // single throw after it.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // with both et_code and tv_pro absent, the message names et_code.
      id = com.galnera.tken.R.id.btn_submit;
      // findViewById is generic, so the cast to SleTextButton happens on this assignment; a view
      // of another class under this id throws ClassCastException here rather than the missing-view
      // error.
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.cb;
      SmoothCheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_one_pass;
      ImageView ivOnePass = rootView.findViewById(id);
      if (ivOnePass == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_password_is_visible;
      ImageView ivPasswordIsVisible = rootView.findViewById(id);
      if (ivPasswordIsVisible == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_wechat;
      LinearLayout ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_code;
      SleLinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_code_bottom;
      LinearLayout llCodeBottom = rootView.findViewById(id);
      if (llCodeBottom == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_password;
      SleLinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_password_bottom;
      LinearLayout llPasswordBottom = rootView.findViewById(id);
      if (llPasswordBottom == null) {
        break missingId;
      }

      id = R.id.tv_a1;
      TextView tvA1 = rootView.findViewById(id);
      if (tvA1 == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = rootView.findViewById(id);
      if (tvAnd == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_cannot_get_code;
      TextView tvCannotGetCode = rootView.findViewById(id);
      if (tvCannotGetCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_pro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_pro2;
      TextView tvPro2 = rootView.findViewById(id);
      if (tvPro2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_sw_code_login;
      TextView tvSwCodeLogin = rootView.findViewById(id);
      if (tvSwCodeLogin == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_sw_pwd_login;
      TextView tvSwPwdLogin = rootView.findViewById(id);
      if (tvSwPwdLogin == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a tree with all ids present but
      // a non-LinearLayout root fails with ClassCastException, not with the missing-view message.
      return new ActivityLoginBinding((LinearLayout) rootView, btnSubmit, cb, etCode, etMobile,
          etPassword, ivOnePass, ivPasswordIsVisible, ivWechat, llAgreement, llCode, llCodeBottom,
          llPassword, llPasswordBottom, tvA1, tvAnd, tvAreaCode, tvCannotGetCode, tvCode,
          tvForgetPassword, tvPro, tvPro2, tvSwCodeLogin, tvSwPwdLogin);
    }
    // getResourceName turns the int id into a package:type/entry string for the message; for an id
    // these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive either a fully populated binding or this exception, never a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
