/*
 * Binds the dialog_gift layout: a submit button, a CircleIndicator, a ScrollViewPager, two layouts
 * and three TextViews under a SleLinearLayout root. Callers use inflate, which inflates the layout
 * and passes the root to bind, or call bind on a view they already have. bind resolves all eight
 * children by id before building the object. Once construction finishes, the public final fields
 * are all non-null and cannot be reassigned.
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
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.galnera.mylibrary.widget.ScrollViewPager;
import com.hyphenate.chatdemo.R;

import me.relex.circleindicator.CircleIndicator;

public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final SleLinearLayout llNumber;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCountGiftTo;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final ScrollViewPager vp;

  /**
   * Takes the already-resolved views; it is private, so the only path in is bind.
   */
  private DialogGiftBinding(@NonNull SleLinearLayout rootView, @NonNull SleTextButton btnSubmit,
      @NonNull CircleIndicator circleIndicator, @NonNull SleLinearLayout llNumber,
      @NonNull LinearLayout llPosition, @NonNull TextView tvCharge,
      @NonNull TextView tvCountGiftTo, @NonNull TextView tvGold, @NonNull ScrollViewPager vp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.circleIndicator = circleIndicator;
    this.llNumber = llNumber;
    this.llPosition = llPosition;
    this.tvCharge = tvCharge;
    this.tvCountGiftTo = tvCountGiftTo;
    this.tvGold = tvGold;
    this.vp = vp;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the root is inflated without
    // a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only supplies the root's layout params. The
    // add happens below when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The eight lookups run in field order, and each failed one stores its id and leaves the
    // block, skipping the rest. For example, with circleIndicator present and ll_number absent, id
    // becomes ll_number and the exception below names it, even if vp is also missing.
    missingId: {
      SleTextButton btnSubmit = rootView.findViewById(com.galnera.tken.R.id.btn_submit);
      if (btnSubmit == null) {
        id = com.galnera.tken.R.id.btn_submit;
        break missingId;
      }

      CircleIndicator circleIndicator = rootView.findViewById(com.galnera.tken.R.id.circleIndicator);
      if (circleIndicator == null) {
        id = com.galnera.tken.R.id.circleIndicator;
        break missingId;
      }

      SleLinearLayout llNumber = rootView.findViewById(com.galnera.tken.R.id.ll_number);
      if (llNumber == null) {
        id = com.galnera.tken.R.id.ll_number;
        break missingId;
      }

      LinearLayout llPosition = rootView.findViewById(com.galnera.tken.R.id.ll_position);
      if (llPosition == null) {
        id = com.galnera.tken.R.id.ll_position;
        break missingId;
      }

      TextView tvCharge = rootView.findViewById(com.galnera.tken.R.id.tv_charge);
      if (tvCharge == null) {
        id = com.galnera.tken.R.id.tv_charge;
        break missingId;
      }

      TextView tvCountGiftTo = rootView.findViewById(com.galnera.tken.R.id.tv_count_gift_to);
      if (tvCountGiftTo == null) {
        id = com.galnera.tken.R.id.tv_count_gift_to;
        break missingId;
      }

      TextView tvGold = rootView.findViewById(com.galnera.tken.R.id.tv_gold);
      if (tvGold == null) {
        id = com.galnera.tken.R.id.tv_gold;
        break missingId;
      }

      ScrollViewPager vp = rootView.findViewById(com.galnera.tken.R.id.vp);
      if (vp == null) {
        id = com.galnera.tken.R.id.vp;
        break missingId;
      }

      // The root must be a SleLinearLayout; otherwise this cast throws ClassCastException even
      // after all lookups have succeeded.
      return new DialogGiftBinding((SleLinearLayout) rootView, btnSubmit, circleIndicator, llNumber,
          llPosition, tvCharge, tvCountGiftTo, tvGold, vp);
    }
    // Reached only through a break, so id is always assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
