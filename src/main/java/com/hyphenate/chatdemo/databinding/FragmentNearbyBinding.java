/*
 * Binds the fragment_nearby layout, a ConstraintLayout root holding a RecyclerView and a plain
 * View, into one object with final references to both. inflate builds the tree and delegates to
 * bind, which also works on an already inflated root. A missing view makes bind throw a
 * NullPointerException naming its ID.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View spBottom;

  private FragmentNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View spBottom) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spBottom = spBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so root is the layout root itself and not parent. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // If recyclerView is absent, id still holds its ID at the break, so sp_bottom is never looked
    // up and the message names recyclerView.
    missingId: {
      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sp_bottom;
      // Declared as a plain View, so this check can fail only when the view is absent, never
      // because of its type.
      View spBottom = rootView.findViewById(id);
      if (spBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentNearbyBinding((ConstraintLayout) rootView, recyclerView, spBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
