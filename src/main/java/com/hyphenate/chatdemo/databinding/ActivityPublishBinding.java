/*
 * Binds the publish screen's layout, R.layout.activity_publish, to typed references for 42 child
 * views plus its ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * fetches each view by id in field order and constructs the holder only after every lookup returns
 * non-null, so every public field of an instance refers to a view in that one tree. The first id
 * that finds nothing ends the search, and bind throws NullPointerException carrying that id's
 * resource name. All fields are final and are set once by the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.galnera.application.widget.RichEditText;
import com.hyphenate.chatdemo.R;

/**
 * Keeps references only: it attaches no listeners and holds no other state, so the views belong to
 * whoever owns the root.
 */
public final class ActivityPublishBinding implements ViewBinding {
    /**
     * getRoot returns this narrowed to ConstraintLayout. bind casts the passed view to this type
     * only after every child lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as SleTextButton from the silhouette widget package, so the view at btn_submit must be
     * that class or a subclass. Any other class there fails with ClassCastException inside bind,
     * not with the missing-view error.
     */
    @NonNull
    public final SleTextButton btnSubmit;

    /**
     * RichEditText comes from com.galnera.application.widget, and the same class rule applies to
     * the view at et_content.
     */
    @NonNull
    public final RichEditText etContent;

    @NonNull
    public final ImageView icAudioClose;

    @NonNull
    public final ImageView icVideoClose;

    @NonNull
    public final ImageView ivAt;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivLocationDel;

    @NonNull
    public final ImageView ivLocationTip;

    @NonNull
    public final ImageView ivOk;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivPlayStatus;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ImageView ivVideoCover;

    @NonNull
    public final ImageView ivVoice;

    /**
     * Each field's declared type fixes the cast that bind performs. If a view's class changes in
     * the layout, the matching type here must change with it.
     */
    @NonNull
    public final SleLinearLayout llAddLocation;

    @NonNull
    public final SleLinearLayout llAddTopic;

    @NonNull
    public final SleLinearLayout llAudio;

    @NonNull
    public final LinearLayout llAudioLayout;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final SleLinearLayout llPlay;

    @NonNull
    public final LinearLayout llQuanXian;

    @NonNull
    public final SleLinearLayout llRecording;

    @NonNull
    public final SleLinearLayout llStart;

    @NonNull
    public final LinearLayout llTopbar;

    @NonNull
    public final LinearLayout llVideoLayout;

    @NonNull
    public final LinearLayout llVoice;

    @NonNull
    public final NestedScrollView nestedScrollView2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewAt;

    @NonNull
    public final RelativeLayout rlTopbar;

    @NonNull
    public final RecyclerView rvTopic;

    /**
     * Declared as plain View, so any view class at topbar_line satisfies bind; only its absence
     * fails.
     */
    @NonNull
    public final View topbarLine;

    @NonNull
    public final TextView tvAddTopic;

    @NonNull
    public final TextView tvAudioTime;

    @NonNull
    public final TextView tvInputNumber;

    @NonNull
    public final TextView tvLocationTip;

    @NonNull
    public final TextView tvQuanXian;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTopbarTitle;

    @NonNull
    public final TextView tvVideoDuration;

    /**
     * Private, and bind is its only caller, passing arguments in field order. Many parameters
     * share a type (13 ImageView, 9 TextView), so swapping two of them, such as ivDel and ivLeft,
     * would still compile but would point each field at the other's view.
     */
    private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull SleTextButton btnSubmit, @NonNull RichEditText etContent,
            @NonNull ImageView icAudioClose, @NonNull ImageView icVideoClose,
            @NonNull ImageView ivAt, @NonNull ImageView ivDel, @NonNull ImageView ivLeft,
            @NonNull ImageView ivLocationDel, @NonNull ImageView ivLocationTip,
            @NonNull ImageView ivOk, @NonNull ImageView ivPhoto, @NonNull ImageView ivPlayStatus,
            @NonNull ImageView ivVideo, @NonNull ImageView ivVideoCover, @NonNull ImageView ivVoice,
            @NonNull SleLinearLayout llAddLocation, @NonNull SleLinearLayout llAddTopic,
            @NonNull SleLinearLayout llAudio, @NonNull LinearLayout llAudioLayout,
            @NonNull LinearLayout llBottom, @NonNull SleLinearLayout llPlay,
            @NonNull LinearLayout llQuanXian, @NonNull SleLinearLayout llRecording,
            @NonNull SleLinearLayout llStart, @NonNull LinearLayout llTopbar,
            @NonNull LinearLayout llVideoLayout, @NonNull LinearLayout llVoice,
            @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewAt, @NonNull RelativeLayout rlTopbar,
            @NonNull RecyclerView rvTopic, @NonNull View topbarLine, @NonNull TextView tvAddTopic,
            @NonNull TextView tvAudioTime, @NonNull TextView tvInputNumber,
            @NonNull TextView tvLocationTip, @NonNull TextView tvQuanXian,
            @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTopbarTitle,
            @NonNull TextView tvVideoDuration) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.icAudioClose = icAudioClose;
        this.icVideoClose = icVideoClose;
        this.ivAt = ivAt;
        this.ivDel = ivDel;
        this.ivLeft = ivLeft;
        this.ivLocationDel = ivLocationDel;
        this.ivLocationTip = ivLocationTip;
        this.ivOk = ivOk;
        this.ivPhoto = ivPhoto;
        this.ivPlayStatus = ivPlayStatus;
        this.ivVideo = ivVideo;
        this.ivVideoCover = ivVideoCover;
        this.ivVoice = ivVoice;
        this.llAddLocation = llAddLocation;
        this.llAddTopic = llAddTopic;
        this.llAudio = llAudio;
        this.llAudioLayout = llAudioLayout;
        this.llBottom = llBottom;
        this.llPlay = llPlay;
        this.llQuanXian = llQuanXian;
        this.llRecording = llRecording;
        this.llStart = llStart;
        this.llTopbar = llTopbar;
        this.llVideoLayout = llVideoLayout;
        this.llVoice = llVoice;
        this.nestedScrollView2 = nestedScrollView2;
        this.recyclerView = recyclerView;
        this.recyclerViewAt = recyclerViewAt;
        this.rlTopbar = rlTopbar;
        this.rvTopic = rvTopic;
        this.topbarLine = topbarLine;
        this.tvAddTopic = tvAddTopic;
        this.tvAudioTime = tvAudioTime;
        this.tvInputNumber = tvInputNumber;
        this.tvLocationTip = tvLocationTip;
        this.tvQuanXian = tvQuanXian;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTopbarTitle = tvTopbarTitle;
        this.tvVideoDuration = tvVideoDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, which is also the view inflate added to the
        // parent when asked to.
        return rootView;
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment: the root stays detached so the
        // caller can install it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because inflate would otherwise return the parent
        // rather than the layout root, and bind needs the root. The parent, if any, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_publish, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the newly inflated root, so its lookups search only this new tree, never
        // the parent's other children.
        return bind(root);
    }

    @NonNull
    public static ActivityPublishBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The 42 checks run in the listed order, and the reported id is the first one missing. For
        // example, if both ll_voice and tv_status are absent, ll_voice is named because its lookup
        // comes earlier. Reaching the code after this block is possible only through a break,
        // because the block ends in a return.
        missingId: {
            // findViewById checks rootView itself and then its descendants, returning a single
            // match. If an id is duplicated in the layout, only one of those views is bound.
            id = com.galnera.tken.R.id.btn_submit;
            SleTextButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            // A view at et_content of a class other than RichEditText throws ClassCastException on
            // this assignment, before the null check runs.
            id = com.galnera.tken.R.id.et_content;
            RichEditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ic_audio_close;
            ImageView icAudioClose = rootView.findViewById(id);
            if (icAudioClose == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ic_video_close;
            ImageView icVideoClose = rootView.findViewById(id);
            if (icVideoClose == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_at;
            ImageView ivAt = rootView.findViewById(id);
            if (ivAt == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_del;
            ImageView ivDel = rootView.findViewById(id);
            if (ivDel == null) {
                break missingId;
            }

            // iv_left, ll_topbar, topbar_line and tv_topbar_title come from com.galnera.tken.R
            // here, just as in the player binding, while rl_topbar comes from this module's R in
            // both bindings.
            id = com.galnera.tken.R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_location_del;
            ImageView ivLocationDel = rootView.findViewById(id);
            if (ivLocationDel == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_location_tip;
            ImageView ivLocationTip = rootView.findViewById(id);
            if (ivLocationTip == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_ok;
            ImageView ivOk = rootView.findViewById(id);
            if (ivOk == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_play_status;
            ImageView ivPlayStatus = rootView.findViewById(id);
            if (ivPlayStatus == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_video;
            ImageView ivVideo = rootView.findViewById(id);
            if (ivVideo == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_video_cover;
            ImageView ivVideoCover = rootView.findViewById(id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_voice;
            ImageView ivVoice = rootView.findViewById(id);
            if (ivVoice == null) {
                break missingId;
            }

            // The six SleLinearLayout lookups (ll_add_location, ll_add_topic, ll_audio, ll_play,
            // ll_recording, ll_start) need that class in the layout. By contrast, ll_audio_layout,
            // ll_quan_xian, ll_video_layout and ll_voice are typed as plain LinearLayout and
            // accept any LinearLayout.
            id = com.galnera.tken.R.id.ll_add_location;
            SleLinearLayout llAddLocation = rootView.findViewById(id);
            if (llAddLocation == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_add_topic;
            SleLinearLayout llAddTopic = rootView.findViewById(id);
            if (llAddTopic == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_audio;
            SleLinearLayout llAudio = rootView.findViewById(id);
            if (llAudio == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_audio_layout;
            LinearLayout llAudioLayout = rootView.findViewById(id);
            if (llAudioLayout == null) {
                break missingId;
            }

            // ll_bottom is read from this module's R, as are nestedScrollView2, recyclerViewAt,
            // rl_topbar and tv_add_topic. The other ids come from com.galnera.tken.R. Either way the
            // layout must contain a view whose id has exactly the same int value.
            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_play;
            SleLinearLayout llPlay = rootView.findViewById(id);
            if (llPlay == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_quan_xian;
            LinearLayout llQuanXian = rootView.findViewById(id);
            if (llQuanXian == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_recording;
            SleLinearLayout llRecording = rootView.findViewById(id);
            if (llRecording == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_start;
            SleLinearLayout llStart = rootView.findViewById(id);
            if (llStart == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_topbar;
            LinearLayout llTopbar = rootView.findViewById(id);
            if (llTopbar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_video_layout;
            LinearLayout llVideoLayout = rootView.findViewById(id);
            if (llVideoLayout == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_voice;
            LinearLayout llVoice = rootView.findViewById(id);
            if (llVoice == null) {
                break missingId;
            }

            id = R.id.nestedScrollView2;
            NestedScrollView nestedScrollView2 = rootView.findViewById(id);
            if (nestedScrollView2 == null) {
                break missingId;
            }

            // recyclerView, recyclerViewAt and rvTopic are three separate RecyclerView lookups.
            // Each needs its own id value in the layout; if two ids held the same int, both fields
            // would receive the same view.
            id = com.galnera.tken.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewAt;
            RecyclerView recyclerViewAt = rootView.findViewById(id);
            if (recyclerViewAt == null) {
                break missingId;
            }

            id = R.id.rl_topbar;
            RelativeLayout rlTopbar = rootView.findViewById(id);
            if (rlTopbar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.rv_topic;
            RecyclerView rvTopic = rootView.findViewById(id);
            if (rvTopic == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.topbar_line;
            View topbarLine = rootView.findViewById(id);
            if (topbarLine == null) {
                break missingId;
            }

            id = R.id.tv_add_topic;
            TextView tvAddTopic = rootView.findViewById(id);
            if (tvAddTopic == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_audio_time;
            TextView tvAudioTime = rootView.findViewById(id);
            if (tvAudioTime == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_input_number;
            TextView tvInputNumber = rootView.findViewById(id);
            if (tvInputNumber == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_location_tip;
            TextView tvLocationTip = rootView.findViewById(id);
            if (tvLocationTip == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_quan_xian;
            TextView tvQuanXian = rootView.findViewById(id);
            if (tvQuanXian == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_topbar_title;
            TextView tvTopbarTitle = rootView.findViewById(id);
            if (tvTopbarTitle == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means all 42 lookups found a view.
            id = com.galnera.tken.R.id.tv_video_duration;
            TextView tvVideoDuration = rootView.findViewById(id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, so a root of another class passes every
            // lookup and then throws ClassCastException instead of reporting a missing id.
            return new ActivityPublishBinding((ConstraintLayout) rootView, btnSubmit, etContent,
                    icAudioClose, icVideoClose, ivAt, ivDel, ivLeft, ivLocationDel, ivLocationTip,
                    ivOk, ivPhoto, ivPlayStatus, ivVideo, ivVideoCover, ivVoice, llAddLocation,
                    llAddTopic, llAudio, llAudioLayout, llBottom, llPlay, llQuanXian, llRecording,
                    llStart, llTopbar, llVideoLayout, llVoice, nestedScrollView2, recyclerView,
                    recyclerViewAt, rlTopbar, rvTopic, topbarLine, tvAddTopic, tvAudioTime,
                    tvInputNumber, tvLocationTip, tvQuanXian, tvStatus, tvTime, tvTopbarTitle,
                    tvVideoDuration);
        }
        // id still holds the lookup that failed, because no assignment runs after a break.
        // getResourceName turns that int back into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial holder is ever returned: callers get either a binding with all 42 views or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
