/*
 * Watches system volume broadcasts and reports the music stream's current level to one listener.
 * registerReceiver creates a PartnerVolumeBroadcastReceiver that holds a weak reference back to
 * this observer, and registers it on the given context for the volume-changed action. For a
 * matching STREAM_MUSIC broadcast, while the observer and its listener still exist, the receiver
 * reads the level through getCurrentMusicVolume and passes it on. unregisterReceiver removes the
 * receiver and drops the listener, so setVolumeChangeListener is needed again before a later
 * registration.
 */
package com.huawei.partner360library.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.huawei.cbg.phoenix.PhX;

import java.lang.ref.WeakReference;

/**
 * Volume monitoring
 */
public class PartnerVolumeChangeObserver {
    private static final String TAG = PartnerVolumeChangeObserver.class.getName();

    /**
     * Intent extra naming which audio stream a volume broadcast refers to; onReceive reads it with
     * -1 as the fallback.
     */
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * The same string feeds the IntentFilter in registerReceiver and the action check in
     * onReceive, so the two always agree.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private PartnerVolumeChangeListener mPartnerVolumeChangeListener;

    private Context mContext;

    private AudioManager mPartnerAudioManager;

    private PartnerVolumeBroadcastReceiver mPartnerVolumeBroadcastReceiver;

    /**
     * True from a registerReceiver call until a successful unregisterReceiver; it stops an
     * unregister of a receiver that was never registered.
     */
    private boolean mRegistered = false;

    /**
     * constructor
     *
     * @param context context
     */
    public PartnerVolumeChangeObserver(final Context context) {
        mContext = context;
        mPartnerAudioManager = (AudioManager)context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Current system sound volume
     *
     * @return volume value
     */
    public int getCurrentMusicVolume() {
        if (mPartnerAudioManager != null) {
            return mPartnerAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Negative sentinel meaning no AudioManager was obtained; onReceive skips the callback for
        // any value below zero.
        return -1;
    }

    /**
     * Max volume value obtained by the system
     *
     * @return volume value
     */
    public int getMaxMusicVolume() {
        // Fallback maximum, used only when the AudioManager could not be obtained.
        final int defaultVolume = 15;
        if (mPartnerAudioManager != null) {
            return mPartnerAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return defaultVolume;
    }

    /**
     * OnVolumeChangeListener
     *
     * @return PartnerVolumeChangeListener
     */
    public PartnerVolumeChangeListener getVolumeChangeListener() {
        return mPartnerVolumeChangeListener;
    }

    /**
     * Dynamically registers the volume change receiver
     */
    public void registerReceiver() {
        // Each call builds a fresh receiver and replaces the field; unregisterReceiver removes
        // only the one stored last.
        mPartnerVolumeBroadcastReceiver = new PartnerVolumeBroadcastReceiver(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(mPartnerVolumeBroadcastReceiver, intentFilter);
        mRegistered = true;
    }

    /**
     * Set up listeners
     *
     * @param partnerVolumeChangeListener PartnerVolumeChangeListener
     */
    public void setVolumeChangeListener(final PartnerVolumeChangeListener partnerVolumeChangeListener) {
        mPartnerVolumeChangeListener = partnerVolumeChangeListener;
    }

    /**
     * unregister receiver
     */
    public void unregisterReceiver() {
        if (mRegistered) {
            try {
                mContext.unregisterReceiver(mPartnerVolumeBroadcastReceiver);
                // The listener goes with the registration, so callers set it again after a later
                // registerReceiver.
                mPartnerVolumeChangeListener = null;
                mRegistered = false;
            } catch (Exception e) {
                // On failure the error is logged and mRegistered stays true, so a later call tries
                // the unregister again.
                PhX.log().e(TAG, e.getMessage());
            }
        }
    }

    /**
     * VolumeChangeListen
     */
    public interface PartnerVolumeChangeListener {
        /**
         * Sound volume change callback
         *
         * @param value the value of current volume
         */
        void onVolumeChanged(int value);
    }

    /**
     * VolumeBroadcastReceiver
     */
    public static class PartnerVolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * The weak reference stops the registered receiver from keeping the observer alive; once
         * the observer is collected, broadcasts are ignored.
         */
        private WeakReference<PartnerVolumeChangeObserver> mObserverWeakReference;

        public PartnerVolumeBroadcastReceiver(PartnerVolumeChangeObserver observer) {
            mObserverWeakReference = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!VOLUME_CHANGED_ACTION.equals(action)) {
                return;
            }
            // A missing extra yields -1, which never equals STREAM_MUSIC, so such broadcasts are
            // dropped along with those for other streams.
            final int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            if (streamType != AudioManager.STREAM_MUSIC) {
                return;
            }
            final PartnerVolumeChangeObserver observer = mObserverWeakReference.get();
            if (observer == null) {
                return;
            }
            final PartnerVolumeChangeListener listener = observer.getVolumeChangeListener();
            if (listener == null) {
                return;
            }
            // The level is read fresh from AudioManager rather than from the intent, so the
            // listener gets the music stream value at delivery time.
            final int value = observer.getCurrentMusicVolume();
            if (value < 0) {
                return;
            }
            listener.onVolumeChanged(value);
        }
    }
}
