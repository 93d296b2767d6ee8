/*
 * Gives typed access to two LinearLayout containers and two ImageViews of the activity_local_login
 * layout. An instance comes from inflate, which inflates and then calls bind, or from bind on an
 * existing tree. bind checks ll_face, ll_pattern, sw_face and sw_pattern in that order and throws
 * naming the first that is absent. Otherwise it builds the binding with the root cast to
 * LinearLayout.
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

import com.hyphenate.chatdemo.R;

public final class ActivityLocalLoginBinding implements ViewBinding {
  /**
   * getRoot hands back this same LinearLayout, so its identity matches the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final ImageView swFace;

  @NonNull
  public final ImageView swPattern;

  private ActivityLocalLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFace,
      @NonNull LinearLayout llPattern, @NonNull ImageView swFace, @NonNull ImageView swPattern) {
    this.rootView = rootView;
    this.llFace = llFace;
    this.llPattern = llPattern;
    this.swFace = swFace;
    this.swPattern = swPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout params here; the caller must put
    // getRoot() into a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The ID of the current lookup is stored in id before each search, so on a break the error
    // names exactly the view that was not found. For instance, a missing sw_pattern is reported
    // only after the other three were found.
    missingId: {
      id = R.id.ll_face;
      LinearLayout llFace = rootView.findViewById(id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.ll_pattern;
      LinearLayout llPattern = rootView.findViewById(id);
      if (llPattern == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.sw_face;
      ImageView swFace = rootView.findViewById(id);
      if (swFace == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.sw_pattern;
      ImageView swPattern = rootView.findViewById(id);
      if (swPattern == null) {
        break missingId;
      }

      return new ActivityLocalLoginBinding((LinearLayout) rootView, llFace, llPattern, swFace,
          swPattern);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not part of the app's
    // resources, so such an ID surfaces as that exception rather than this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
