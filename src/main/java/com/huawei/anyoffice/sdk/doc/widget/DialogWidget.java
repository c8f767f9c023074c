package com.huawei.anyoffice.sdk.doc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The document screens' message dialog: a message and up to three buttons; one dialog at a time.
 */
public class DialogWidget {
    private static AlertDialog dialog;

    private DialogWidget() {
    }

    /**
     * A button: its text and what a click does (the listener dismisses the dialog itself).
     */
    public static class MyDialogListener {
        private String buttonText;
        private View.OnClickListener buttonListener;

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setButtonListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
        }
    }

    /**
     * Shows message with the buttons, left to right (negative, positive, neutral).
     */
    public static synchronized void showCustomDialog(Context context, String message, MyDialogListener... buttons) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        for (int i = 0; i < buttons.length && i < 3; i++) {
            final MyDialogListener button = buttons[i];
            android.content.DialogInterface.OnClickListener click = (d, which) -> {
                if (button.buttonListener != null) {
                    button.buttonListener.onClick(null);
                }
            };
            if (i == 0) {
                builder.setNegativeButton(button.buttonText, click);
            } else if (i == 1) {
                builder.setPositiveButton(button.buttonText, click);
            } else {
                builder.setNeutralButton(button.buttonText, click);
            }
        }
        dialog = builder.create();
        dialog.show();
    }

    public static synchronized void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
