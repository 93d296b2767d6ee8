/*
 * Holds typed references to the views of the activity_perfect_data layout so callers can use them
 * without repeated findViewById calls. The inflate overloads build the view tree from that layout
 * and hand it to bind. bind can also be called directly on a tree inflated elsewhere. It looks up
 * sixteen child views by id and passes them, with the root, to the private constructor. Every
 * reference is final and set once, and if any required id is absent bind throws instead of
 * returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;
import com.hyphenate.chatdemo.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the {@code activity_perfect_data.xml} layout resource.
 */
@SuppressWarnings("all")
public final class ActivityPerfectDataBinding implements ViewBinding {
    /**
     * The tree root, exposed only through getRoot. It is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SleTextButton btnSubmit;

    @NonNull
    public final ConstraintLayout clAvatar;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final ImageView ivFemale;

    @NonNull
    public final ImageView ivMale;

    @NonNull
    public final SleLinearLayout llAge;

    @NonNull
    public final LinearLayout llFemale;

    @NonNull
    public final LinearLayout llMale;

    @NonNull
    public final SleLinearLayout llShuXing;

    @NonNull
    public final SleLinearLayout llXieMa;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvShuXing;

    @NonNull
    public final TextView tvXieMa;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so none
     * of the fields can hold null.
     */
    private ActivityPerfectDataBinding(@NonNull LinearLayout rootView, @NonNull SleTextButton btnSubmit,
            @NonNull ConstraintLayout clAvatar, @NonNull EditText etNickname, @NonNull ImageView ivFemale,
            @NonNull ImageView ivMale, @NonNull SleLinearLayout llAge, @NonNull LinearLayout llFemale,
            @NonNull LinearLayout llMale, @NonNull SleLinearLayout llShuXing, @NonNull SleLinearLayout llXieMa,
            @NonNull RoundedImageView riv, @NonNull TextView tvBirthday, @NonNull TextView tvFemale,
            @NonNull TextView tvMale, @NonNull TextView tvShuXing, @NonNull TextView tvXieMa) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.clAvatar = clAvatar;
        this.etNickname = etNickname;
        this.ivFemale = ivFemale;
        this.ivMale = ivMale;
        this.llAge = llAge;
        this.llFemale = llFemale;
        this.llMale = llMale;
        this.llShuXing = llShuXing;
        this.llXieMa = llXieMa;
        this.riv = riv;
        this.tvBirthday = tvBirthday;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvShuXing = tvShuXing;
        this.tvXieMa = tvXieMa;
    }

    /**
     * Declared with the covariant LinearLayout return type, so callers get layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPerfectDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached; the caller must attach getRoot() itself, for example through
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPerfectDataBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters that
        // suit parent while leaving the root detached. Attaching by hand below means bind always
        // receives the layout's own root; inflating with attachToRoot true would return parent
        // instead.
        View root = inflater.inflate(R.layout.activity_perfect_data, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains all sixteen ids. The view itself must be a
     * LinearLayout, because the cast at the end throws ClassCastException otherwise, even after
     * every lookup has passed.
     */
    @NonNull
    public static ActivityPerfectDataBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the id that failed. Reaching the return at the end of the block means all
        // sixteen views were found.
        missingId: {
            id = com.galnera.tken.R.id.btn_submit;
            SleTextButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.cl_avatar;
            ConstraintLayout clAvatar = rootView.findViewById(id);
            if (clAvatar == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.et_nickname;
            EditText etNickname = rootView.findViewById(id);
            if (etNickname == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_female;
            ImageView ivFemale = rootView.findViewById(id);
            if (ivFemale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.iv_male;
            ImageView ivMale = rootView.findViewById(id);
            if (ivMale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_age;
            SleLinearLayout llAge = rootView.findViewById(id);
            if (llAge == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_female;
            LinearLayout llFemale = rootView.findViewById(id);
            if (llFemale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_male;
            LinearLayout llMale = rootView.findViewById(id);
            if (llMale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_shu_xing;
            SleLinearLayout llShuXing = rootView.findViewById(id);
            if (llShuXing == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.ll_xie_ma;
            SleLinearLayout llXieMa = rootView.findViewById(id);
            if (llXieMa == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.riv;
            RoundedImageView riv = rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_female;
            TextView tvFemale = rootView.findViewById(id);
            if (tvFemale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_male;
            TextView tvMale = rootView.findViewById(id);
            if (tvMale == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_shu_xing;
            TextView tvShuXing = rootView.findViewById(id);
            if (tvShuXing == null) {
                break missingId;
            }

            id = com.galnera.tken.R.id.tv_xie_ma;
            TextView tvXieMa = rootView.findViewById(id);
            if (tvXieMa == null) {
                break missingId;
            }

            return new ActivityPerfectDataBinding((LinearLayout) rootView, btnSubmit, clAvatar, etNickname,
                    ivFemale, ivMale, llAge, llFemale, llMale, llShuXing, llXieMa, riv, tvBirthday, tvFemale,
                    tvMale, tvShuXing, tvXieMa);
        }
        // getResourceName turns the numeric id into a package-qualified name. For example, if
        // btn_submit and cl_avatar are found but et_nickname is not, the third break leaves id at
        // et_nickname's value and the message ends in id/et_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object is created on this path; the caller sees only the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
