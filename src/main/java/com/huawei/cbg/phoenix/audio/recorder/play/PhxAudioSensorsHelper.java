/*
 * Turns the screen off while audio plays and something is close to the proximity sensor, for the
 * lifecycle it observes. ON_CREATE registers a proximity listener, and ON_DESTROY unregisters it
 * and drops any wake lock. Each reading acquires a proximity screen-off wake lock when
 * PhxAudioManager reports playback and the reading is 0, and releases it on any other reading.
 */
package com.huawei.cbg.phoenix.audio.recorder.play;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.PhxAudioManager;

/**
 * 音频播放时，熄屏
 */
public class PhxAudioSensorsHelper implements LifecycleEventObserver {
    private final PowerManager powerManager;
    private final SensorManager sensorManager;
    private final Sensor sensor;

    /**
     * Created on the first near reading and set back to null on release, so a later near reading
     * builds a new one.
     */
    private PowerManager.WakeLock wakeLock;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only a reading of exactly 0 counts as near; any nonzero distance, or no playback,
            // counts as far.
            if (PhxAudioManager.getInstance().isPlaying() && event.values[0] == 0) {
                onNear();
            } else {
                onFar();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 构造函数
     */
    public PhxAudioSensorsHelper() {
        final Context context = PhX.getApplicationContext();
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * 注册传感器
     */
    private void registerSensor() {
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 获取唤醒锁
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "phx:audiorecorder:PhxAudioHelper");
        }

        // Each near reading acquires again with a 600000 ms (10 minute) timeout, so the lock ends
        // by itself if no far reading arrives.
        wakeLock.acquire(10 * 60 * 1000L);
    }

    /**
     * 接近
     */
    private void onNear() {
        acquireWakeLock();
    }

    /**
     * 远离
     */
    private void onFar() {
        releaseWakeLock();
    }

    /**
     * 释放唤醒锁
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting lets one release undo every acquire made by repeated
            // near readings.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 解注册传感器
     */
    private void unregisterSensor() {
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * 生命周期回调
     *
     * @param source 被监听者
     * @param event  生命周期
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            registerSensor();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Pairs with the ON_CREATE registration; the lock is also dropped so the screen is not
            // left held off after destruction.
            unregisterSensor();
            releaseWakeLock();
        }
    }
}
