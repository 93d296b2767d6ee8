/*
 * Exposes the fourteen required child views of the fragment_shop_avatar_frame layout, under a
 * FrameLayout root, as final fields. They include an SVGAImageView, a second ImageView, a
 * RoundedImageView, two plain Views, a RecyclerView, a SmartRefreshLayout, a SleTextButton and
 * three TextViews. Creation always ends in bind: the inflate overloads build the tree and pass its
 * root there, and bind also accepts a root inflated elsewhere. bind checks each ID in field order
 * and either returns a complete binding or throws, so a holder never sees a partly filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShopAvatarFrameBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView animationViewHead;

  /**
   * Looked up under its own ID, separately from animationViewHead, and held only as an ImageView.
   */
  @NonNull
  public final ImageView animationViewHead2;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final SleLinearLayout llPreview;

  @NonNull
  public final LinearLayout llShopBuy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView riv;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spBottom;

  @NonNull
  public final View spTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SleTextButton tbBuy;

  @NonNull
  public final TextView tvJewel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShopBag;

  /**
   * Private; bind is the only caller and passes views already checked for presence.
   */
  private FragmentShopAvatarFrameBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView animationViewHead, @NonNull ImageView animationViewHead2,
      @NonNull ConstraintLayout clHead, @NonNull SleLinearLayout llPreview,
      @NonNull LinearLayout llShopBuy, @NonNull RecyclerView recyclerView,
      @NonNull RoundedImageView riv, @NonNull View spBottom, @NonNull View spTop,
      @NonNull SmartRefreshLayout srl, @NonNull SleTextButton tbBuy, @NonNull TextView tvJewel,
      @NonNull TextView tvName, @NonNull TextView tvShopBag) {
    this.rootView = rootView;
    this.animationViewHead = animationViewHead;
    this.animationViewHead2 = animationViewHead2;
    this.clHead = clHead;
    this.llPreview = llPreview;
    this.llShopBuy = llShopBuy;
    this.recyclerView = recyclerView;
    this.riv = riv;
    this.spBottom = spBottom;
    this.spTop = spTop;
    this.srl = srl;
    this.tbBuy = tbBuy;
    this.tvJewel = tvJewel;
    this.tvName = tvName;
    this.tvShopBag = tvShopBag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; use the other overload to get layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind searches from the layout root; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_shop_avatar_frame, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopAvatarFrameBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so after a break id holds the first ID in field order
    // that was not found.
    missingId: {
      id = com.galnera.tken.R.id.animationViewHead;
      // The found view is cast to SVGAImageView on assignment; a different view class under this
      // ID throws ClassCastException instead of the missing-view exception.
      SVGAImageView animationViewHead = rootView.findViewById(id);
      if (animationViewHead == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.animationViewHead2;
      ImageView animationViewHead2 = rootView.findViewById(id);
      if (animationViewHead2 == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      SleLinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_shop_buy;
      LinearLayout llShopBuy = rootView.findViewById(id);
      if (llShopBuy == null) {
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

      // sp_bottom and sp_top are typed as View, so these two checks can fail only when the view is
      // absent, never because of its type.
      id = R.id.sp_bottom;
      View spBottom = rootView.findViewById(id);
      if (spBottom == null) {
        break missingId;
      }

      id = R.id.sp_top;
      View spTop = rootView.findViewById(id);
      if (spTop == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tb_buy;
      SleTextButton tbBuy = rootView.findViewById(id);
      if (tbBuy == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_jewel;
      TextView tvJewel = rootView.findViewById(id);
      if (tvJewel == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_shop_bag;
      TextView tvShopBag = rootView.findViewById(id);
      if (tvShopBag == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException unless
      // the layout root is a FrameLayout.
      return new FragmentShopAvatarFrameBinding((FrameLayout) rootView, animationViewHead,
          animationViewHead2, clHead, llPreview, llShopBuy, recyclerView, riv, spBottom, spTop, srl,
          tbBuy, tvJewel, tvName, tvShopBag);
    }
    // getResourceName turns the failed int ID into its full name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
