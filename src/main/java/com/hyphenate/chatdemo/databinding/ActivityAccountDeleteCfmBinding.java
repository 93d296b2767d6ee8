/*
 * Binds the account-deletion confirmation layout, whose LinearLayout root holds a single
 * SleTextButton. Either inflate overload loads the layout and passes its root to bind. bind
 * returns a binding only if btn_submit is found under that root; otherwise it throws with the id's
 * resource name.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityAccountDeleteCfmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SleTextButton btnSubmit;

  private ActivityAccountDeleteCfmBinding(LinearLayout rootView, SleTextButton btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountDeleteCfmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountDeleteCfmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_delete_cfm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountDeleteCfmBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      // findViewById also matches rootView itself, so the id may sit on the root or any
      // descendant. A matching view of another type fails this cast with ClassCastException.
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityAccountDeleteCfmBinding((LinearLayout) rootView, btnSubmit);
    }
    // Only the btn_submit lookup can break to here, so the message names that id whenever this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
