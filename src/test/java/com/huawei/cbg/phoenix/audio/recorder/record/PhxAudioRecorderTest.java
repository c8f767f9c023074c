/*
 * Initialises PhX, starts a plain activity, grants the audio recording permission and makes the
 * shadow audio manager refuse the next focus request. Starting a recording then reports through a
 * listener that logs each callback by name. The expected log holds only a failure with code
 * 441000, so neither start nor finish fires when focus is denied.
 */
package com.huawei.cbg.phoenix.audio.recorder.record;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioRecorderListener;
import com.huawei.cbg.phoenix.audio.recorder.utils.PhxAudioUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorder tells its listener how a recording request ended.
 */
@RunWith(RobolectricTestRunner.class)
public class PhxAudioRecorderTest {
    @Test
    public void deniedAudioFocusFailsTheRecording() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting the permission rules it out as a cause, leaving the focus refusal as the case
        // under test.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The refusal is set on the audio manager that PhxAudioUtils hands out.
        Shadows.shadowOf(PhxAudioUtils.getAudioManager()).setNextFocusRequestResponse(
                AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        List<String> seen = new ArrayList<>();
        new PhxAudioRecorder().start(activity, new PhxRecordConfig(), new PhxAudioRecorderListener() {
            @Override
            public void onStart() {
                seen.add("start");
            }

            @Override
            public void onFinish(File path, long duration) {
                seen.add("finish");
            }

            @Override
            public void onFailed(int code, String msg) {
                seen.add("failed " + code);
            }

            @Override
            public void onRecording(int volumeLevel) {
            }
        });
        // The failure is delivered before start returns, since the log is checked right after the
        // call.
        assertEquals(List.of("failed 441000"), seen);
    }
}
