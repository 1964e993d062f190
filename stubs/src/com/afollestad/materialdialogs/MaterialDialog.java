// Stand-in for material-dialogs' MaterialDialog (the served 0.9.x needs the unserved support library): a builder over Android's AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** An AlertDialog built with title, content, a positive and a negative button. */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    /** Hears a tap on one of the dialog's buttons. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            dialog.setMessage(dialog.getContext().getString(contentRes));
            return this;
        }

        public Builder positiveText(CharSequence text) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (d, which) -> {
                if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
            });
            return this;
        }

        /** The negative button closes the dialog. */
        public Builder negativeText(CharSequence text) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (d, which) -> { });
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /**
         * Every call shows the one dialog made in the constructor, where the library's show()
         * builds and shows a new dialog each time.
         */
        public MaterialDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
