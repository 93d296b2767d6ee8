/*
 * Binds the item_dynamic_topic layout, whose LinearLayout root holds one SleTextButton with the id
 * tv_topic. inflate builds the tree and passes its root to bind, which returns the binding or
 * throws NullPointerException naming tv_topic.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ItemDynamicTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast in bind requires this layout's tv_topic element to be a SleTextButton. The topic-add
   * binding reads the same id name as a TextView in its own layout.
   */
  @NonNull
  public final SleTextButton tvTopic;

  private ItemDynamicTopicBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton tvTopic) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no LayoutParams. Pass the list as parent
    // when inflating item views.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so a failure of this lookup is the only way to reach the error
      // path below.
      id = R.id.tv_topic;
      SleTextButton tvTopic = (SleTextButton) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ItemDynamicTopicBinding((LinearLayout) rootView, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
