/*
 * Binds the album viewer layout, a LinearLayout root with fourteen child views, among them a
 * NestedScrollView, a ProgressBar, a PhotoView and a ConstraintLayout. Inflate loads the layout
 * and hands the root to bind. bind looks up each id in the order the fields are declared and
 * builds the binding only if every view is present. The first missing id is reported through its
 * resource name in a NullPointerException, and no binding is created in that case.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.draggable.library.core.photoview.PhotoView;
import com.hyphenate.chatdemo.R;

public final class ActivityAlbumViewerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clLongTapView;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final ImageView ivSearch;

  public final LinearLayout llTopbar;

  public final NestedScrollView nestedScrollView3;

  public final ProgressBar progressBar;

  public final RelativeLayout rlTopbar;

  /**
   * The view at scale_view must be a PhotoView from the draggable library or a subclass, since
   * bind casts it to that type.
   */
  public final PhotoView scaleView;

  public final View topbarLine;

  public final TextView tvDaoJiShi;

  public final TextView tvLeft;

  public final TextView tvRight;

  public final TextView tvTopbarTitle;

  /**
   * Private, so the only way to get an instance is through bind, once all fourteen children have
   * been found.
   */
  private ActivityAlbumViewerBinding(LinearLayout rootView, ConstraintLayout clLongTapView,
      ImageView ivLeft, ImageView ivRight, ImageView ivSearch, LinearLayout llTopbar,
      NestedScrollView nestedScrollView3, ProgressBar progressBar, RelativeLayout rlTopbar,
      PhotoView scaleView, View topbarLine, TextView tvDaoJiShi, TextView tvLeft, TextView tvRight,
      TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.clLongTapView = clLongTapView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSearch = ivSearch;
    this.llTopbar = llTopbar;
    this.nestedScrollView3 = nestedScrollView3;
    this.progressBar = progressBar;
    this.rlTopbar = rlTopbar;
    this.scaleView = scaleView;
    this.topbarLine = topbarLine;
    this.tvDaoJiShi = tvDaoJiShi;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast made in bind.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAlbumViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlbumViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false, so the parent supplies layout params while bind receives the
    // inflated root; the view is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlbumViewerBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = com.galnera.tken.R.id.cl_long_tap_view;
      ConstraintLayout clLongTapView = (ConstraintLayout) rootView.findViewById(id);
      if (clLongTapView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = (LinearLayout) rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      // nestedScrollView3 and rl_topbar use this package's R, while most other ids here use
      // com.galnera.tken.R.
      id = R.id.nestedScrollView3;
      NestedScrollView nestedScrollView3 = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView3 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = (RelativeLayout) rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.scale_view;
      PhotoView scaleView = (PhotoView) rootView.findViewById(id);
      if (scaleView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      // No cast is applied here, so any view type at topbar_line is accepted; this lookup can fail
      // only when the view is absent.
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_dao_ji_shi;
      TextView tvDaoJiShi = (TextView) rootView.findViewById(id);
      if (tvDaoJiShi == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = (TextView) rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Fifteen arguments, root included, in constructor order. Several share the ImageView or
      // TextView type, so a swap between them compiles but binds the wrong views.
      return new ActivityAlbumViewerBinding((LinearLayout) rootView, clLongTapView, ivLeft, ivRight,
          ivSearch, llTopbar, nestedScrollView3, progressBar, rlTopbar, scaleView, topbarLine,
          tvDaoJiShi, tvLeft, tvRight, tvTopbarTitle);
    }
    // Example: if tv_right is absent, the twelve lookups before it succeeded, id is tv_right, and
    // tv_topbar_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
