/*
 * Binds the activity_simple_album layout to typed references for eight of its views. Both inflate
 * overloads build the tree from R.layout.activity_simple_album and pass its root to bind. bind
 * looks up each child by id, casts the root to LinearLayout and stores everything through the
 * private constructor. A tree missing any of the eight ids makes bind throw, so a partly filled
 * binding is never returned.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Objects come only from bind, so every public field is non-null and fixed once an instance
 * exists.
 */
public final class ActivitySimpleAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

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
  public final TextView tvTopbarTitle;

  private ActivitySimpleAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivLeft, @NonNull LinearLayout llTopbar,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopbar, @NonNull View topbarLine,
      @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLeft = ivLeft;
    this.llTopbar = llTopbar;
    this.nestedScrollView2 = nestedScrollView2;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.topbarLine = topbarLine;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, because with true inflate returns the
    // parent instead of the layout root, and bind needs the root. Passing parent still lets its
    // LayoutParams be applied.
    View root = inflater.inflate(R.layout.activity_simple_album, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all eight ids. findViewById searches rootView and
   * its descendants.
   */
  @NonNull
  public static ActivitySimpleAlbumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Most ids come from com.galnera.tken.R. nestedScrollView2 and rl_topbar come from this
      // package's R. Each int must match the id actually set in the inflated layout.
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ActivitySimpleAlbumBinding((LinearLayout) rootView, btnSubmit, ivLeft, llTopbar,
          nestedScrollView2, recyclerView, rlTopbar, topbarLine, tvTopbarTitle);
    }
    // This is reached only through a break, so id still holds the id that failed. getResourceName
    // expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
