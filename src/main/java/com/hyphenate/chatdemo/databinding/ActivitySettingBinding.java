/*
 * Binds the activity_setting layout, a LinearLayout tree of rows, buttons and labels, to typed
 * fields. Both inflate overloads end in bind, which checks every required child in order and
 * passes the results to the private constructor. Once built, the binding is only a holder of final
 * view references, so callers use its fields instead of repeated findViewById calls. The two
 * library widget types, SleTextButton and AutoResizeTextView, must match the actual view classes
 * in the layout for bind to succeed.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

/**
 * Exposes eighteen child views as public final fields, and the root only through getRoot.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout; bind's cast is what makes that type hold.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library SleTextButton, so the view with this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final SleTextButton btnLogout;

  @NonNull
  public final TextView btnMobileBind;

  @NonNull
  public final TextView btnWechatBind;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout llAccountSecurity;

  @NonNull
  public final LinearLayout llBlackList;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final LinearLayout llFzp;

  @NonNull
  public final LinearLayout llMobileBind;

  @NonNull
  public final LinearLayout llSqxwgf;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final LinearLayout llWechatBind;

  @NonNull
  public final LinearLayout llYinSiSet;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * An AutoResizeTextView rather than a plain TextView; the same type rule applies to
   * tvWechatBind.
   */
  @NonNull
  public final AutoResizeTextView tvMobileBind;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final AutoResizeTextView tvWechatBind;

  /**
   * Private and reached only from bind, after each of the eighteen lookups has produced a non-null
   * view, so no field is ever null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnLogout,
      @NonNull TextView btnMobileBind, @NonNull TextView btnWechatBind,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout llAccountSecurity,
      @NonNull LinearLayout llBlackList, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llEditInfo, @NonNull LinearLayout llFzp,
      @NonNull LinearLayout llMobileBind, @NonNull LinearLayout llSqxwgf,
      @NonNull LinearLayout llVersion, @NonNull LinearLayout llWechatBind,
      @NonNull LinearLayout llYinSiSet, @NonNull TextView tvCacheSize,
      @NonNull AutoResizeTextView tvMobileBind, @NonNull TextView tvVersionName,
      @NonNull AutoResizeTextView tvWechatBind) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnMobileBind = btnMobileBind;
    this.btnWechatBind = btnWechatBind;
    this.ivNewVersion = ivNewVersion;
    this.llAccountSecurity = llAccountSecurity;
    this.llBlackList = llBlackList;
    this.llClearCache = llClearCache;
    this.llEditInfo = llEditInfo;
    this.llFzp = llFzp;
    this.llMobileBind = llMobileBind;
    this.llSqxwgf = llSqxwgf;
    this.llVersion = llVersion;
    this.llWechatBind = llWechatBind;
    this.llYinSiSet = llYinSiSet;
    this.tvCacheSize = tvCacheSize;
    this.tvMobileBind = tvMobileBind;
    this.tvVersionName = tvVersionName;
    this.tvWechatBind = tvWechatBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root itself; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be attached, so a missing child is reported after the
    // parent has changed.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all eighteen ids; the root itself must be a
   * LinearLayout.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so when the block is left early it names the step that
    // failed rather than the last one that passed.
    missingId: {
      id = com.galnera.tken.R.id.btn_logout;
      // findViewById returns its generic type, so if the view with this id is not a SleTextButton
      // the implicit cast here throws ClassCastException, not the missing-view error.
      SleTextButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_mobile_bind;
      TextView btnMobileBind = rootView.findViewById(id);
      if (btnMobileBind == null) {
        break missingId;
      }

      id = R.id.btn_wechat_bind;
      TextView btnWechatBind = rootView.findViewById(id);
      if (btnWechatBind == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = rootView.findViewById(id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_account_security;
      LinearLayout llAccountSecurity = rootView.findViewById(id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_black_list;
      LinearLayout llBlackList = rootView.findViewById(id);
      if (llBlackList == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_clear_cache;
      LinearLayout llClearCache = rootView.findViewById(id);
      if (llClearCache == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_edit_info;
      LinearLayout llEditInfo = rootView.findViewById(id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_fzp;
      LinearLayout llFzp = rootView.findViewById(id);
      if (llFzp == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_mobile_bind;
      LinearLayout llMobileBind = rootView.findViewById(id);
      if (llMobileBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_sqxwgf;
      LinearLayout llSqxwgf = rootView.findViewById(id);
      if (llSqxwgf == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_wechat_bind;
      LinearLayout llWechatBind = rootView.findViewById(id);
      if (llWechatBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_yin_si_set;
      LinearLayout llYinSiSet = rootView.findViewById(id);
      if (llYinSiSet == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_mobile_bind;
      // The same implicit cast applies: a plain TextView under this id passes the lookup but fails
      // the assignment to AutoResizeTextView.
      AutoResizeTextView tvMobileBind = rootView.findViewById(id);
      if (tvMobileBind == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_wechat_bind;
      AutoResizeTextView tvWechatBind = rootView.findViewById(id);
      if (tvWechatBind == null) {
        break missingId;
      }

      // Every one of the eighteen references has been checked against null before this point,
      // which is what lets the fields be marked NonNull.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, btnMobileBind,
          btnWechatBind, ivNewVersion, llAccountSecurity, llBlackList, llClearCache, llEditInfo,
          llFzp, llMobileBind, llSqxwgf, llVersion, llWechatBind, llYinSiSet, tvCacheSize,
          tvMobileBind, tvVersionName, tvWechatBind);
    }
    // Only a break reaches here; getResourceName yields the package:type/entry form of the failing
    // id, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
