/*
 * Holds one inflated item_shou_hu layout and exposes an ImageView, a RoundedImageView and two
 * TextViews as non-null fields. Both inflate overloads produce the view tree and pass its root to
 * bind. bind finds the four children in a fixed order and throws on the first one absent, naming
 * its ID.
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

import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemShouHuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind fails with ClassCastException if the view with this ID is some
   * other widget.
   */
  @NonNull
  public final ImageView llRealPerson;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShouHuDay;

  private ItemShouHuBinding(@NonNull LinearLayout rootView, @NonNull ImageView llRealPerson,
      @NonNull RoundedImageView riv, @NonNull TextView tvNickname,
      @NonNull TextView tvShouHuDay) {
    this.rootView = rootView;
    this.llRealPerson = llRealPerson;
    this.riv = riv;
    this.tvNickname = tvNickname;
    this.tvShouHuDay = tvShouHuDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShouHuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShouHuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root handed to bind is the layout's own root view.
    View root = inflater.inflate(R.layout.item_shou_hu, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShouHuBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_real_person;
      ImageView llRealPerson = rootView.findViewById(R.id.ll_real_person);
      if (llRealPerson == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = rootView.findViewById(com.galnera.tken.R.id.riv);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(com.galnera.tken.R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_shou_hu_day;
      TextView tvShouHuDay = rootView.findViewById(R.id.tv_shou_hu_day);
      if (tvShouHuDay == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; rootView must be a LinearLayout for the cast
      // to succeed.
      return new ItemShouHuBinding((LinearLayout) rootView, llRealPerson, riv, tvNickname,
          tvShouHuDay);
    }
    // For example, when ll_real_person and riv exist but tv_nickname does not, id is tv_nickname
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
