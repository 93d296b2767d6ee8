/*
 * Gives typed access to the item_bag_use_list row, which is a LinearLayout root with seven
 * TextViews. The inflate overloads build the tree and pass its root to bind. bind finds each
 * TextView by id in field order, from tvOkTime to tvUser. The object is created only when all
 * seven are found, so every field is non-null. If one is missing, an exception names the first id
 * that could not be found.
 */
package com.hyphenate.chatdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.chatdemo.R;

public final class ItemBagUseListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvOkTime;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvStatus1;
    @NonNull
    public final TextView tvStatus2;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUser;

    /**
     * Only bind calls this private constructor, after every lookup succeeded. All seven parameters
     * are TextViews, so the order of the arguments alone decides which view each field gets.
     */
    private ItemBagUseListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOkTime, @NonNull TextView tvRemark, @NonNull TextView tvStatus1, @NonNull TextView tvStatus2, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.tvOkTime = tvOkTime;
        this.tvRemark = tvRemark;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBagUseListBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached row returned here has to be attached by the caller.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemBagUseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the row's root. The optional parent then
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.item_bag_use_list, parent, false);
        // A true flag with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemBagUseListBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.tv_ok_time;
        // Each lookup is cast to TextView. A view with one of these ids but another type throws a
        // ClassCastException rather than giving the missing-view message.
        TextView tvOkTime = (TextView)rootView.findViewById(R.id.tv_ok_time);
        if (tvOkTime != null) {
            id = R.id.tv_remark;
            TextView tvRemark = (TextView)rootView.findViewById(R.id.tv_remark);
            if (tvRemark != null) {
                id = R.id.tv_status1;
                TextView tvStatus1 = (TextView)rootView.findViewById(R.id.tv_status1);
                if (tvStatus1 != null) {
                    id = R.id.tv_status2;
                    TextView tvStatus2 = (TextView)rootView.findViewById(R.id.tv_status2);
                    if (tvStatus2 != null) {
                        id = com.galnera.tken.R.id.tv_time;
                        TextView tvTime = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_time);
                        if (tvTime != null) {
                            id = com.galnera.tken.R.id.tv_title;
                            TextView tvTitle = (TextView)rootView.findViewById(com.galnera.tken.R.id.tv_title);
                            if (tvTitle != null) {
                                id = R.id.tv_user;
                                TextView tvUser = (TextView)rootView.findViewById(R.id.tv_user);
                                if (tvUser != null) {
                                    // All seven arguments are TextViews, so swapping two, such as
                                    // tvStatus1 and tvStatus2, would still compile but point each
                                    // field at the other view.
                                    return new ItemBagUseListBinding((LinearLayout)rootView, tvOkTime, tvRemark, tvStatus1, tvStatus2, tvTime, tvTitle, tvUser);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: the first four lookups succeed and tv_time is absent. id was last set to
        // tv_time, so the message names it, and tv_title and tv_user are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
