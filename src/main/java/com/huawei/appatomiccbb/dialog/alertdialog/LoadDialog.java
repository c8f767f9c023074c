/*
 * Modal loading dialog showing a message plus an optional second line, which is either a sub
 * message or a seconds countdown. Setters only store text; show() applies it once the layout
 * exists. A countdown task on a handler ticks once a second and closes the dialog at zero, and
 * dismiss() cancels it.
 */
package com.huawei.appatomiccbb.dialog.alertdialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.dialog.BaseDialog;

/**
 * 加载中对话框
 *
 */
public class LoadDialog extends BaseDialog implements LoadDialogInterface {
    /**
     * Seconds left; zero or less means no countdown. It is decremented in place, so once a
     * countdown ends, a later show() shows none until setTimeOut is called again.
     */
    private int timeOut = -1;
    private String message = "";
    private String subMessage = "";
    private TextView messageView;
    private TextView timeView;
    private final Handler handler = new Handler();
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // With timeOut 3, the view reads 3s, 2s, 1s and 0s at one-second steps, then the
            // dialog closes.
            timeView.setText(timeOut + "s");
            messageView.setText(message);
            if (timeOut <= 0) {
                handler.removeCallbacks(this);
                dismiss();
            } else {
                timeOut--;
                handler.postDelayed(this, 1000);
            }
        }
    };


    public LoadDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void setMessage(int resId) {
        if (activity != null) {
            message = activity.getString(resId);
        }
    }

    @Override
    public void show(int resId) {
        setMessage(resId);
        setCancelable(false);
        // Cleared so a sub message from an earlier show does not reappear.
        subMessage = "";
        show();
    }

    @Override
    public void setMessage(String msg) {
        if (activity != null) {
            message = msg;
        }
    }

    @Override
    public void show(String msg) {
        setMessage(msg);
        setCancelable(false);
        subMessage = "";
        show();
    }

    @Override
    public void show(int resId, int time) {
        setMessage(resId);
        setTimeOut(time);
        setCancelable(false);
        show();
    }

    @Override
    public void show() {
        // Runs first because the first show triggers onCreate, which assigns timeView and
        // messageView.
        super.show();
        if (timeOut > 0) {
            timeView.setVisibility(View.VISIBLE);
            // Removing before posting keeps a repeated show() from running two countdowns.
            handler.removeCallbacks(countdownTask);
            handler.post(countdownTask);
        } else {
            handler.removeCallbacks(countdownTask);
            if (TextUtils.isEmpty(subMessage)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(subMessage);
            }
        }
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_load);
        timeView = (TextView) findViewById(R.id.txt_time);
        messageView = (TextView) findViewById(R.id.tv);
    }

    @Override
    public void setSubMsg(int resId) {
        if (activity != null) {
            subMessage = activity.getString(resId);
        }
    }

    public void setTimeOut(int time) {
        timeOut = time;
    }
}
