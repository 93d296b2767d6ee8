/*
 * Wraps the item_dynamic layout so that code showing an item can reach its thirty child views
 * through typed final fields instead of repeating lookups. Callers either inflate the layout,
 * which builds the view tree and hands its root to bind, or pass a root that is already inflated
 * straight to bind. bind resolves every id once and stops with an exception if any view is absent.
 * After construction the binding holds fixed references and no other state, so one instance
 * belongs to one inflated item view.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDynamicBinding implements ViewBinding {
  /**
   * Root of the inflated item. bind casts the view it receives to LinearLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleTextButton btnFollow;

  @NonNull
  public final SleTextButton btnMessage;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGoddess;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMoreActions;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivSiMi;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SleLinearLayout llAudio;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Declared as an ImageView, so the view with the id ll_real_person must be an ImageView, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView llRealPerson;

  @NonNull
  public final FrameLayout llVideo;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPubTime;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Private, so every instance comes from bind, which only calls it after checking that no view
   * argument is null.
   */
  private ItemDynamicBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnFollow,
      @NonNull SleTextButton btnMessage, @NonNull ImageView ivDel, @NonNull ImageView ivGender,
      @NonNull ImageView ivGoddess, @NonNull ImageView ivLike, @NonNull ImageView ivMoreActions,
      @NonNull ImageView ivRealName, @NonNull ImageView ivSiMi, @NonNull ImageView ivTop,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoPlay, @NonNull ImageView ivVip,
      @NonNull SleLinearLayout llAudio, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull ImageView llRealPerson, @NonNull FrameLayout llVideo,
      @NonNull RoundedImageView riv, @NonNull RecyclerView rvPics, @NonNull RecyclerView rvTopic,
      @NonNull TextView tvAudioTime, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvDistance, @NonNull TextView tvLike,
      @NonNull TextView tvNickname, @NonNull TextView tvPubTime,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnMessage = btnMessage;
    this.ivDel = ivDel;
    this.ivGender = ivGender;
    this.ivGoddess = ivGoddess;
    this.ivLike = ivLike;
    this.ivMoreActions = ivMoreActions;
    this.ivRealName = ivRealName;
    this.ivSiMi = ivSiMi;
    this.ivTop = ivTop;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVip = ivVip;
    this.llAudio = llAudio;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llRealPerson = llRealPerson;
    this.llVideo = llVideo;
    this.riv = riv;
    this.rvPics = rvPics;
    this.rvTopic = rvTopic;
    this.tvAudioTime = tvAudioTime;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvDistance = tvDistance;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvPubTime = tvPubTime;
    this.tvVideoDuration = tvVideoDuration;
  }

  /**
   * Returns the view that was handed to bind, which is the top of the tree that every public field
   * points into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams, so layout_ attributes on the item's
   * root are dropped. The three-argument form with the list as parent keeps them.
   */
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced for
   * addView.
   */
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the root's
    // layout_ attributes while still returning the layout's own root. With true, the inflater
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    // The view is attached by hand only on request. A RecyclerView adapter must pass false,
    // because the list adds item views itself and a view that already has a parent cannot be added
    // again.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the thirty views under rootView in declaration order and builds the binding
   * only when all are found. The first absent id ends the search: if tv_pub_time were missing, the
   * first twenty-eight lookups would succeed, id would still hold that constant, and the call
   * would throw "Missing required view with ID: " plus its resource name. Later ids are never
   * checked, so one call reports only one missing view.
   */
  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds exactly the id of the view that was
    // not found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below. The local String of the same name further down does not clash, because labels live in
    // their own namespace.
    missingId: {
      // Ids come from two R classes, the imported one and a fully qualified one. findViewById
      // matches only when the constant equals the id that the inflated layout assigned, so each
      // reference must name the class that defines that id for this layout.
      id = com.galnera.tken.R.id.btn_follow;
      // findViewById checks rootView itself and then its descendants. A view of another type with
      // this id passes the null check and fails at the cast instead.
      SleTextButton btnFollow = (SleTextButton) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_message;
      SleTextButton btnMessage = (SleTextButton) rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_del;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_gender;
      ImageView ivGender = (ImageView) rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_goddess;
      ImageView ivGoddess = (ImageView) rootView.findViewById(id);
      if (ivGoddess == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_more_actions;
      ImageView ivMoreActions = (ImageView) rootView.findViewById(id);
      if (ivMoreActions == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_real_name;
      ImageView ivRealName = (ImageView) rootView.findViewById(id);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.iv_si_mi;
      ImageView ivSiMi = (ImageView) rootView.findViewById(id);
      if (ivSiMi == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_video_cover;
      ImageView ivVideoCover = (ImageView) rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = (ImageView) rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_audio;
      SleLinearLayout llAudio = (SleLinearLayout) rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_like;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_real_person;
      ImageView llRealPerson = (ImageView) rootView.findViewById(id);
      if (llRealPerson == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_video;
      FrameLayout llVideo = (FrameLayout) rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.riv;
      RoundedImageView riv = (RoundedImageView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rv_pics;
      RecyclerView rvPics = (RecyclerView) rootView.findViewById(id);
      if (rvPics == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.rv_topic;
      RecyclerView rvTopic = (RecyclerView) rootView.findViewById(id);
      if (rvTopic == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_audio_time;
      TextView tvAudioTime = (TextView) rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_pub_time;
      TextView tvPubTime = (TextView) rootView.findViewById(id);
      if (tvPubTime == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_video_duration;
      TextView tvVideoDuration = (TextView) rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views. The root cast requires a
      // LinearLayout at the top of the layout.
      return new ItemDynamicBinding((LinearLayout) rootView, btnFollow, btnMessage, ivDel, ivGender,
          ivGoddess, ivLike, ivMoreActions, ivRealName, ivSiMi, ivTop, ivVideoCover, ivVideoPlay,
          ivVip, llAudio, llComment, llLike, llRealPerson, llVideo, riv, rvPics, rvTopic,
          tvAudioTime, tvComment, tvContent, tvDesc, tvDistance, tvLike, tvNickname, tvPubTime,
          tvVideoDuration);
    }
    // getResourceName yields a package:type/entry string for the failing id. It throws
    // Resources.NotFoundException if the id is unknown to these resources, and that exception
    // would then replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view. Nothing here catches it,
    // so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
