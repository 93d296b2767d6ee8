/*
 * Wraps the fragment_personal_center_info layout, rooted in a FrameLayout, and exposes its
 * RecyclerView, its TagFlowLayout and two TextViews as final fields. The inflate overloads create
 * the view tree and pass its root to bind. bind looks up the four views in order and gives them to
 * the private constructor. If any is missing, bind throws a NullPointerException naming the ID, so
 * a returned binding never holds a null field.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.smallmarker.tagflowlayout.TagFlowLayout;

public final class FragmentPersonalCenterInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvBio;

  /**
   * Private, so a binding is only built by bind after every view has been found.
   */
  private FragmentPersonalCenterInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView textView4, @NonNull TextView tvBio) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.textView4 = textView4;
    this.tvBio = tvBio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent; attaching
    // happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_personal_center_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterInfoBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Lookups go recyclerView, tagFlowLayout, textView4, tvBio, and id always holds the ID being
    // searched, so a break reports exactly the view that failed.
    missingId: {
      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tagFlowLayout;
      // The generic findViewById result is cast on assignment: a view with this ID but of another
      // class throws ClassCastException instead of breaking out.
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_bio;
      TextView tvBio = rootView.findViewById(id);
      if (tvBio == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPersonalCenterInfoBinding((FrameLayout) rootView, recyclerView,
          tagFlowLayout, textView4, tvBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
