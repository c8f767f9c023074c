/*
 * Animates the focus square by shrinking it on a background Timer. Starting now and every 100 ms,
 * the task lowers FocusView's scale by 0.1 and posts a redraw, then stops itself. startTimer
 * cancels any running animation first, so only one task drives the view at a time.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.focus;

import java.util.Timer;
import java.util.TimerTask;

public class FocusViewTimer {
    private FocusView focusView;
    private Timer timer;

    public FocusViewTimer(FocusView focusView) {
        this.focusView = focusView;
    }

    public void cancle() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    public void startTimer() {
        cancle();
        timer = new Timer();
        FocusViewTimerTask timerTask = new FocusViewTimerTask(focusView, timer);
        timer.schedule(timerTask, 0, 100);
    }

    public static class FocusViewTimerTask extends TimerTask {
        private FocusView focusView;
        private Timer timer;
        private int runTimes;

        public FocusViewTimerTask(FocusView focusView, Timer timer) {
            this.focusView = focusView;
            this.timer = timer;
            runTimes = 0;
        }

        @Override
        public void run() {
            // Runs 0 to 5 set scales 1.0, 0.9 … 0.5; the seventh run cancels both the task and its
            // timer.
            if (runTimes > 5 && timer != null) {
                cancel();
                timer.cancel();
                runTimes = 0;
                return;
            }
            float scaleRatio = 1;
            scaleRatio -= runTimes * 0.1;
            focusView.setScale(scaleRatio);
            // postInvalidate is used because run executes on the Timer thread, not the UI thread.
            focusView.postInvalidate();
            runTimes += 1;
        }
    }
}
