/*
 * Base activity that loads the native SDK libraries, tracks user input to refresh a gesture-lock
 * start time, and applies the screenshot policy to the activity currently in front. Key events,
 * touch releases and text edits in any EditText all call forReLogin. forReLogin records the input
 * time in a static field and, when the lock policy requires it, starts a timer whose task writes
 * that time to the private "GESTURE" key space. The timer stops itself once no new input arrives
 * between runs, and is also stopped on pause and destroy. onResume records this activity as the
 * weakly held top activity, so refreshPolicy can later toggle screenshots on it via the
 * main-thread handler.
 */
package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.huawei.anyoffice.sdk.IBaseActivityScreenShotCallback;
import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.SDKScreenShot;
import com.huawei.shield.WedgeClass;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SDK基础Activity类.
 */
@WedgeClass("Landroid/app/Activity;")
public class SDKBaseActivity extends Activity {
    public final static int BACKGROUND = 0;
    /**
     * Values for runningStatus: onResume sets FOREGROUND and onPause sets BACKGROUND.
     */
    public static final int FOREGROUND = 1;
    public static final String DEFAULT_LOCKTIME = "180000";
    public static final int STOPLOCKTIMER = 1;
    public static final int STOPTOCHTIMER = 2;

    private static String immerseColor = "#343745";
    private static boolean isStartTimer = false;
    private static boolean isImmerse = false;

    static {
        // A load failure is only logged, so the class still initialises without the native
        // libraries.
        try {
            System.loadLibrary("svnapi");
            System.loadLibrary("anyofficesdk");
        } catch (UnsatisfiedLinkError err) {
            Log.e("SDKBaseActivity", "static block: java.lang.UnsatisfiedLinkError");
        }
    }

    /**
     * Created lazily by forReLogin and nulled by stopTimer, so a null value means no touch timer
     * is running.
     */
    private Timer mTouchTimer;

    private TouchTask mTouchTask;

    private final BaseTextWatcher mTextWatcher = new BaseTextWatcher();

    /**
     * Static and created once by the first onCreate, which runs on the main thread. Runnables
     * posted through it therefore run on the main thread.
     */
    private static Handler myHandle;

    /**
     * Held weakly so a finished activity can still be garbage collected. Readers must handle both
     * a null reference and a cleared one.
     */
    private static WeakReference<Activity> mTopActivity;

    private String isConfigGestureTp;

    /**
     * Shared by all SDKBaseActivity instances: the wall-clock time in milliseconds of the latest
     * counted user input.
     */
    private static long lastTouchTimer = 0;

    /**
     * Per-instance value of lastTouchTimer as seen by the previous TouchTask run. It is used to
     * detect whether any input happened between runs.
     */
    private long timetmp = 0;

    /**
     * Set true by the first TouchTask run and cleared on stop or pause. It keeps forReLogin from
     * starting a second timer.
     */
    private boolean touchTimerStatus;
    private int runningStatus = BACKGROUND;

    public SDKBaseActivity(){
        super();
        isConfigGestureTp = "0";
        touchTimerStatus = false;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    private void forReLogin() {
        // Policy value "2" overrides the per-app gesture flag. Otherwise the flag loaded in
        // onResume must be "1". In both cases no refresh happens when isStartTimer is set.
        boolean isNeedReLogin = false;
        String isOpenLockScreenPolicyTp = KeySpace.getGroupItemPrivate("GESTURE", "isOpenLockScreenPolicy");
        if ("2".equals(isOpenLockScreenPolicyTp)) {
            if (!isStartTimer) {
                isNeedReLogin = true;
            }
        } else if ("1".equals(isConfigGestureTp) && !isStartTimer) {
            isNeedReLogin = true;
        }

        if (!isNeedReLogin) {
            return;
        }
        // The timestamp is recorded on every qualifying input even while a timer is already
        // running. The running task picks it up on its next pass.
        lastTouchTimer = System.currentTimeMillis();

        if (null == mTouchTimer && !touchTimerStatus) {
            mTouchTimer = new Timer();
            mTouchTask = new TouchTask();
            // The timer is first due 10 ms later with a 100 ms period. Each run sleeps 5 s on the
            // timer's single thread, though, so runs actually happen about every five seconds.
            mTouchTimer.schedule(mTouchTask, 10, 100);
        }
    }

    public class TouchTask extends TimerTask {

        @Override
        public void run() {
            touchTimerStatus = true;
            // 判断提供给超时计时器的时间与记录中的值是否一致
            long ltmp = 0;
            String timetmpTp = KeySpace.getGroupItemPrivate("GESTURE", "lockstart");
            if ((timetmpTp != null) && (timetmpTp.matches("\\d+"))) {
                ltmp = Long.parseLong(timetmpTp);
            }
            // Write only if input arrived since the last run and the stored value is older.
            // Example: timetmp=0, lastTouchTimer=1000 and stored 500 store 1000. If the next run
            // still sees lastTouchTimer=1000, then 1000 > 1000 fails, the timer stops, and the
            // next input starts a fresh one.
            if ((lastTouchTimer > timetmp) && (ltmp < lastTouchTimer)) {
                KeySpace.setGroupItemPrivate("GESTURE", "lockstart", String.valueOf(lastTouchTimer));
            } else {
                stopTimer(STOPTOCHTIMER);
                touchTimerStatus = false;
            }
            // Remembers what this run saw, so the next run can tell whether lastTouchTimer moved
            // in between.
            timetmp = lastTouchTimer;
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                Log.e("GestureManager", "sleep. " + e.getMessage());
            }
        }
    }

    public class LockTask extends TimerTask {

        @Override
        public void run() {
            Log.i("GestureManager", "go on task");
            long currentTime = System.currentTimeMillis();
            String lockstartTp = KeySpace.getGroupItemPrivate("GESTURE", "lockstart");
            if ((lockstartTp != null) && (lockstartTp.matches("\\d+"))) {
                currentTime = Long.parseLong(lockstartTp);
            } else {
                KeySpace.setGroupItemPrivate("GESTURE", "lockstart", String.valueOf(currentTime));
            }
            if (currentTime < lastTouchTimer) {
                currentTime = lastTouchTimer;
            }
            long intCmp = System.currentTimeMillis() - currentTime;
            Log.i("GestureManager", "go compare time " + intCmp + " currentTime " + System.currentTimeMillis());

            long locktimeCmp = Long.parseLong(DEFAULT_LOCKTIME);
            String lockTimeTp = KeySpace.getGroupItemPrivate("GESTURE", "lockTime");
            if (null == lockTimeTp) {
                KeySpace.setGroupItemPrivate("GESTURE", "lockTime", DEFAULT_LOCKTIME);
                lockTimeTp = DEFAULT_LOCKTIME;
            }
            Log.i("GestureManager", "lockTime" + lockTimeTp);
            if (lockTimeTp.matches("\\d+")) {
                locktimeCmp = Long.parseLong(lockTimeTp);
            }
            if (intCmp > locktimeCmp && null != mTopActivity) {
                Log.e("GestureManager", "time > locktimeCmp" + " && " + "null != myTopActivity");
                return;
            }

            try {
                Thread.sleep(locktimeCmp - intCmp);
            } catch (InterruptedException e) {
                Log.e("GestureManager", "Task sleep failde with InterruptedException " + e.getMessage());
            }
        }
    }


    /**
     * 压入子View控件进行编辑框的触屏事件监听
     *
     * @param containerView View
     */
    private void getEditText(ViewGroup containerView) {
        if (null == containerView) {
            return;
        }
        int childCount = containerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = containerView.getChildAt(i);
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                BaseTextWatcher btw = mTextWatcher;
                // The watcher is removed before it is added because onResume runs this on every
                // resume. Without the removal the same field would collect duplicate listeners.
                et.removeTextChangedListener(btw);
                et.addTextChangedListener(btw);
            } else if (view instanceof ViewGroup) {
                // Recurses into nested layouts so EditTexts at any depth are covered.
                getEditText((ViewGroup) view);
            } else {
                Log.i("GestureManager", "view is null");
            }
        }
    }

    /**
     * 获取Activity的根节点View
     *
     * @return 根节点view
     */
    private View getRootView() {
        // First child of the content frame, that is, the layout passed to setContentView.
        // getEditText tolerates a null result.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Activity getmTopActivity() {
        if (null == mTopActivity) {
            return null;
        } else {
            return mTopActivity.get();
        }
    }

    public static void refreshPolicy() {
        Log.i("SDK", "refresh policy");
        // Before any SDKBaseActivity has been created there is no handler, so the refresh is
        // silently skipped.
        if (myHandle == null) {
            return;
        }
        myHandle.post(new Runnable() {
            public void run() {
                shouldDisableScreenShot();
            }
        });
    }

    public static void setmTopActivity(Activity myActivity) {
        mTopActivity = new WeakReference<Activity>(myActivity);
    }

    private static synchronized void shouldDisableScreenShot() {
        // When the host app supplies its own screenshot callback, that callback is applied in
        // onCreate instead, and the SDK policy is never enforced here.
        if (SDKContext.getInstance().getOption().activityScreenShotCallback != null) {
            return;
        }

        if (mTopActivity == null) {
            return;
        }
        if (mTopActivity.get() == null) {
            return;
        }
        try {
            // The policy is re-evaluated on every call. An unauthenticated user leaves the
            // window's screenshot state unchanged and is only logged.
            if (SDKPolicy.getInstance().shouldDisableScreenShot()) {
                SDKScreenShot.disableScreenShot(mTopActivity.get());
            } else {
                SDKScreenShot.ableScreenShot(mTopActivity.get());
            }
        } catch (UserNotAuthenticatedException no) {
            Log.i("SDK", "shouldDisableScreenShot " + no.getMessage());
        }
    }

    public class BaseTextWatcher implements TextWatcher {
        private BaseTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing counts as user activity in the same way as touches and key presses.
            forReLogin();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstancState) {
        super.onCreate(savedInstancState);
        // Reset for each new instance, so a stale flag cannot block the first timer.
        touchTimerStatus = false;
        if (myHandle == null) {
            myHandle = new Handler();
        }
        if (isImmerse) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Alpha 0 returns immerseColor unchanged, so the status bar uses exactly the
            // configured color.
            getWindow().setStatusBarColor(calculateStatusBarColor(Color.parseColor(immerseColor), 0));
        }
        IBaseActivityScreenShotCallback screenShotCallback = SDKContext.getInstance().getOption().activityScreenShotCallback;
        if (screenShotCallback != null) {
            screenShotCallback.setScreenShot(this);
        }

    }

    public static synchronized void setImmerseStatusBarColor(boolean isimm, String color) {
        // Static state read only in onCreate, so the change applies only to activities created
        // afterwards. A null color keeps the previous one.
        isImmerse = isimm;
        if (color != null) {
            immerseColor = color;
        }
    }

    public static int calculateStatusBarColor(int color, int statusBarAlpha) {
        if (statusBarAlpha == 0) {
            return color;
        }
        // Darkens each channel by 1 - alpha/255 with rounding and forces full opacity. Example:
        // channel 52 with alpha 51 gives a factor of 0.8, and 52*0.8+0.5 = 42.1 becomes 42.
        float alpha = 1 - statusBarAlpha / 255f;
        int red = (int) ((color >> 16 & 0xff) * alpha + 0.5);
        int green = (int) ((color >> 8 & 0xff) * alpha + 0.5);
        int blue = (int) ((color & 0xff) * alpha + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        long lockStart = 0;
        String lockstartTp = KeySpace.getGroupItemPrivate("GESTURE", "lockstart");
        if ((lockstartTp != null) && (lockstartTp.matches("\\d+"))) {
            lockStart = Long.parseLong(lockstartTp);
        }
        // Persists the latest input time on destroy, in case the touch task had not yet written
        // it. An older or equal stored value is left alone.
        if (lastTouchTimer != 0 && lockStart < lastTouchTimer) {
            KeySpace.setGroupItemPrivate("GESTURE", "lockstart", String.valueOf(lastTouchTimer));
        }

        stopTimer(STOPLOCKTIMER);
        stopTimer(STOPTOCHTIMER);
    }

    @Override
    public void onPause() {
        super.onPause();
        setRunningStatus(BACKGROUND);
        stopTimer(STOPLOCKTIMER);
        stopTimer(STOPTOCHTIMER);
        // Cleared here because the task was cancelled above and can no longer reset it. This lets
        // input after resume start a new timer.
        touchTimerStatus = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        setRunningStatus(FOREGROUND);
        getEditText((ViewGroup) getRootView());
        String hasAppOpenLockActivityTP = KeySpace.getGroupItemPrivate("GESTURE", "hasAppOpenLockActivity");
        // Reloaded on each resume, so a gesture setting changed while the activity was in the
        // background takes effect before the next input.
        isConfigGestureTp = KeySpace.getGroupItemPrivate("GESTURE", "isConfigGesture");
        Log.e("GestureManager", "SDKBaseActivity");
        Log.i("GestureManager", "hasAppOpenLockActivity" + hasAppOpenLockActivityTP);
        Log.i("GestureManager", "isConfigGesture" + isConfigGestureTp);
        Log.i("GestureManager", "This Activity need to Lock Screen or not:" + isStartTimer);

        // Registered before the policy is applied, because shouldDisableScreenShot acts on the top
        // activity rather than on this.
        SDKBaseActivity.setmTopActivity(this);
        shouldDisableScreenShot();
    }

    private void stopTimer(int state) {
        // Only the touch timer and task are cancelled, and both references are nulled so
        // forReLogin can create new ones.
        if (state == STOPTOCHTIMER) {
            if (null != mTouchTimer) {
                mTouchTimer.cancel();
                mTouchTimer = null;
            }
            if (null != mTouchTask) {
                mTouchTask.cancel();
                mTouchTask = null;
            }
        } else {
            Log.i("GestureManager", "can not stopTimer");
        }
    }

    /**
     * Activity分发按键
     *
     * @param event 按键事件类
     * @return 是否处理按键事件
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // 键值308的按键事件不分发
        if (308 == keyCode) {
            // Returning here also skips forReLogin, so this key never counts as user activity.
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP || event.getAction() == KeyEvent.ACTION_DOWN) {
            // Both the down and the up of one key press refresh the timestamp. The second call
            // only moves it forward.
            forReLogin();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 手指抬起或触摸到窗口外时刷新锁屏计时
     *
     * @param ev motion事件对象
     * @return 是否处理motion事件
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            forReLogin();
        }
        // The event is always passed on, whether or not it counted as activity.
        return super.dispatchTouchEvent(ev);
    }
}
