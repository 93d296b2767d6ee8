/*
 * Binds the dialog_home_filter layout, a SleLinearLayout root holding thirteen child views: two
 * buttons, two image views, two layouts, two RangeSeekBars, two RecyclerViews and three TextViews.
 * inflate produces the root and hands it to bind. bind resolves every child by id in declaration
 * order, mixing ids from this package's R and com.galnera.tken.R, and calls the private
 * constructor only after all thirteen are found. A missing child ends in a NullPointerException
 * naming its id, and a root of another type ends in a ClassCastException, so a returned binding
 * always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.jaygoo.widget.RangeSeekBar;

public final class DialogHomeFilterBinding implements ViewBinding {
  @NonNull
  private final SleLinearLayout rootView;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRelocation;

  @NonNull
  public final LinearLayout llCity;

  /**
   * Typed as ConstraintLayout, so the view under id ll_city_selected must be a ConstraintLayout or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCitySelected;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final RangeSeekBar rangeSeekBarDistance;

  @NonNull
  public final RecyclerView recyclerViewAttribute;

  @NonNull
  public final RecyclerView recyclerViewGender;

  @NonNull
  public final TextView tvAgeRange;

  @NonNull
  public final TextView tvCity;

  /**
   * A SleTextButton rather than a plain TextView, so the view under tv_city_selected must have
   * this type.
   */
  @NonNull
  public final SleTextButton tvCitySelected;

  @NonNull
  public final TextView tvDistanceRange;

  /**
   * Private; the fourteen arguments are the root plus the thirteen children that bind has already
   * checked for null.
   */
  private DialogHomeFilterBinding(@NonNull SleLinearLayout rootView,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivClose, @NonNull ImageView ivRelocation,
      @NonNull LinearLayout llCity, @NonNull ConstraintLayout llCitySelected,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull RangeSeekBar rangeSeekBarDistance,
      @NonNull RecyclerView recyclerViewAttribute, @NonNull RecyclerView recyclerViewGender,
      @NonNull TextView tvAgeRange, @NonNull TextView tvCity,
      @NonNull SleTextButton tvCitySelected, @NonNull TextView tvDistanceRange) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.ivRelocation = ivRelocation;
    this.llCity = llCity;
    this.llCitySelected = llCitySelected;
    this.rangeSeekBar = rangeSeekBar;
    this.rangeSeekBarDistance = rangeSeekBarDistance;
    this.recyclerViewAttribute = recyclerViewAttribute;
    this.recyclerViewGender = recyclerViewGender;
    this.tvAgeRange = tvAgeRange;
    this.tvCity = tvCity;
    this.tvCitySelected = tvCitySelected;
    this.tvDistanceRange = tvDistanceRange;
  }

  @Override
  @NonNull
  public SleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies the root's layout params. The
    // root is added below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each of the thirteen lookups either yields a view or stores its id and leaves the block,
    // skipping the later lookups. For example, if btn_submit and iv_close are present but
    // iv_relocation is absent, id is set from R.id.iv_relocation and the exception names that id,
    // whatever the state of the remaining ten.
    missingId: {
      SleTextButton btnSubmit = rootView.findViewById(com.galnera.tken.R.id.btn_submit);
      if (btnSubmit == null) {
        id = com.galnera.tken.R.id.btn_submit;
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(com.galnera.tken.R.id.iv_close);
      if (ivClose == null) {
        id = com.galnera.tken.R.id.iv_close;
        break missingId;
      }

      // iv_relocation, ll_city_selected, both range bars and the tv_* range and selection texts
      // use this package's R; the rest use com.galnera.tken.R. Each id must be the one the layout
      // assigns.
      ImageView ivRelocation = rootView.findViewById(R.id.iv_relocation);
      if (ivRelocation == null) {
        id = R.id.iv_relocation;
        break missingId;
      }

      LinearLayout llCity = rootView.findViewById(com.galnera.tken.R.id.ll_city);
      if (llCity == null) {
        id = com.galnera.tken.R.id.ll_city;
        break missingId;
      }

      ConstraintLayout llCitySelected = rootView.findViewById(R.id.ll_city_selected);
      if (llCitySelected == null) {
        id = R.id.ll_city_selected;
        break missingId;
      }

      // The two RangeSeekBars come from distinct ids, range_seek_bar and range_seek_bar_distance.
      // Both have the same type, so swapping the ids in the layout would bind each bar to the
      // other's field without any error.
      RangeSeekBar rangeSeekBar = rootView.findViewById(R.id.range_seek_bar);
      if (rangeSeekBar == null) {
        id = R.id.range_seek_bar;
        break missingId;
      }

      RangeSeekBar rangeSeekBarDistance = rootView.findViewById(R.id.range_seek_bar_distance);
      if (rangeSeekBarDistance == null) {
        id = R.id.range_seek_bar_distance;
        break missingId;
      }

      // These RecyclerView ids come from com.galnera.tken.R, the same two that
      // DialogIndex1FilterBinding looks up.
      RecyclerView recyclerViewAttribute = rootView.findViewById(com.galnera.tken.R.id.recyclerViewAttribute);
      if (recyclerViewAttribute == null) {
        id = com.galnera.tken.R.id.recyclerViewAttribute;
        break missingId;
      }

      RecyclerView recyclerViewGender = rootView.findViewById(com.galnera.tken.R.id.recyclerViewGender);
      if (recyclerViewGender == null) {
        id = com.galnera.tken.R.id.recyclerViewGender;
        break missingId;
      }

      TextView tvAgeRange = rootView.findViewById(R.id.tv_age_range);
      if (tvAgeRange == null) {
        id = R.id.tv_age_range;
        break missingId;
      }

      TextView tvCity = rootView.findViewById(com.galnera.tken.R.id.tv_city);
      if (tvCity == null) {
        id = com.galnera.tken.R.id.tv_city;
        break missingId;
      }

      SleTextButton tvCitySelected = rootView.findViewById(R.id.tv_city_selected);
      if (tvCitySelected == null) {
        id = R.id.tv_city_selected;
        break missingId;
      }

      TextView tvDistanceRange = rootView.findViewById(R.id.tv_distance_range);
      if (tvDistanceRange == null) {
        id = R.id.tv_distance_range;
        break missingId;
      }

      // The root cast is the last check, so a root that is not a SleLinearLayout fails here even
      // after all children were found.
      return new DialogHomeFilterBinding((SleLinearLayout) rootView, btnSubmit, ivClose,
          ivRelocation, llCity, llCitySelected, rangeSeekBar, rangeSeekBarDistance,
          recyclerViewAttribute, recyclerViewGender, tvAgeRange, tvCity, tvCitySelected,
          tvDistanceRange);
    }
    // getResourceName converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
