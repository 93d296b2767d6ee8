/*
 * Binds the report layout: top-bar containers with an image, a title and a line view, plus a
 * feedback field, two RecyclerViews, a NestedScrollView and a submit button. inflate builds the
 * layout and passes its root to bind. bind resolves all ten views in order and throws a
 * NullPointerException naming the first absent one. The fields are final and set once in the
 * private constructor, so a binding always holds a complete set of views.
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

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * Both recyclerView and rvReport are RecyclerView fields, told apart only by their ids,
   * recyclerView and rv_report.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvTopbarTitle;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
      @NonNull EditText etFeedback, @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopbar, @NonNull RecyclerView rvReport, @NonNull View topbarLine,
      @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.nestedScrollView2 = nestedScrollView2;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.rvReport = rvReport;
    this.topbarLine = topbarLine;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root, not parent, reaches bind. addView then
    // attaches it when asked, and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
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

      // This id comes from this module's R class, not com.galnera.tken.R. The layout must carry a
      // NestedScrollView under it.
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

      // rl_topbar also comes from this module's R, the same class that supplies the layout, unlike
      // the lookups on either side of it.
      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rv_report;
      RecyclerView rvReport = (RecyclerView) rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      // Looked up as a plain View, so any view type under topbar_line passes without a cast.
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = (TextView) rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point; the root cast requires the layout's
      // top-level view to be a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, btnSubmit, etFeedback, ivLeft,
          llTopbar, nestedScrollView2, recyclerView, rlTopbar, rvReport, topbarLine, tvTopbarTitle);
    }
    // id holds the first failed lookup. For example, if only rv_report is missing, every earlier
    // view was found and the message names rv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
