/*
 * Builds an AlertDialog from fields that a Builder writes straight into the fragment before show.
 * The fields are package-private so that builders and subclasses in this package can set them.
 * Subclasses change the dialog by overriding createContent, build or confirm. onCreateDialog wires
 * the buttons once the dialog is shown, and the confirm button calls confirm and then dismisses.
 */
package com.hyphenate.chatdemo.section.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.section.base.BaseActivity;

/** The chat screens' dialog: a title, optional content, confirm and cancel; built with its Builder. */
public class DemoDialogFragment extends DialogFragment {
    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    String title;
    String confirmText;
    String hint;
    int confirmColor;
    int cancelColor;
    int animations;
    /**
     * The cancel button appears unless the builder turns it off.
     */
    boolean showCancel = true;
    OnConfirmClickListener onConfirm;

    /** Content between the title and the buttons. */
    View createContent() {
        // The base dialog has no body; a null view leaves only the title and buttons.
        return null;
    }

    void confirm(View view) {
        if (onConfirm != null) onConfirm.onConfirmClick(view);
    }

    AlertDialog.Builder build(AlertDialog.Builder builder) {
        // The positive button gets no listener here because its real handler is attached in
        // onShow, which also colours it.
        builder.setView(createContent()).setPositiveButton(confirmText != null ? confirmText : getString(R.string.confirm), null);
        return showCancel ? builder.setNegativeButton("取消", null) : builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is set before build, so subclasses that replace build keep it.
        AlertDialog dialog = build(new AlertDialog.Builder(requireContext()).setTitle(title)).create();
        // getButton returns the buttons only after the dialog is shown, hence this listener.
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) {
                color(ok, confirmColor);
                ok.setOnClickListener(v -> {
                    // confirm runs before dismiss, so a subclass can still read its views.
                    confirm(v);
                    dismiss();
                });
            }
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) color(cancel, cancelColor);
        });
        // Zero means keep the default window animations.
        if (animations != 0) dialog.getWindow().setWindowAnimations(animations);
        return dialog;
    }

    private void color(Button button, int colorRes) {
        // A colour of 0 means none was set, so the button keeps its theme colour.
        if (colorRes != 0) button.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        final BaseActivity context;
        final DemoDialogFragment fragment;

        Builder(BaseActivity context, DemoDialogFragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        public B setTitle(String title) {
            fragment.title = title;
            return (B) this;
        }

        public B setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public B setHint(int hintRes) {
            fragment.hint = context.getString(hintRes);
            return (B) this;
        }

        public B setConfirmColor(int colorRes) {
            fragment.confirmColor = colorRes;
            return (B) this;
        }

        public B setCancelColorRes(int colorRes) {
            fragment.cancelColor = colorRes;
            return (B) this;
        }

        public B setWindowAnimations(int style) {
            fragment.animations = style;
            return (B) this;
        }

        public B showCancelButton(boolean show) {
            fragment.showCancel = show;
            return (B) this;
        }

        public DemoDialogFragment show() {
            // The fragment's simple class name serves as the manager tag.
            fragment.show(context.getSupportFragmentManager(), fragment.getClass().getSimpleName());
            return fragment;
        }
    }
}
