/*
 * Replaces the base dialog body with a tappable list of the data strings and a cancel button.
 * There is no confirm button, so the item listener is the only way a choice comes back.
 */
package com.hyphenate.chatdemo.section.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** A list of choices and a cancel button. */
public class DemoListDialogFragment extends DemoDialogFragment {
    public interface OnDialogItemClickListener {
        void OnItemClick(View view, int position);
    }

    String[] data;
    OnDialogItemClickListener onItem;

    @Override
    AlertDialog.Builder build(AlertDialog.Builder builder) {
        // This ignores the base build: createContent, confirmText and showCancel have no effect,
        // and there is never a positive button for onShow to wire.
        return builder.setItems(data, (d, which) -> {
            // The listener gets the dialog's ListView and the index into data.
            if (onItem != null) onItem.OnItemClick(((AlertDialog) d).getListView(), which);
        }).setNegativeButton("取消", null);
    }

    public static class Builder extends DemoDialogFragment.Builder<Builder> {
        public Builder(BaseActivity context) {
            super(context, new DemoListDialogFragment());
        }

        public Builder setData(String[] data) {
            ((DemoListDialogFragment) fragment).data = data;
            return this;
        }

        public Builder setOnItemClickListener(OnDialogItemClickListener listener) {
            ((DemoListDialogFragment) fragment).onItem = listener;
            return this;
        }
    }
}
