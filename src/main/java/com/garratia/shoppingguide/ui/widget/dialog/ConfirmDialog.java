/*
 * An AlertDialog with a builder that sets the message and the positive and negative buttons
 * directly on one dialog instance made in the builder's constructor.
 */
package com.garratia.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框: a message with a confirm and a cancel button.
 */
public class ConfirmDialog extends AlertDialog {

    protected ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {

        /**
         * Created up front: every setter changes it, and create returns this same instance each
         * time it is called.
         */
        private final ConfirmDialog dialog;

        public ConfirmDialogBuilder(Context context) {
            dialog = new ConfirmDialog(context);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public ConfirmDialog create() {
            // Nothing is shown here; the caller shows the returned dialog.
            return dialog;
        }
    }
}
