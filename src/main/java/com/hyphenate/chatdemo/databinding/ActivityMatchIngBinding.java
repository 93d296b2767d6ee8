/*
 * Inflates the activity_match_ing layout and holds typed references to seven of its views under a
 * LinearLayout root. The inflate overloads funnel into bind, the only path to an instance, which
 * finds each id below the root and throws with the resource name of the first one missing. Each
 * lookup is cast to its field's type as it is assigned, so a view of another class under a known
 * id fails with ClassCastException rather than the missing-view message.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.galnera.application.widget.rippleview.RippleView;
import com.hyphenate.chatdemo.R;
import com.hyphenate.easecallkit.widget.MyChronometer;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMatchIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleLinearLayout btnSubmit;

  @NonNull
  public final MyChronometer chronometer;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as RoundedImageView, so the view under this id must be that class for bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivCenter;

  @NonNull
  public final LinearLayout layoutTopbar;

  @NonNull
  public final LinearLayout llMatchingText;

  /**
   * Typed as RippleView; a plain View under this id makes the assignment in bind throw.
   */
  @NonNull
  public final RippleView rippleView;

  private ActivityMatchIngBinding(@NonNull LinearLayout rootView,
      @NonNull SleLinearLayout btnSubmit, @NonNull MyChronometer chronometer,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCenter, @NonNull LinearLayout layoutTopbar,
      @NonNull LinearLayout llMatchingText, @NonNull RippleView rippleView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chronometer = chronometer;
    this.ivBg = ivBg;
    this.ivCenter = ivCenter;
    this.layoutTopbar = layoutTopbar;
    this.llMatchingText = llMatchingText;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchIngBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_match_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchIngBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null; with chronometer and rippleView both
      // missing, chronometer is named.
      id = com.galnera.tken.R.id.btn_submit;
      SleLinearLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = androidx.media.R.id.chronometer;
      MyChronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_center;
      RoundedImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      LinearLayout layoutTopbar = rootView.findViewById(id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.ll_matching_text;
      LinearLayout llMatchingText = rootView.findViewById(id);
      if (llMatchingText == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rippleView;
      RippleView rippleView = rootView.findViewById(id);
      if (rippleView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new ActivityMatchIngBinding((LinearLayout) rootView, btnSubmit, chronometer, ivBg,
          ivCenter, layoutTopbar, llMatchingText, rippleView);
    }
    // getResourceName gives the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
