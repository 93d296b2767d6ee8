/*
 * Holds one inflated item_task layout and exposes three SleTextButtons, an ImageView and two
 * TextViews as non-null fields. inflate creates the tree unattached, adds it to the parent only on
 * request and then calls bind; bind can also wrap a view the caller already inflated. bind looks
 * up the six children in order and either returns a complete binding or throws for the first
 * missing ID, never returning a partial one.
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
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnCompleted;

  @NonNull
  public final SleTextButton btnGo;

  @NonNull
  public final SleTextButton btnReward;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTitle;

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnCompleted,
      @NonNull SleTextButton btnGo, @NonNull SleTextButton btnReward, @NonNull ImageView iv,
      @NonNull TextView tvGold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.btnGo = btnGo;
    this.btnReward = btnReward;
    this.iv = iv;
    this.tvGold = tvGold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout, so the returned view is the item root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    // The three buttons are checked before iv and the TextViews, so if btn_go and tv_title are
    // both missing, the error names btn_go.
    missingId: {
      id = R.id.btn_completed;
      SleTextButton btnCompleted = rootView.findViewById(R.id.btn_completed);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_go;
      SleTextButton btnGo = rootView.findViewById(R.id.btn_go);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      SleTextButton btnReward = rootView.findViewById(R.id.btn_reward);
      if (btnReward == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv;
      ImageView iv = rootView.findViewById(com.galnera.tken.R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_gold;
      TextView tvGold = rootView.findViewById(com.galnera.tken.R.id.tv_gold);
      if (tvGold == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.galnera.tken.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTaskBinding((LinearLayout) rootView, btnCompleted, btnGo, btnReward, iv,
          tvGold, tvTitle);
    }
    // id holds whichever ID was assigned last before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
