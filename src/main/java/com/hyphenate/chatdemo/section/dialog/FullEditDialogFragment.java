/*
 * Adds a text field as the dialog body. On confirm it passes that text to the save listener, which
 * setOnConfirmClickListener sets together with the button label.
 */
package com.hyphenate.chatdemo.section.dialog;

import android.view.View;
import android.widget.EditText;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** A title and a text field; confirm hands over the text. */
public class FullEditDialogFragment extends DemoDialogFragment {
    public interface OnSaveClickListener {
        void onSaveClick(View view, String content);
    }

    OnSaveClickListener onSave;
    EditText input;

    @Override
    View createContent() {
        // A new EditText is made each time the dialog is created, using the hint the builder
        // stored.
        input = new EditText(requireContext());
        input.setHint(hint);
        return input;
    }

    @Override
    void confirm(View view) {
        // The text is read when confirm is tapped, before the base class dismisses the dialog.
        if (onSave != null) onSave.onSaveClick(view, input.getText().toString());
    }

    public static class Builder extends DemoDialogFragment.Builder<Builder> {
        public Builder(BaseActivity context) {
            super(context, new FullEditDialogFragment());
        }

        public Builder setOnConfirmClickListener(int confirmTextRes, OnSaveClickListener listener) {
            fragment.confirmText = context.getString(confirmTextRes);
            ((FullEditDialogFragment) fragment).onSave = listener;
            return this;
        }
    }
}
