/*
 * Shows a centred tip dialog that closes itself after a given number of milliseconds.
 */
package com.huawei.wp.commonui.widget.calendarview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.cbg.wp.ui.R;

/**
 * 带延时消失的 Alert Dialog...
 */
public class TimeTipsDialog extends Dialog {

    /**
     * Kept as one instance so removeCallbacks can cancel a pending dismissal.
     */
    private final Runnable dismissRunnable = this::dismissSelf;

    private Handler handler;

    public TimeTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_time);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void show(long time) {
        show();
        // A call while a timer is pending cancels it, so the delay restarts from the latest call.
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        // A Handler created this way uses the calling thread's Looper, so show(long) must be
        // called from a thread that has one, normally the UI thread.
        handler = new Handler();
        handler.postDelayed(dismissRunnable, time);
    }

    private void dismissSelf() {
        dismiss();
    }
}
