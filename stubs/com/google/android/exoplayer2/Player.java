/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.Player (not served): the called members. */
package com.google.android.exoplayer2;

/**
 * A media player: its states and the listener it reports to.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Receives the player's changes. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onTracksInfoChanged(TracksInfo tracksInfo) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    /**
     * Only these methods exist in this stub, unlike the ExoPlayer Player, which declares many
     * more. Its Listener above likewise has more callbacks in the real library than the ones here.
     */
    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    boolean isLoading();

    int getPlaybackState();

    PlaybackException getPlayerError();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void setDeviceMuted(boolean muted);

    boolean isDeviceMuted();

    void setVolume(float volume);

    float getVolume();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    TracksInfo getCurrentTracksInfo();
}
