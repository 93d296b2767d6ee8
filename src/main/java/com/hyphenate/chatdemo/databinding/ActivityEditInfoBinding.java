/*
 * Gives typed, final references to the children of the activity_edit_info layout so callers use
 * fields instead of repeated id lookups. The inflate overloads load the layout, optionally add it
 * to a parent, and pass its root to bind. bind looks up thirty required children by id, stops at
 * the first one it cannot find and throws with that id's resource name, and otherwise hands every
 * view to the private constructor. The fields are set once there, so a binding keeps pointing at
 * the views it was bound to even if the view tree is changed later.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.smallmarker.tagflowlayout.TagFlowLayout;

public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivAlbumMore;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llAttribute;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llAvatarUploadProgress;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llShoeSize;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final ProgressBar progressAvatarUpload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvAvatarUploadStatus;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShoeSize;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so a binding can only be built through bind, which passes in views it has already
   * checked are non-null.
   */
  private ActivityEditInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddImage,
      @NonNull ImageView ivAlbumMore, @NonNull LinearLayout llAge, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llAttribute, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llAvatarUploadProgress, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llLabel, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llShoeSize, @NonNull LinearLayout llSign,
      @NonNull LinearLayout llWeight, @NonNull ProgressBar progressAvatarUpload,
      @NonNull RecyclerView recyclerView, @NonNull RoundedImageView riv,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAttribute, @NonNull TextView tvAvatarUploadStatus,
      @NonNull TextView tvBirthday, @NonNull TextView tvCity, @NonNull TextView tvGender,
      @NonNull TextView tvHeight, @NonNull TextView tvNickname, @NonNull TextView tvShoeSize,
      @NonNull TextView tvSign, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
    this.ivAlbumMore = ivAlbumMore;
    this.llAge = llAge;
    this.llAlbum = llAlbum;
    this.llAttribute = llAttribute;
    this.llAvatar = llAvatar;
    this.llAvatarUploadProgress = llAvatarUploadProgress;
    this.llCity = llCity;
    this.llHeight = llHeight;
    this.llLabel = llLabel;
    this.llNickname = llNickname;
    this.llSex = llSex;
    this.llShoeSize = llShoeSize;
    this.llSign = llSign;
    this.llWeight = llWeight;
    this.progressAvatarUpload = progressAvatarUpload;
    this.recyclerView = recyclerView;
    this.riv = riv;
    this.tagFlowLayout = tagFlowLayout;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAttribute = tvAttribute;
    this.tvAvatarUploadStatus = tvAvatarUploadStatus;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvShoeSize = tvShoeSize;
    this.tvSign = tvSign;
    this.tvWeight = tvWeight;
  }

  /**
   * After inflate(inflater) the returned root has no parent, so the caller must attach it, for
   * example as an activity's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with no parent, the root's
   * layout_ attributes are ignored.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root rather
    // than the parent while still using the parent to build the root's layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    // With attachToParent true a non-null parent is required, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the view that was not found, which the code after the block reports.
    missingId: {
      // Ids are read from com.galnera.tken.R, except iv_album_more, ll_sex, progress_avatar_upload
      // and tv_album_title, which come from this package's R. Each one must equal the id used in
      // the inflated layout, or findViewById returns null and bind fails.
      id = com.galnera.tken.R.id.iv_add_image;
      // findViewById searches rootView and its descendants; its result is cast to the local's
      // type, so a view with this id but of another class throws ClassCastException instead of
      // reaching the null check.
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_album_more;
      ImageView ivAlbumMore = rootView.findViewById(id);
      if (ivAlbumMore == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss: if only ll_age and ll_city were
      // absent, id ends at ll_age, the message names ll_age, and ll_city is reported only once
      // ll_age exists.
      id = com.galnera.tken.R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_album;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_attribute;
      LinearLayout llAttribute = rootView.findViewById(id);
      if (llAttribute == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_avatar_upload_progress;
      LinearLayout llAvatarUploadProgress = rootView.findViewById(id);
      if (llAvatarUploadProgress == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_city;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_height;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_shoe_size;
      LinearLayout llShoeSize = rootView.findViewById(id);
      if (llShoeSize == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_weight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.progress_avatar_upload;
      ProgressBar progressAvatarUpload = rootView.findViewById(id);
      if (progressAvatarUpload == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_attribute;
      TextView tvAttribute = rootView.findViewById(id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_avatar_upload_status;
      TextView tvAvatarUploadStatus = rootView.findViewById(id);
      if (tvAvatarUploadStatus == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_shoe_size;
      TextView tvShoeSize = rootView.findViewById(id);
      if (tvShoeSize == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Passing this last check means all thirty views were found, so the constructor below
      // receives no null.
      id = com.galnera.tken.R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // rootView is cast without a check, so a layout whose root is not a LinearLayout makes bind
      // throw ClassCastException even when every child is present.
      return new ActivityEditInfoBinding((LinearLayout) rootView, ivAddImage, ivAlbumMore, llAge,
          llAlbum, llAttribute, llAvatar, llAvatarUploadProgress, llCity, llHeight, llLabel,
          llNickname, llSex, llShoeSize, llSign, llWeight, progressAvatarUpload, recyclerView, riv,
          tagFlowLayout, tvAlbumTitle, tvAttribute, tvAvatarUploadStatus, tvBirthday, tvCity,
          tvGender, tvHeight, tvNickname, tvShoeSize, tvSign, tvWeight);
    }
    // getResourceName returns the full package:type/entry name, such as one ending in id/ll_age
    // for the case traced above, and throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled binding keeps every @NonNull field of a
    // returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
