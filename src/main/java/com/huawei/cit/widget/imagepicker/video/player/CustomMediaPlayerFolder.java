/*
 * Backs the video views with one android.media.MediaPlayer at a time, made anew on each prepare.
 * The player's callbacks are not tied to a view. Each one looks up BaseVideoView's current video
 * at that moment and forwards to it, so a view released in between hears nothing. The surface is
 * held apart from the player, so it may arrive before or after prepare.
 */
package com.huawei.cit.widget.imagepicker.video.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import com.huawei.cit.widget.imagepicker.video.BaseVideoView;
import com.huawei.cit.widget.imagepicker.video.MediaInterface;

/**
 * The playback backend on the system MediaPlayer; it reports back to the current video view.
 */
public class CustomMediaPlayerFolder extends MediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;

    @Override
    public void prepare() {
        // The previous player is dropped first, so a second prepare never leaves two players
        // alive.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            // Reads the data source set on this interface before prepare, as startVideo does.
            mediaPlayer.setDataSource(jzDataSource.url);
            // A surface from an earlier onSurfaceTextureAvailable is attached now. One that comes
            // later is attached by setSurface.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // prepareAsync returns at once. onPrepared follows later, and the view then calls
            // start.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures take the same path as player errors, so the current view ends in
            // STATE_ERROR.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is cleared so every later player call is skipped, or returns 0 or false,
            // until the next prepare.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is kept even without a player, and it becomes null when the texture is
        // destroyed, so the next prepare always uses the latest surface.
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        BaseVideoView view = BaseVideoView.getCurrentVideo();
        if (view != null) {
            view.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        BaseVideoView view = BaseVideoView.getCurrentVideo();
        if (view != null) {
            view.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        BaseVideoView view = BaseVideoView.getCurrentVideo();
        if (view != null) {
            view.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        BaseVideoView view = BaseVideoView.getCurrentVideo();
        if (view != null) {
            view.onVideoSizeChanged(width, height);
        }
    }
}
