/*
 * Wraps the activity_edit_labels layout: inflate loads it and passes the root to bind, which finds
 * a StackLabel, a TagFlowLayout and a TextView by id and stores them with the LinearLayout root.
 * bind throws with the resource name of the first view it cannot find, so a returned binding has
 * all three fields set.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.kongzue.stacklabelview.StackLabel;
import com.smallmarker.tagflowlayout.TagFlowLayout;

public final class ActivityEditLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StackLabel stackLabelView2;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvSelectNumber;

  private ActivityEditLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull StackLabel stackLabelView2, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvSelectNumber) {
    this.rootView = rootView;
    this.stackLabelView2 = stackLabelView2;
    this.tagFlowLayout = tagFlowLayout;
    this.tvSelectNumber = tvSelectNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, so bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_labels, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLabelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id at the lookup that failed; for example, if only
    // tagFlowLayout is missing, id holds its id and the message below names it.
    missingId: {
      id = com.galnera.tken.R.id.stackLabelView2;
      StackLabel stackLabelView2 = rootView.findViewById(id);
      if (stackLabelView2 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_select_number;
      TextView tvSelectNumber = rootView.findViewById(id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      // The unchecked cast makes bind throw ClassCastException for a root that is not a
      // LinearLayout.
      return new ActivityEditLabelsBinding((LinearLayout) rootView, stackLabelView2, tagFlowLayout,
          tvSelectNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
