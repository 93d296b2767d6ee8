/*
 * Binds R.layout.activity_voice, whose root is a LinearLayout, to six typed view fields. inflate
 * produces the tree and passes its root to bind. bind looks up the six ids in order and returns a
 * binding only if all were found; the first miss throws NullPointerException naming that id.
 * btnVoice is typed as ConstraintLayout, so the cast in bind requires the view under btn_voice to
 * be one.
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
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.hyphenate.chatdemo.R;

public final class ActivityVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SleTextButton btnReRec;

    @NonNull
    public final ConstraintLayout btnVoice;

    @NonNull
    public final ImageView ivOk;

    @NonNull
    public final ImageView ivVoiceStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    /**
     * bind is the only caller and has already rejected nulls, so nothing is checked here.
     */
    private ActivityVoiceBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnReRec,
            @NonNull ConstraintLayout btnVoice, @NonNull ImageView ivOk, @NonNull ImageView ivVoiceStatus,
            @NonNull TextView tvTime, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnReRec = btnReRec;
        this.btnVoice = btnVoice;
        this.ivOk = ivOk;
        this.ivVoiceStatus = ivVoiceStatus;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not applied and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. If attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block at a miss keeps id set to the failed constant. For example, a missing
        // iv_ok skips the lookups for iv_voice_status, tv_time and tv_tip and reports iv_ok.
        missingId: {
            id = R.id.btn_re_rec;
            SleTextButton btnReRec = (SleTextButton) rootView.findViewById(id);
            if (btnReRec == null) {
                break missingId;
            }

            id = R.id.btn_voice;
            ConstraintLayout btnVoice = (ConstraintLayout) rootView.findViewById(id);
            if (btnVoice == null) {
                break missingId;
            }

            // This id comes from com.galnera.tken.R while its neighbours use the local R. Each
            // constant must match the id in the inflated layout.
            id = com.galnera.tken.R.id.iv_ok;
            ImageView ivOk = (ImageView) rootView.findViewById(id);
            if (ivOk == null) {
                break missingId;
            }

            id = R.id.iv_voice_status;
            ImageView ivVoiceStatus = (ImageView) rootView.findViewById(id);
            if (ivVoiceStatus == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityVoiceBinding((LinearLayout) rootView, btnReRec, btnVoice, ivOk, ivVoiceStatus, tvTime,
                    tvTip);
        }
        // Turns the failed id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
