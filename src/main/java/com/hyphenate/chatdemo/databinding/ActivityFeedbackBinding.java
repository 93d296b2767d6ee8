/*
 * Caches the twelve child views of the activity_feedback form, among them three text inputs, a top
 * bar, a scroll container and a list, so an activity can reach them after a single lookup pass.
 * The inflate overloads build the tree and pass its root to bind. bind resolves the ids in a fixed
 * order, stops at the first absent view and throws, and otherwise gives all references to the
 * private constructor. Fields are final, so one binding always refers to the same views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The form's outer container; bind casts the view it receives to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etType;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvInputNumber;

  @NonNull
  public final TextView tvTopbarTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned a view, so no field is null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull EditText etFeedback, @NonNull EditText etMobile,
      @NonNull EditText etType, @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopbar, @NonNull View topbarLine, @NonNull TextView tvInputNumber,
      @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.etMobile = etMobile;
    this.etType = etType;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.nestedScrollView2 = nestedScrollView2;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.topbarLine = topbarLine;
    this.tvInputNumber = tvInputNumber;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attachment is done by addView below; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, leaving id set to that view's
    // id. If et_mobile were missing, for instance, et_type and every later id would never be
    // searched and the message would name et_mobile.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_feedback;
      EditText etFeedback = (EditText) rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.et_type;
      EditText etType = (EditText) rootView.findViewById(id);
      if (etType == null) {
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

      // This id and rl_topbar are read from this app's R while the others use com.galnera.tken.R;
      // a renamed id must be updated in the class it comes from.
      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      // No cast: the field is a plain View, so any view class with this id is accepted here.
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_input_number;
      TextView tvInputNumber = (TextView) rootView.findViewById(id);
      if (tvInputNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = (TextView) rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast of rootView throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, etFeedback, etMobile,
          etType, ivLeft, llTopbar, nestedScrollView2, recyclerView, rlTopbar, topbarLine,
          tvInputNumber, tvTopbarTitle);
    }
    // Converts the id left by the break into its resource name so the exception text shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
