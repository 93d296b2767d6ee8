/*
 * Gives typed access to the about-us layout, a LinearLayout root holding three TextViews. Both
 * inflate overloads load the layout and pass its root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all three exist; otherwise it throws before any
 * instance is created.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView llAb1;

  public final TextView llAb2;

  public final TextView tvVersion;

  private ActivityAboutUsBinding(LinearLayout rootView, TextView llAb1, TextView llAb2,
      TextView tvVersion) {
    this.rootView = rootView;
    this.llAb1 = llAb1;
    this.llAb2 = llAb2;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the root takes the parent's layout params while bind still
    // receives the inflated view itself. Adding to the parent happens afterwards, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutUsBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.ll_ab1;
      TextView llAb1 = (TextView) rootView.findViewById(id);
      if (llAb1 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_ab2;
      TextView llAb2 = (TextView) rootView.findViewById(id);
      if (llAb2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, llAb1, llAb2, tvVersion);
    }
    // Example: if ll_ab1 is found but ll_ab2 is absent, the break leaves id at ll_ab2, so the
    // message names that entry and tv_version is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
