/*
 * Keeps typed references to the views of the activity_invite2 layout so callers reach them without
 * searching the tree again. Both inflate overloads end in bind, and bind can also be called on a
 * tree that was inflated elsewhere. bind finds each required view under the given root and stops
 * at the first one that is absent, throwing with that view's resource name. Otherwise it hands all
 * of them, with the root cast to ConstraintLayout, to the private constructor. An instance holds
 * only these references and changes nothing after construction.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInvite2Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; its type is ConstraintLayout because bind
   * casts the root to that before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null: the constructor is reached only after bind has
   * found every view, so callers may use the fields without null checks.
   */
  @NonNull
  public final SleTextButton btnCopy;

  @NonNull
  public final SleTextButton btnSubmit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView llGuiZe;

  @NonNull
  public final TextView llJieShao;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View topbarLine;

  @NonNull
  public final TextView tvAllWeekNumber;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvLastWeekNumber;

  @NonNull
  public final TextView tvThisDay;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final TextView tvWeekNumber;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that no argument is
   * null; the constructor just stores them.
   */
  private ActivityInvite2Binding(@NonNull ConstraintLayout rootView, @NonNull SleTextButton btnCopy,
      @NonNull SleTextButton btnSubmit, @NonNull ImageView ivLeft,
      @NonNull LinearLayout linearLayout7, @NonNull TextView llGuiZe, @NonNull TextView llJieShao,
      @NonNull LinearLayout llTopbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopbar, @NonNull SmartRefreshLayout srl, @NonNull View topbarLine,
      @NonNull TextView tvAllWeekNumber, @NonNull TextView tvInviteCode,
      @NonNull TextView tvLastDay, @NonNull TextView tvLastWeekNumber, @NonNull TextView tvThisDay,
      @NonNull TextView tvTopbarTitle, @NonNull TextView tvWeekNumber) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSubmit = btnSubmit;
    this.ivLeft = ivLeft;
    this.linearLayout7 = linearLayout7;
    this.llGuiZe = llGuiZe;
    this.llJieShao = llJieShao;
    this.llTopbar = llTopbar;
    this.recyclerView = recyclerView;
    this.rlTopbar = rlTopbar;
    this.srl = srl;
    this.topbarLine = topbarLine;
    this.tvAllWeekNumber = tvAllWeekNumber;
    this.tvInviteCode = tvInviteCode;
    this.tvLastDay = tvLastDay;
    this.tvLastWeekNumber = tvLastWeekNumber;
    this.tvThisDay = tvThisDay;
    this.tvTopbarTitle = tvTopbarTitle;
    this.tvWeekNumber = tvWeekNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvite2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until some container sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvite2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, while a non-null parent is still used to generate layout params; attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_invite2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the view may already have been added, so a missing view throws while
    // the tree stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInvite2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that was just
    // missed, and success returns from inside, so the code after the block runs only on failure.
    // For example, if btn_copy is found but btn_submit is not, btn_submit is the name reported and
    // no later view is looked up.
    missingId: {
      id = com.galnera.tken.R.id.btn_copy;
      // findViewById checks the root itself and then its descendants; if an ID occurs more than
      // once in the layout, the first match found is bound.
      SleTextButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.btn_submit;
      SleTextButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_gui_ze;
      TextView llGuiZe = rootView.findViewById(id);
      if (llGuiZe == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_jie_shao;
      TextView llJieShao = rootView.findViewById(id);
      if (llJieShao == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.ll_topbar;
      LinearLayout llTopbar = rootView.findViewById(id);
      if (llTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.topbar_line;
      View topbarLine = rootView.findViewById(id);
      if (topbarLine == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_all_week_number;
      TextView tvAllWeekNumber = rootView.findViewById(id);
      if (tvAllWeekNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_invite_code;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_last_day;
      TextView tvLastDay = rootView.findViewById(id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_last_week_number;
      TextView tvLastWeekNumber = rootView.findViewById(id);
      if (tvLastWeekNumber == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_this_day;
      TextView tvThisDay = rootView.findViewById(id);
      if (tvThisDay == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_topbar_title;
      TextView tvTopbarTitle = rootView.findViewById(id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = com.galnera.tken.R.id.tv_week_number;
      TextView tvWeekNumber = rootView.findViewById(id);
      if (tvWeekNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ActivityInvite2Binding((ConstraintLayout) rootView, btnCopy, btnSubmit, ivLeft,
          linearLayout7, llGuiZe, llJieShao, llTopbar, recyclerView, rlTopbar, srl, topbarLine,
          tvAllWeekNumber, tvInviteCode, tvLastDay, tvLastWeekNumber, tvThisDay, tvTopbarTitle,
          tvWeekNumber);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // an ID unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
