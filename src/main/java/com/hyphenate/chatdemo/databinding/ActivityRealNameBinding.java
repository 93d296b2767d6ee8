/*
 * Holds direct references to the views of the real-name layout, so callers can reach them without
 * repeated lookups. Either inflate method builds the layout and hands its root to bind. bind finds
 * each required view by id, casts it to its declared type and passes them all to the private
 * constructor. bind can also be called on a root the caller inflated itself. Each field is
 * assigned once and is non-null, because bind throws before construction if any view is absent,
 * and getRoot returns the same root that bind received.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityRealNameBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; bind throws ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopbarTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityRealNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull EditText etNumber, @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull RelativeLayout rlTopbar, @NonNull View topbarLine, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.rlTopbar = rlTopbar;
    this.topbarLine = topbarLine;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while a non-null parent still supplies layout params for
    // it. Attaching afterwards with addView keeps that root as the value passed to bind. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another type makes the cast throw ClassCastException instead of taking the missing-view
      // path.
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_number;
      EditText etNumber = (EditText) rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = (LinearLayout) rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      // This id comes from this module's R class, while the ids around it come from
      // com.galnera.tken.R. The layout must define a view under this id.
      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = (TextView) rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every constructor argument is
      // non-null.
      return new ActivityRealNameBinding((ConstraintLayout) rootView, btnSubmit, etMobile, etName,
          etNumber, ivLeft, llTopbar, rlTopbar, topbarLine, tvDesc, tvTitle, tvTopbarTitle);
    }
    // id still holds the lookup that failed, so the message names that view. For example, if every
    // view up to tv_desc is found but tv_title is not, the message ends with tv_title's resource
    // name in package:id/entry form. If the id has no name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
