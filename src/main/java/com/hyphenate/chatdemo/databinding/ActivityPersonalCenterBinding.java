/*
 * Gives typed, final references to the 38 named child views of the activity_personal_center layout
 * plus its ConstraintLayout root. Callers either inflate, which builds the tree and passes it to
 * bind, or call bind on a tree they already hold. bind resolves the views one at a time in a fixed
 * order and passes them to the private constructor only when all are present. The first absent
 * view aborts with an exception naming its id. The binding keeps no other state and attaches no
 * listeners, so all behaviour on these views is set up by the caller through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.crimson.library.tab.AdvancedTabLayout;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * A view binding for the {@code activity_personal_center.xml} layout resource.
 */
@SuppressWarnings("all")
public final class ActivityPersonalCenterBinding implements ViewBinding {
    /**
     * The tree root returned by getRoot. bind casts the view it receives to ConstraintLayout, so
     * the layout's outermost element must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView animationRelationship;

    /**
     * Typed as SVGAImageView, so the view carrying this id must be that class or a subclass. The
     * inferred cast in findViewById throws ClassCastException otherwise, which bypasses the
     * missing-view message.
     */
    @NonNull
    public final SVGAImageView animationViewHead;

    /**
     * Declared as a plain ImageView, unlike the field above. Any ImageView subclass in the layout
     * satisfies it, but only ImageView methods are reachable without a further cast.
     */
    @NonNull
    public final ImageView animationViewHead2;

    @NonNull
    public final Banner banner;

    @NonNull
    public final SleTextButton btnEditInfo;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final ConstraintLayout clRelationship;

    @NonNull
    public final ImageView ivAlbumAdd;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivGoddess;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivMore;

    /**
     * Although named like the other iv fields, this one is a RoundedImageView, so the layout
     * element with this id must be that class.
     */
    @NonNull
    public final RoundedImageView ivOnlineStatus;

    @NonNull
    public final ImageView ivRealName;

    @NonNull
    public final ImageView ivRealPerson;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final SleLinearLayout llBottomBar;

    @NonNull
    public final SleLinearLayout llChat;

    @NonNull
    public final SleLinearLayout llFollow;

    @NonNull
    public final SleLinearLayout llOnlineTime;

    @NonNull
    public final LinearLayout llOtherUserTopRight;

    @NonNull
    public final LinearLayout llTopbar;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final RoundedImageView rivRelationship;

    @NonNull
    public final RelativeLayout rlTopbar;

    @NonNull
    public final SleLinearLayout sleLinearLayout2;

    /**
     * The binding only holds this SmartRefreshLayout; refresh handling has to be wired up by
     * whoever uses the binding.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final AdvancedTabLayout tabLayout;

    /**
     * Typed as plain View, so its lookup checks only that the id exists and accepts any view
     * class.
     */
    @NonNull
    public final View topbarLine;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFollows;

    @NonNull
    public final TextView tvFollowsStatus;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvOnlineTime;

    @NonNull
    public final TextView tvRelationship;

    /**
     * The last field, and its lookup is also last, so a missing view_pager2 is reported only when
     * all 37 earlier views were found.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Takes 39 parameters in field order. Several share a type (eleven ImageView and seven
     * TextView), so arguments passed in a different order would still compile but bind the wrong
     * view to a field; bind must keep this order.
     */
    private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView animationRelationship, @NonNull SVGAImageView animationViewHead,
            @NonNull ImageView animationViewHead2, @NonNull Banner banner, @NonNull SleTextButton btnEditInfo,
            @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clRelationship,
            @NonNull ImageView ivAlbumAdd, @NonNull ImageView ivGender, @NonNull ImageView ivGoddess,
            @NonNull ImageView ivHeart, @NonNull ImageView ivLeft, @NonNull ImageView ivMore,
            @NonNull RoundedImageView ivOnlineStatus, @NonNull ImageView ivRealName,
            @NonNull ImageView ivRealPerson, @NonNull ImageView ivVip, @NonNull SleLinearLayout llBottomBar,
            @NonNull SleLinearLayout llChat, @NonNull SleLinearLayout llFollow,
            @NonNull SleLinearLayout llOnlineTime, @NonNull LinearLayout llOtherUserTopRight,
            @NonNull LinearLayout llTopbar, @NonNull RoundedImageView riv,
            @NonNull RoundedImageView rivRelationship, @NonNull RelativeLayout rlTopbar,
            @NonNull SleLinearLayout sleLinearLayout2, @NonNull SmartRefreshLayout srl,
            @NonNull AdvancedTabLayout tabLayout, @NonNull View topbarLine, @NonNull TextView tvDistance,
            @NonNull TextView tvFans, @NonNull TextView tvFollows, @NonNull TextView tvFollowsStatus,
            @NonNull TextView tvNickname, @NonNull TextView tvOnlineTime, @NonNull TextView tvRelationship,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.animationRelationship = animationRelationship;
        this.animationViewHead = animationViewHead;
        this.animationViewHead2 = animationViewHead2;
        this.banner = banner;
        this.btnEditInfo = btnEditInfo;
        this.clHead = clHead;
        this.clRelationship = clRelationship;
        this.ivAlbumAdd = ivAlbumAdd;
        this.ivGender = ivGender;
        this.ivGoddess = ivGoddess;
        this.ivHeart = ivHeart;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivRealName = ivRealName;
        this.ivRealPerson = ivRealPerson;
        this.ivVip = ivVip;
        this.llBottomBar = llBottomBar;
        this.llChat = llChat;
        this.llFollow = llFollow;
        this.llOnlineTime = llOnlineTime;
        this.llOtherUserTopRight = llOtherUserTopRight;
        this.llTopbar = llTopbar;
        this.riv = riv;
        this.rivRelationship = rivRelationship;
        this.rlTopbar = rlTopbar;
        this.sleLinearLayout2 = sleLinearLayout2;
        this.srl = srl;
        this.tabLayout = tabLayout;
        this.topbarLine = topbarLine;
        this.tvDistance = tvDistance;
        this.tvFans = tvFans;
        this.tvFollows = tvFollows;
        this.tvFollowsStatus = tvFollowsStatus;
        this.tvNickname = tvNickname;
        this.tvOnlineTime = tvOnlineTime;
        this.tvRelationship = tvRelationship;
        this.viewPager2 = viewPager2;
    }

    /**
     * Declared with the covariant ConstraintLayout return type, so constraint-specific calls on
     * the root need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and stays
        // detached until the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build suitable layout parameters and never attaches the
        // root itself. This keeps the returned view as the layout root, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all 38 ids. The view itself must be a
     * ConstraintLayout, or the final cast throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its resource name.
        int id;
        // Lookups run in field order, and each break leaves id at the value that failed. If
        // several views are missing, only the earliest in this order is reported: with both
        // iv_gender and tv_nickname absent, the break after the iv_gender lookup fires and
        // tv_nickname is never checked.
        missingId: {
            // This constant comes from the imported R, while most lookups use com.galnera.tken.R.
            // Either way it must equal an id present in activity_personal_center, or the lookup
            // returns null and bind throws.
            id = R.id.animation_relationship;
            ImageView animationRelationship = rootView.findViewById(id);
            if (animationRelationship == null) {
                break missingId;
            }

            // A view with this id that is not an SVGAImageView raises ClassCastException on this
            // assignment instead of taking the break path.
            id = com.galnera.tken.R.id.animationViewHead;
            SVGAImageView animationViewHead = rootView.findViewById(id);
            if (animationViewHead == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.animationViewHead2;
            ImageView animationViewHead2 = rootView.findViewById(id);
            if (animationViewHead2 == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.btn_edit_info;
            SleTextButton btnEditInfo = rootView.findViewById(id);
            if (btnEditInfo == null) {
                break missingId;
            }

            id = R.id.cl_head;
            ConstraintLayout clHead = rootView.findViewById(id);
            if (clHead == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.cl_relationship;
            ConstraintLayout clRelationship = rootView.findViewById(id);
            if (clRelationship == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_album_add;
            ImageView ivAlbumAdd = rootView.findViewById(id);
            if (ivAlbumAdd == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_gender;
            ImageView ivGender = rootView.findViewById(id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_goddess;
            ImageView ivGoddess = rootView.findViewById(id);
            if (ivGoddess == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_heart;
            ImageView ivHeart = rootView.findViewById(id);
            if (ivHeart == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_online_status;
            RoundedImageView ivOnlineStatus = rootView.findViewById(id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_real_name;
            ImageView ivRealName = rootView.findViewById(id);
            if (ivRealName == null) {
                break missingId;
            }

            id = R.id.iv_real_person;
            ImageView ivRealPerson = rootView.findViewById(id);
            if (ivRealPerson == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_vip;
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_bottom_bar;
            SleLinearLayout llBottomBar = rootView.findViewById(id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_chat;
            SleLinearLayout llChat = rootView.findViewById(id);
            if (llChat == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_follow;
            SleLinearLayout llFollow = rootView.findViewById(id);
            if (llFollow == null) {
                break missingId;
            }

            id = R.id.ll_online_time;
            SleLinearLayout llOnlineTime = rootView.findViewById(id);
            if (llOnlineTime == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_other_user_top_right;
            LinearLayout llOtherUserTopRight = rootView.findViewById(id);
            if (llOtherUserTopRight == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_topbar;
            LinearLayout llTopbar = rootView.findViewById(id);
            if (llTopbar == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so another layout using the
            // same riv id name has no effect on this lookup.
            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.riv_relationship;
            RoundedImageView rivRelationship = rootView.findViewById(id);
            if (rivRelationship == null) {
                break missingId;
            }

            id = R.id.rl_topbar;
            RelativeLayout rlTopbar = rootView.findViewById(id);
            if (rlTopbar == null) {
                break missingId;
            }

            id = R.id.sleLinearLayout2;
            SleLinearLayout sleLinearLayout2 = rootView.findViewById(id);
            if (sleLinearLayout2 == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.srl;
            SmartRefreshLayout srl = rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tab_layout;
            AdvancedTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // Any view class found under this id satisfies the declared View type, so only its
            // presence is checked.
            id = com.galnera.tken.R.id.topbar_line;
            View topbarLine = rootView.findViewById(id);
            if (topbarLine == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_fans;
            TextView tvFans = rootView.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_follows;
            TextView tvFollows = rootView.findViewById(id);
            if (tvFollows == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_follows_status;
            TextView tvFollowsStatus = rootView.findViewById(id);
            if (tvFollowsStatus == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_online_time;
            TextView tvOnlineTime = rootView.findViewById(id);
            if (tvOnlineTime == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_relationship;
            TextView tvRelationship = rootView.findViewById(id);
            if (tvRelationship == null) {
                break missingId;
            }

            // The final check. Reaching the return below means all 38 lookups returned non-null.
            id = com.galnera.tken.R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after every child has been found, so
            // a wrongly typed root surfaces as ClassCastException rather than as the missing-view
            // message.
            return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, animationRelationship,
                    animationViewHead, animationViewHead2, banner, btnEditInfo, clHead, clRelationship,
                    ivAlbumAdd, ivGender, ivGoddess, ivHeart, ivLeft, ivMore, ivOnlineStatus, ivRealName,
                    ivRealPerson, ivVip, llBottomBar, llChat, llFollow, llOnlineTime, llOtherUserTopRight,
                    llTopbar, riv, rivRelationship, rlTopbar, sleLinearLayout2, srl, tabLayout, topbarLine,
                    tvDistance, tvFans, tvFollows, tvFollowsStatus, tvNickname, tvOnlineTime, tvRelationship,
                    viewPager2);
        }
        // For example, if srl and tv_fans are both absent, the break after the srl lookup fires
        // first, id keeps srl's value, and the resulting name ends in id/srl.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is created on this path; the exception is the only result the caller
        // receives.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
