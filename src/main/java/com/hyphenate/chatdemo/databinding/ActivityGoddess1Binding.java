/*
 * Binds the activity_goddess1 layout, which holds a submit button and two RecyclerViews. inflate
 * creates the tree and calls bind; bind looks up the three ids in order and either returns a
 * binding with all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityGoddess1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same class as recyclerView; the two fields differ only in the id bind looks up,
   * recyclerViewVideo versus recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewVideo;

  private ActivityGoddess1Binding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewVideo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
    this.recyclerViewVideo = recyclerViewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoddess1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoddess1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; when attachToParent is true, addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goddess1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoddess1Binding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out with id still set to that view. If recyclerView were
    // missing, recyclerViewVideo would be skipped and the exception would name recyclerView.
    missingId: {
      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = (SleTextButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerViewVideo;
      RecyclerView recyclerViewVideo = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      // Reached only with all three views found; the root is cast to LinearLayout here.
      return new ActivityGoddess1Binding((LinearLayout) rootView, btnSubmit, recyclerView,
          recyclerViewVideo);
    }
    // Reached only by a break; the numeric id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
