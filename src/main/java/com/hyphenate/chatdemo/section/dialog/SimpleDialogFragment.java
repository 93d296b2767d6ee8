/*
 * Adds no content of its own: its Builder only fills the base class's confirmText and onConfirm
 * fields on the fragment it created, and the base class shows them.
 */
package com.hyphenate.chatdemo.section.dialog;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** A title with confirm (and optionally cancel). */
public class SimpleDialogFragment extends DemoDialogFragment {
    public static class Builder extends DemoDialogFragment.Builder<Builder> {
        public Builder(BaseActivity context) {
            super(context, new SimpleDialogFragment());
        }

        public Builder setOnConfirmClickListener(String confirmText, OnConfirmClickListener listener) {
            fragment.confirmText = confirmText;
            fragment.onConfirm = listener;
            return this;
        }
    }
}
