/*
 * Stand-in for ExoPlayer 2.17's SimpleExoPlayer (not served). It decodes and shows nothing: it
 * keeps the player's state (media item, play-when-ready, position against the clock, volume,
 * speed, repeat mode, device mute) and tells its listeners of each change, on the main looper;
 * a ready media item reports one track.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that plays nothing but keeps its state and listeners.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaItem mediaItem;
    private MediaItem tracksReportedFor;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private long positionMs;
    private long playingSinceMs = -1;
    private float volume = 1f;
    private boolean deviceMuted;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;

    /**
     * The builder's track selector, load control and bandwidth meter are ignored, whereas
     * ExoPlayer plays with them.
     */
    SimpleExoPlayer(ExoPlayer.Builder builder) {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        // Analytics listeners are kept but never called, so no first-frame or format event
        // arrives, unlike ExoPlayer.
        analyticsListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        positionMs = 0;
        playingSinceMs = -1;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaItem(mediaSource.getMediaItem());
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void prepare() {
        // With no media item this does nothing, whereas ExoPlayer ends in STATE_ENDED; otherwise
        // READY follows on the next main-looper turn.
        if (released || mediaItem == null || state != STATE_IDLE) {
            return;
        }
        boolean wasPlaying = isPlaying();
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (!released && state == STATE_BUFFERING) {
                setState(STATE_READY);
                tracksChanged();
                if (isPlaying() != wasPlaying) {
                    playingChanged();
                }
            }
        });
    }

    private void setState(int newState) {
        if (state != newState) {
            positionMs = getCurrentPosition();
            playingSinceMs = newState == STATE_READY && playWhenReady ? SystemClock.elapsedRealtime() : -1;
            state = newState;
            for (Listener l : listeners) {
                l.onPlaybackStateChanged(newState);
            }
        }
    }

    /**
     * Once per media item, when it is ready: its one track, of a bit rate the stand-in cannot
     * know since it decodes nothing (-1, ExoPlayer's "no value").
     */
    private void tracksChanged() {
        if (tracksReportedFor == mediaItem) {
            return;
        }
        tracksReportedFor = mediaItem;
        TracksInfo tracks = new TracksInfo(Collections.singletonList(
                new TracksInfo.TrackGroupInfo(new TrackGroup(new Format(-1)))));
        for (Listener l : listeners) {
            l.onTracksInfoChanged(tracks);
        }
    }

    private void playingChanged() {
        boolean playing = isPlaying();
        for (Listener l : listeners) {
            l.onIsPlayingChanged(playing);
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady || released) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        playingSinceMs = playWhenReady && state == STATE_READY ? SystemClock.elapsedRealtime() : -1;
        for (Listener l : listeners) {
            l.onPlayWhenReadyChanged(playWhenReady, 1);
        }
        if (state == STATE_READY) {
            playingChanged();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        setState(STATE_IDLE);
        if (wasPlaying) {
            playingChanged();
        }
    }

    @Override
    public void release() {
        released = true;
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
        playingSinceMs = -1;
        listeners.clear();
        analyticsListeners.clear();
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        playingSinceMs = isPlaying() ? SystemClock.elapsedRealtime() : -1;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_BUFFERING;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /** Nothing is read or decoded, so playback never fails. */
    @Override
    public PlaybackException getPlayerError() {
        return null;
    }

    @Override
    public long getCurrentPosition() {
        if (playingSinceMs < 0) {
            return positionMs;
        }
        // Position grows with the clock without end, so the stub never reaches STATE_ENDED or
        // repeats, unlike ExoPlayer.
        return positionMs + (long) ((SystemClock.elapsedRealtime() - playingSinceMs) * parameters.speed);
    }

    /** No media is decoded, so the length is never known. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getBufferedPosition() {
        // Nothing is buffered ahead here, whereas ExoPlayer reports how far loading has got.
        return getCurrentPosition();
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        deviceMuted = muted;
    }

    @Override
    public boolean isDeviceMuted() {
        return deviceMuted;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        for (Listener l : listeners) {
            l.onVolumeChanged(this.volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // No listener is told, unlike ExoPlayer, which calls onRepeatModeChanged.
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        playingSinceMs = isPlaying() ? SystemClock.elapsedRealtime() : -1;
        parameters = playbackParameters;
        for (Listener l : listeners) {
            l.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public TracksInfo getCurrentTracksInfo() {
        // Always empty here, even after onTracksInfoChanged reported a track, whereas ExoPlayer
        // returns the current tracks.
        return TracksInfo.EMPTY;
    }
}
