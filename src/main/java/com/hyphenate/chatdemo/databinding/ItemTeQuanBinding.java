/*
 * Holds one inflated item_te_quan layout and exposes a RoundedImageView and two TextViews as
 * non-null fields. inflate inflates unattached, adds the root to the parent when asked and then
 * calls bind. bind finds the three children in order and throws an exception naming the first
 * missing ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTeQuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView, so the view with this ID must be that widget or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemTeQuanBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView iv,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the view returned is the layout root that bind requires.
    View root = inflater.inflate(R.layout.item_te_quan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeQuanBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.galnera.tken.R.id.iv;
      RoundedImageView iv = rootView.findViewById(com.galnera.tken.R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(com.galnera.tken.R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.galnera.tken.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only with all three children found; the root must be a LinearLayout for the cast.
      return new ItemTeQuanBinding((LinearLayout) rootView, iv, tvDesc, tvName);
    }
    // If iv and tv_desc exist but tv_name does not, id was last set to tv_name, so the message
    // names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
