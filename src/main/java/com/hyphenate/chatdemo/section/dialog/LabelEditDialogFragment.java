/*
 * A dialog whose content is one text field: the Builder creates the fragment and stores the
 * listener on it, and confirm passes the field's current text, which may be empty, to that
 * listener.
 */
package com.hyphenate.chatdemo.section.dialog;

import android.view.View;
import android.widget.EditText;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** Asks for a report reason; confirm hands it over. */
public class LabelEditDialogFragment extends DemoDialogFragment {
    public interface OnConfirmClickListener {
        void onConfirm(View view, String reason);
    }

    /**
     * Set only through the Builder; while it is null, confirm does nothing.
     */
    OnConfirmClickListener onReason;
    EditText input;

    @Override
    View createContent() {
        input = new EditText(requireContext());
        input.setHint("举报原因");
        return input;
    }

    @Override
    void confirm(View view) {
        // The field is the one made in createContent, so the reason is read only when confirm
        // runs.
        if (onReason != null) onReason.onConfirm(view, input.getText().toString());
    }

    public static class Builder extends DemoDialogFragment.Builder<Builder> {
        public Builder(BaseActivity context) {
            super(context, new LabelEditDialogFragment());
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            ((LabelEditDialogFragment) fragment).onReason = listener;
            return this;
        }
    }
}
