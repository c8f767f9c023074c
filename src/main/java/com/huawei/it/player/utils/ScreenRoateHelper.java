/*
 * Readings flow from OrientationSensorListener to mHandler as ROTATE messages carrying an angle
 * from 0 to 359, and orientationChange matches that angle against four narrow bands. isPortrait
 * and isReverse hold the last reported state, and callbacks fire only when that state changes.
 * Sensing is started when the first Callback is registered and stopped when the last is removed.
 * RotationObserver and lockScreen switch it on and off in between. During a toggleScreen session,
 * isHandCtrl keeps listener unregistered until ManualOrientationSensorListener sees the device
 * reach the chosen orientation.
 */
package com.huawei.it.player.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns accelerometer readings into portrait/landscape changes for the registered callbacks,
 * following the system auto-rotate setting and the lock flag. listener drives the callbacks.
 * manualListener only runs after toggleScreen, and it hands control back once the device matches
 * the manual choice.
 */
public class ScreenRoateHelper {
    private static final String TAG = ScreenRoateHelper.class.getSimpleName();
    private SensorManager sensorManager;
    private OrientationSensorListener listener;
    private Sensor sensor;
    private SensorManager manualSensorManager;
    private ManualOrientationSensorListener manualListener;
    private Sensor manualSensor;
    /**
     * Mirrors the system auto-rotate setting: it is read once in the constructor, then refreshed
     * by RotationObserver.onChange.
     */
    private boolean isAutoRoate;
    private RotationObserver mRotationObserver;
    /**
     * Set only by lockScreen. While true, regScreenRoate, the observer and toggleScreen register
     * no listener.
     */
    private boolean isLock;
    /**
     * True from toggleScreen until manualListener hands sensing back to listener.
     * changePortraitListener and changeLandListener check it before handing back.
     */
    private boolean isHandCtrl;

    /**
     * Last state reported to callbacks. It starts as upright portrait, so a first upright reading
     * notifies nobody.
     */
    private boolean isPortrait = true;
    private boolean isReverse;

    private static final int ROTATE_90 = 90;
    private static final int ROTATE_270 = 270;
    private static final int ROTATE_180 = 180;
    private static final int ROTATE_360 = 360;
    /**
     * Integer division makes the half-width CONER / HALF equal 7, so each band is an open
     * interval, e.g. 264..276 around 270.
     */
    private static final int CONER = 15;
    private static final int HALF = 2;
    private static final int SHAKE_THRESHOLD = 800;

    /**
     * Starting at -1 makes the first interval huge and its shake speed near zero. lastX/Y/Z hold
     * the last sample that passed the shake test.
     */
    private long lastUpdate = -1;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Message.what for orientation readings; handleMessage ignores any other value.
     */
    public static final int ROTATE = 888;

    public ScreenRoateHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor((Sensor.TYPE_ACCELEROMETER));
        // mHandler is a field initializer, which Java runs before this constructor body, so the
        // listener gets a non-null handler.
        listener = new OrientationSensorListener(mHandler);

        // Second accelerometer registration, active only between toggleScreen and the hand-back in
        // manualListener.
        manualSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manualSensor = manualSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        manualListener = new ManualOrientationSensorListener();

        // A missing setting defaults to 0, which counts as auto-rotate off.
        int accelerometerRotation = Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        isAutoRoate = accelerometerRotation == 1;

        // The no-argument Handler binds to the constructing thread's Looper, so onChange runs
        // there. The observer is not registered until the first regScreenRoate.
        mRotationObserver = new RotationObserver(new Handler(), context);
    }

    private List<Callback> callbacks = new ArrayList<>();
    /**
     * Bound to the constructing thread's Looper, so orientation messages are handled, and
     * callbacks invoked, on that thread. Messages that arrive while no callback is registered are
     * dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callbacks.isEmpty()) {
                return;
            }
            if (ROTATE == msg.what) {
                orientationChange(msg);
            }
        }

        private void orientationChange(Message msg) {
            int orientation = msg.arg1;
            if (orientation == OrientationSensorListener.ORIENTATION_UNKNOWN) {
                return;
            }
            // The four bands do not overlap, so at most one of these calls changes state. An angle
            // between bands, e.g. 45, changes nothing.
            frontPortrait(orientation);
            reversePortraitHandstand(orientation);
            frontLandscapeAnticlockwiseLandscape(orientation);
            reverseLandscapeClockwiseLandscape(orientation);
        }
    };

    /**
     * Turning the setting on re-registers listener unless locked. Turning it off stops both
     * listeners, ending any hand-control session's sensing.
     */
    public class RotationObserver extends ContentObserver {

        Context mContext;

        public RotationObserver(Handler handler, Context context) {
            super(handler);
            mContext = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int rotationStatus = android.provider.Settings.System.getInt(mContext.getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
            if (rotationStatus == 1) {
                isAutoRoate = true;
                if (!isLock) {
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                }
            } else {
                isAutoRoate = false;
                sensorManager.unregisterListener(listener);
                manualSensorManager.unregisterListener(manualListener);
            }
        }

        /**
         * Called from regScreenRoate for the first callback; stopObserver is called from
         * unRegScreenRoate and release.
         */
        public void startObserver() {
            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor
                    (Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mContext.getContentResolver().unregisterContentObserver(this);
        }
    }

    /**
     * Duplicates are kept, so a callback added twice is notified twice and needs two removals.
     * Only the change from empty to one entry starts the observer and, when auto-rotate is on and
     * unlocked, the sensor.
     */
    public void regScreenRoate(Callback callback) {
        if (callbacks.isEmpty()) {
            mRotationObserver.startObserver();
            if (isAutoRoate && !isLock) {
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        callbacks.add(callback);
    }

    public void unRegScreenRoate(Callback callback) {
        // Removes the first matching entry. Whenever the list is empty afterwards, even if the
        // callback was not in it, the observer and both listeners are stopped.
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            mRotationObserver.stopObserver();
            sensorManager.unregisterListener(listener);
            manualSensorManager.unregisterListener(manualListener);
        }
    }

    /**
     * Drops queued orientation messages so none reach callbacks after release. With no callbacks
     * the observer was either never started or already stopped, so only the sensors are
     * unregistered.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        sensorManager.unregisterListener(listener);
        manualSensorManager.unregisterListener(manualListener);
        if (callbacks.isEmpty()) {
            return;
        }
        callbacks.clear();
        mRotationObserver.stopObserver();
    }

    /**
     * Notifies in registration order. Every caller updates isPortrait and isReverse first, so a
     * callback reading the getters sees the new state.
     */
    private void chageScreen(boolean isPortrait, boolean isReverse) {
        for (Callback callback : callbacks) {
            callback.onScreenChange(isPortrait, isReverse);
        }
    }

    // Each orientation is accepted within CONER / HALF degrees of its exact angle
    private void frontPortrait(int orientation) {
        // Accepts 1..6 and 354..359; exactly 0 falls in neither range.
        if ((orientation > 0 && orientation < CONER / HALF) || (orientation > ROTATE_360 - CONER / HALF
                && orientation < ROTATE_360)) {
            // Fires only on a change, so a run of upright readings produces a single callback.
            if (!isPortrait || isReverse) {
                isPortrait = true;
                isReverse = false;
                chageScreen(true, false);
            }
        }
    }

    private void reversePortraitHandstand(int orientation) {
        // Accepts 174..186, the upside-down position.
        if (orientation > ROTATE_180 - CONER / HALF && orientation < ROTATE_180 + CONER / HALF) {
            if (!isPortrait || !isReverse) {
                isPortrait = true;
                isReverse = true;
                chageScreen(true, true);
            }
        }
    }

    private void frontLandscapeAnticlockwiseLandscape(int orientation) {
        // Accepts 264..276 and reports landscape with isReverse false.
        if (isZhengHengNiHeng(orientation)) {
            if (isPortrait || isReverse) {
                isPortrait = false;
                isReverse = false;
                chageScreen(false, false);
            }
        }
    }

    private void reverseLandscapeClockwiseLandscape(int orientation) {
        // Accepts 84..96 and reports landscape with isReverse true.
        if (isNiHengShunHeng(orientation)) {
            if (isPortrait || !isReverse) {
                isPortrait = false;
                isReverse = true;
                chageScreen(false, true);
            }
        }
    }

    /**
     * Turns each accelerometer event into an angle from 0 to 359 and posts it to rotateHandler.
     * Readings that look like shaking, or like a device lying flat, are dropped.
     */
    public class OrientationSensorListener implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int DATA_X = 0;
        private static final int DATA_Y = 1;
        private static final int DATA_Z = 2;
        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float x;
            float y;
            float z;
            long cur = System.currentTimeMillis();
            long timeInterval = cur - lastUpdate;
            // The shake test runs at most once per 100 ms. Readings in between skip it and still
            // go on to the angle calculation.
            if (timeInterval > 100) {
                lastUpdate = cur;
                x = values[DATA_X];
                y = values[DATA_Y];
                z = values[DATA_Z];
                // Ignore readings while the device is being shaken
                float v = Math.abs(x + y + z - lastX - lastY - lastZ) / timeInterval * 10000;
                if (v > SHAKE_THRESHOLD) {
                    return;
                }
                lastX = x;
                lastY = y;
                lastZ = z;
            }
            // Negated so that an upright device, with raw values about 0, 9.8, 0, gives y = -9.8.
            x = -values[DATA_X];
            y = -values[DATA_Y];
            z = -values[DATA_Z];
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                // Upright: atan2(9.8, 0) is 90 degrees, giving 0. A raw x of 9.8 with y 0 gives
                // atan2(0, -9.8) = 180, so -90, which normalizes to 270.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= ROTATE_360) {
                    orientation -= ROTATE_360;
                }
                while (orientation < 0) {
                    orientation += ROTATE_360;
                }
            }
            if (orientation < 0) {
                return;
            }
            if (rotateHandler != null) {
                // arg1 carries the angle, which orientationChange reads back.
                rotateHandler.obtainMessage(ROTATE, orientation, 0).sendToTarget();
            }
        }
    }

    /**
     * True for 264..276; used by both the main and the manual listener.
     */
    private boolean isZhengHengNiHeng(int angle) {
        return angle > ROTATE_270 - CONER / HALF && angle < ROTATE_270 + CONER / HALF;
    }

    /**
     * True for 84..96; used by both the main and the manual listener.
     */
    private boolean isNiHengShunHeng(int angle) {
        return angle > ROTATE_90 - CONER / HALF && angle < ROTATE_90 + CONER / HALF;
    }

    /**
     * (true, false) means near 0, (true, true) near 180, (false, false) near 270 and (false, true)
     * near 90. toggleScreen always reports isReverse false.
     */
    public interface Callback {
        void onScreenChange(boolean isPortrait, boolean isReverse);
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public boolean isReverse() {
        return isReverse;
    }

    /**
     * Does not notify callbacks or change isPortrait, isReverse or isHandCtrl. Unlocking
     * re-registers only the main listener.
     */
    public void lockScreen(boolean isLock) {
        this.isLock = isLock;
        if (isLock) {
            sensorManager.unregisterListener(listener);
            manualSensorManager.unregisterListener(manualListener);
        } else if (isAutoRoate) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * The argument is the current orientation; the screen switches to the other one, never
     * reversed. With auto-rotate on and unlocked, sensing moves to manualListener so the main
     * listener does not flip the screen straight back.
     */
    public void toggleScreen(boolean isPortrait) {
        // With auto-rotate off, or while locked, no sensor registration changes and the switch is
        // purely manual.
        if (isAutoRoate && !isLock) {
            isHandCtrl = true;
            sensorManager.unregisterListener(listener);
            manualSensorManager.registerListener(manualListener, manualSensor, SensorManager.SENSOR_DELAY_UI);
        }

        // isReverse is cleared here.
        this.isReverse = false;
        // Example: toggleScreen(true) stores landscape and reports (false, false). manualListener
        // then waits for 84..96 or 264..276 before restoring listener, which reports (false, true)
        // only if it next sees 84..96.
        if (isPortrait) {
            this.isPortrait = false;
            chageScreen(false, false);
        } else {
            this.isPortrait = true;
            chageScreen(true, false);
        }
    }

    /**
     * Computes the same angle as OrientationSensorListener but without the shake filter or the
     * handler. It only decides when to hand sensing back to listener and never notifies callbacks.
     */
    public class ManualOrientationSensorListener implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int DATA_X = 0;
        private static final int DATA_Y = 1;
        private static final int DATA_Z = 2;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float x = -values[DATA_X];
            float y = -values[DATA_Y];
            float z = -values[DATA_Z];
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= ROTATE_360) {
                    orientation -= ROTATE_360;
                }
                while (orientation < 0) {
                    orientation += ROTATE_360;
                }
            }
            if (orientation < 0) {
                return;
            }
            changeListener(orientation);
        }

        private void changeListener(int orientation) {
            // Portrait bands are 1..6, 354..359 and 174..186; landscape bands are 264..276 and
            // 84..96. Angles outside them keep the manual listener active.
            if (orientation > (0) && orientation < CONER / HALF
                    || (orientation > ROTATE_360 - CONER / HALF && orientation < ROTATE_360)) {
                changePortraitListener();
            } else if (isNiShuPhoneLi(orientation)) {
                changePortraitListener();
            } else if (isZhengHengNiHeng(orientation)) {
                changeLandListener();
            } else if (isNiHengShunHeng(orientation)) {
                changeLandListener();
            }
        }

        private void changePortraitListener() {
            // The main listener returns only once the device physically reaches the manually
            // chosen orientation. Until then, manualListener stays active.
            if (isHandCtrl && isPortrait) {
                isHandCtrl = false;
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                manualSensorManager.unregisterListener(manualListener);
            }
        }

        private void changeLandListener() {
            // Mirror of changePortraitListener: hands back once the device reaches a landscape
            // band after a manual switch to landscape.
            if (isHandCtrl && !isPortrait) {
                isHandCtrl = false;
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                manualSensorManager.unregisterListener(manualListener);
            }
        }

        /**
         * True for 174..186.
         */
        private boolean isNiShuPhoneLi(int angle) {
            return angle > ROTATE_180 - CONER / HALF && angle < ROTATE_180 + CONER / HALF;
        }
    }
}
