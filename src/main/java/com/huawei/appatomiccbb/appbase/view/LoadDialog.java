/*
 * Full-width loading dialog that shows a message and an optional time line. Callers on any thread
 * go through showWithContent, which stores the text and cancelability in fields and posts show to
 * the activity's UI thread; show then copies those values into the views. close posts a dismiss
 * the same way, and both are skipped once the owning activity is destroyed. An optional
 * PenetratingBuilder lets a touch-down that lands inside chosen views be reported to a callback
 * while the dialog is up.
 */
package com.huawei.appatomiccbb.appbase.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.utils.EmptyUtils;

/**
 * Description:公共加载Dialog
 */

public class LoadDialog extends Dialog {
    private final Activity activity;
    private TextView messageView;
    private TextView timeView;
    private String time;
    private String message;
    private boolean cancelable;
    private PenetratingBuilder penetratingBuilder;

    public LoadDialog(Activity context) {
        super(context, R.style.loadDialog);
        this.activity = context;
        // create() runs onCreate at once, so messageView and timeView exist before any show call
        // touches them.
        this.create();
    }

    public void showDiaLog(String message) {
        showDiaLog(message, true);
    }

    public void showDiaLog(String message, String time, boolean cancelable) {
        showWithContent(cancelable, message, time);
    }

    /**
     * Same path as showDiaLog: show sets the text before super.show, so calling it on a visible
     * dialog refreshes the text in place.
     */
    public void updateDiaLog(String message, String time, boolean cancelable) {
        showWithContent(cancelable, message, time);
    }

    public void showDiaLog(String message, boolean cancelable) {
        showWithContent(cancelable, message, null);
    }

    public void updateDiaLog(String message, boolean cancelable) {
        showWithContent(cancelable, message, null);
    }

    private synchronized void showWithContent(boolean cancelable, String content, String time) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        this.cancelable = cancelable;
        this.message = content;
        this.time = time;
        activity.runOnUiThread(this::show);
    }

    public synchronized void close() {
        // The builder is dropped even when the activity is already destroyed, so a later show
        // needs setPenetratingBuilder again to restore pass-through callbacks.
        penetratingBuilder = null;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(this::dismissIfShowing);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public synchronized void onCreate(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        View mView = View.inflate(activity, R.layout.old_load_dialog, null);
        this.setContentView(mView, lp);
        messageView = findViewById(R.id.tv_message);
        timeView = findViewById(R.id.txt_time);
    }

    // 对穿设置：按下位置落在指定View内时回调该View
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (activity == null) {
            return true;
        }
        // Any event other than a down while the dialog is showing is consumed without callbacks.
        if (!isShowing()  || event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (penetratingBuilder == null ||  EmptyUtils.isEmpty(penetratingBuilder.getPenetratingViewList())) {
            return true;
        }
        for (View penetratingView : penetratingBuilder.getPenetratingViewList()) {
            Rect mRect = new Rect();
            penetratingView.getGlobalVisibleRect(mRect);
            float maxWidth = mRect.left;
            float maxHeight = mRect.top;
            float minWidth = mRect.right;
            float minHeight = mRect.bottom;
            MotionEvent motionEvent = MotionEvent.obtain(event);
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            // The bounds are strict and use raw screen coordinates. With a visible rect of left
            // 100, top 200, right 300, bottom 400, a down at (150, 250) fires the callback but one
            // at x = 100 does not. Overlapping views each get their own callback.
            if (x > maxWidth && x < minWidth && y > maxHeight && y < minHeight
                    && penetratingBuilder.getPenetratingViewCallBack() != null) {
                penetratingBuilder.getPenetratingViewCallBack().callBack(penetratingView);
            }
        }
        // After the callbacks, the down still goes to Dialog's default handling.
        return super.onTouchEvent(event);
    }

    public interface PenetratingViewCallBack {
        void callBack(View view);
    }

    public LoadDialog setPenetratingBuilder(PenetratingBuilder penetratingBuilder) {
        this.penetratingBuilder = penetratingBuilder;
        return this;
    }

    @Override
    public synchronized void show() {
        setCancelable(cancelable);
        messageView.setText(message);
        // The time line shows only for a non-empty time; the two-argument forms pass null.
        if (!EmptyUtils.isEmpty(time)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
        }
        super.show();
    }
}
