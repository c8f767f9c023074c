/*
 * Shows a centered loading dialog that taps outside do not close, with an optional message.
 * onCreate installs the layout and writes the message. show does nothing once the owning activity
 * is finishing or destroyed.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

public final class LoadingDialog extends AlertDialog {

    /**
     * Kept so that show can check the activity's state before opening.
     */
    public final Context context;

    public final String message;

    public LoadingDialog(@NonNull FragmentActivity context, String msg) {
        super(context, R.style.loadingDialogStyle);
        this.context = context;
        message = msg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_file_dialog_loading_file);

        final TextView loadingMsgTxv = findViewById(R.id.txt_loading_msg);

        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // A null or empty message keeps the layout's own text.
        if ((loadingMsgTxv != null) && !TextUtils.isEmpty(message)) {
            loadingMsgTxv.setText(message);
        }
    }

    @Override
    public final void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity can no longer host a dialog window, so show
            // returns without opening one.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Window window = this.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

}
