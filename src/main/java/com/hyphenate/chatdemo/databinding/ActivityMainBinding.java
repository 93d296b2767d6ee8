/*
 * Inflates the activity_main layout, whose root must be a ConstraintLayout, and keeps typed
 * references to its views. Both inflate overloads end in bind, which checks each required id in
 * turn and builds the binding only when every one is present; otherwise it throws, naming the
 * first absent id. The root is stored twice, privately as rootView and publicly as container, and
 * both fields refer to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnera.application.widget.NativeTabButton;
import com.galnera.mylibrary.widget.ScrollViewPager;
import com.hyphenate.chatdemo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one root for both, giving public
   * typed access to the root without going through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView floatingActionButton;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed as TextView, so the view found under this id has to be a TextView or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView msgTotalUnread3;

  @NonNull
  public final ScrollViewPager spMain;

  @NonNull
  public final NativeTabButton tab0;

  @NonNull
  public final NativeTabButton tab1;

  @NonNull
  public final NativeTabButton tab3;

  @NonNull
  public final NativeTabButton tab4;

  @NonNull
  public final View v;

  @NonNull
  public final View vMessage0;

  @NonNull
  public final View vMessage3;

  @NonNull
  public final View vMessage4;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView floatingActionButton,
      @NonNull LinearLayout llBottom, @NonNull TextView msgTotalUnread3,
      @NonNull ScrollViewPager spMain, @NonNull NativeTabButton tab0, @NonNull NativeTabButton tab1,
      @NonNull NativeTabButton tab3, @NonNull NativeTabButton tab4, @NonNull View v,
      @NonNull View vMessage0, @NonNull View vMessage3, @NonNull View vMessage4) {
    this.rootView = rootView;
    this.container = container;
    this.floatingActionButton = floatingActionButton;
    this.llBottom = llBottom;
    this.msgTotalUnread3 = msgTotalUnread3;
    this.spMain = spMain;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.v = v;
    this.vMessage0 = vMessage0;
    this.vMessage3 = vMessage3;
    this.vMessage4 = vMessage4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built, so the root's layout_ attributes are ignored
    // by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root itself; if parent is null while
    // attachToParent is true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here and the missing-view checks below never run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked in this order; when several views are missing only the first is named, so with
      // tab1 and v_message3 both absent the message reports tab1.
      id = com.galnera.tken.R.id.floatingActionButton;
      ImageView floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.msg_total_unread3;
      TextView msgTotalUnread3 = rootView.findViewById(id);
      if (msgTotalUnread3 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.sp_main;
      ScrollViewPager spMain = rootView.findViewById(id);
      if (spMain == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab0;
      NativeTabButton tab0 = rootView.findViewById(id);
      if (tab0 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab1;
      NativeTabButton tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab3;
      NativeTabButton tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tab4;
      NativeTabButton tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_message0;
      View vMessage0 = rootView.findViewById(id);
      if (vMessage0 == null) {
        break missingId;
      }

      id = R.id.v_message3;
      View vMessage3 = rootView.findViewById(id);
      if (vMessage3 == null) {
        break missingId;
      }

      id = R.id.v_message4;
      View vMessage4 = rootView.findViewById(id);
      if (vMessage4 == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as container, so getRoot and container
      // return one instance.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, floatingActionButton,
          llBottom, msgTotalUnread3, spMain, tab0, tab1, tab3, tab4, v, vMessage0, vMessage3,
          vMessage4);
    }
    // Converts the numeric id of the first absent view into its resource name so the exception
    // names it readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
