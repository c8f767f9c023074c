/*
 * Replaces the player with a recorder and drives one video view through start, prepared, pause on
 * leaving the screen, and release. It checks the view's state after each step and the exact order
 * of player calls at the end.
 */
package com.huawei.cit.widget.imagepicker.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The video view's job: start prepares the source, the player's onPrepared starts playback,
 * leaving the screen pauses it and releasing stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class StdVideoViewTest {
    /** Records what the view asks of the player. */
    private static class RecordingPlayer extends MediaInterface {
        /**
         * Calls in the order the view made them; prepare also records the data source url the view
         * handed over.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void prepare() { calls.add("prepare " + jzDataSource.url); }
        @Override public void release() { calls.add("release"); }
        @Override public long getCurrentPosition() { return 0; }
        @Override public long getDuration() { return 0; }
        @Override public void setVolume(float leftVolume, float rightVolume) { }
        @Override public void pause() { calls.add("pause"); }
        @Override public boolean isPlaying() { return false; }
        @Override public void start() { calls.add("start"); }
        @Override public void seekTo(long time) { }
        @Override public void setSurface(Surface surface) { }
        @Override public void setSpeed(float speed) { }
    }

    @Test
    public void startPlayPauseRelease() {
        RecordingPlayer player = new RecordingPlayer();
        // setMediaInterface is static, so the recorder serves the view created next.
        BaseVideoView.setMediaInterface(player);
        StdVideoView view = new StdVideoView(RuntimeEnvironment.getApplication());
        view.setUp(new DataSource("/sdcard/clip.mp4"), BaseVideoView.SCREEN_NORMAL);

        view.startVideo();
        // Called directly in place of the player's prepared callback.
        view.onPrepared();
        assertEquals(BaseVideoView.STATE_PLAYING, view.getState());

        BaseVideoView.goOnPlayOnPause();
        assertEquals(BaseVideoView.STATE_PAUSE, view.getState());
        assertFalse(BaseVideoView.backPress());

        BaseVideoView.releaseAllVideos();
        // Exactly one call of each kind: goOnPlayOnPause paused once and releaseAllVideos released
        // once, and the view is back in its normal state.
        assertEquals(List.of("prepare /sdcard/clip.mp4", "start", "pause", "release"), player.calls);
        assertEquals(BaseVideoView.STATE_NORMAL, view.getState());
    }
}
