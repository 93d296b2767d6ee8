/*
 * Binds the account-deletion layout, a LinearLayout root holding a submit TextView and a
 * RecyclerView. The inflate overloads load the layout and delegate to bind. bind resolves both
 * children by id, submit first, and constructs the binding only when both are present, so callers
 * can use either field without a null check.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ActivityAccountDeleteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnSubmit;

  public final RecyclerView recyclerView;

  private ActivityAccountDeleteBinding(LinearLayout rootView, TextView btnSubmit,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The view is added afterwards when requested, so
    // bind always sees the inflated root. The one-argument overload passes a null parent and
    // false, so nothing is added.
    View root = inflater.inflate(R.layout.activity_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountDeleteBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountDeleteBinding((LinearLayout) rootView, btnSubmit, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
