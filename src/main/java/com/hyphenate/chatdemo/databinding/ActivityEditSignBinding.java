/*
 * Wraps the activity_edit_sign layout, exposing an EditText, an ImageView and a TextView as final
 * fields next to the LinearLayout root. inflate loads the layout, optionally adds it to a parent,
 * and calls bind, which looks the three views up in field order and throws with the resource name
 * of the first one missing.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ActivityEditSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final TextView tvInputNumber;

  private ActivityEditSignBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivSearchClear, @NonNull TextView tvInputNumber) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSearchClear = ivSearchClear;
    this.tvInputNumber = tvInputNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_sign, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out with id set to the failed lookup: if et_content is found but
    // iv_search_clear is not, the message names iv_search_clear and tv_input_number is never
    // checked.
    missingId: {
      id = com.galnera.tken.R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_search_clear;
      ImageView ivSearchClear = rootView.findViewById(id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_input_number;
      TextView tvInputNumber = rootView.findViewById(id);
      if (tvInputNumber == null) {
        break missingId;
      }

      return new ActivityEditSignBinding((LinearLayout) rootView, etContent, ivSearchClear,
          tvInputNumber);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
