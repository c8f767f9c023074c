/*
 * Shows a toast saying the app is running in the background if it stays paused for one second.
 * onPause schedules a task on one shared Timer, and onResume disarms and drops the most recently
 * scheduled task. A task still armed when it fires posts the toast to the application's handler.
 * One instance is shared through a holder class. After onDestory cancels the timer, any later
 * onPause throws IllegalStateException from Timer.schedule.
 */
package com.huawei.appatomiccbb.utils;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AntiHijackingScreenUtils
 */
public final class AntiHijackingScreenUtils {
    /**
     * One background thread that runs every scheduled task.
     */
    private final Timer timer;

    /**
     * Tasks scheduled by onPause and not yet cancelled by onResume, newest last.
     */
    private final List pendingTasks;

    private AntiHijackingScreenUtils() {
        this.pendingTasks = new ArrayList();
        this.pendingTasks.clear();
        this.timer = new Timer();
    }

    /**
     * onDestory
     */
    public void onDestory() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * onPause
     */
    public void onPause() {
        AntiHijackingScreenUtils.AntiTimerTask task = new AntiHijackingScreenUtils.AntiTimerTask();
        this.pendingTasks.add(task);
        // Fires after 1000 ms unless onResume disarms it first.
        this.timer.schedule(task, 1000L);
    }

    /**
     * onResume
     */
    public void onResume() {
        // Only the newest task is disarmed; older entries, if any, stay in the list.
        if (!this.pendingTasks.isEmpty()) {
            ((AntiHijackingScreenUtils.AntiTimerTask) this.pendingTasks.get(this.pendingTasks.size() - 1)).setCanRun(
                    false);
            this.pendingTasks.remove(this.pendingTasks.size() - 1);
        }
    }

    /**
     * AntiHijackingScreenUtils
     *
     * @return AntiHijackingScreenUtils
     */
    public static AntiHijackingScreenUtils getInstance() {
        return AntiHijackingScreenUtils.AntiHijackingHolder.getInstance();
    }

    public static class AntiHijackingHolder {
        /**
         * Created when the holder class is first initialised, which the JVM does only once.
         */
        private static final AntiHijackingScreenUtils instance = new AntiHijackingScreenUtils();

        private AntiHijackingHolder() {
        }

        /**
         * getInstance
         *
         * @return Instance
         */
        public static AntiHijackingScreenUtils getInstance() {
            return AntiHijackingScreenUtils.AntiHijackingHolder.instance;
        }
    }

    public static class AntiTimerTask extends TimerTask {
        /**
         * Volatile because onResume writes it on the caller's thread while run reads it on the
         * timer thread.
         */
        private volatile boolean canRun;

        private AntiTimerTask() {
            this.canRun = true;
        }

        @Override
        public void run() {
            // Logs on every run, even when the task was disarmed.
            SysLogger.get().info("activity run in background.");
            if (!canRun) {
                return;
            }
            // The toast is posted through the handler rather than shown from the timer thread.
            BaseApplication.getInstance().getHandler().post(AntiHijackingScreenUtils.AntiTimerTask::showBackgroundToast);
        }

        private static void showBackgroundToast() {
            ToastUtils.showLong(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.msg_app_back_prompt));
        }

        /**
         * setCanRun
         *
         * @param canRun canRun
         */
        public void setCanRun(boolean canRun) {
            this.canRun = canRun;
        }
    }
}
