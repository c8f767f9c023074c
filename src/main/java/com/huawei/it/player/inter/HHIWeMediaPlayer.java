package com.huawei.it.player.inter;

import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.widget.HHWeVideoView;

import java.util.HashMap;
import java.util.List;

/**
 * The media player the audio and video components drive: a play list with a play mode, speed,
 * timed close and the listeners that hear its state. Times are in milliseconds.
 */
public interface HHIWeMediaPlayer {
    /**
     * The player's states.
     */
    enum HHWeMediaPlayerState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR, RELEASED
    }

    /**
     * What the engine reports while playing.
     */
    enum HHWeMediaPlayerInfo {
        BUFFERING_START, BUFFERING_END, RENDERING_START, OTHER
    }

    /**
     * What follows the end of an item: the next one (list loop), the same one again (single
     * loop), nothing (single close), or any one (random loop).
     */
    enum PlayModel {
        PLAY_MODE_LIST_LOOP, PLAY_MODE_SINGLE_LOOP, PLAY_MODE_SINGLE_CLOSE, PLAY_MODE_RANDOM_LOOP
    }

    /**
     * Hears the engine.
     */
    interface HHIWeMediaPlayerListener {
        void onPlayerStateChanged(HHWeMediaPlayerState state);

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onInfoListener(HHWeMediaPlayerInfo info, int extra);

        void onFail(int what, int extra);

        void onVideoSizeChange(int width, int height);

        void onTimeUpdate(int currentTime, int totalTime);
    }

    /**
     * Hears play mode and current item changes.
     */
    interface PlayModelChangeListener {
        void onPlayModelListener(PlayModel playModel);

        void onPlayMediaChangeListener(int index, HHMediaBean bean);
    }

    /**
     * The audio component's buttons that its host handles.
     */
    interface OnAudioControlListener {
        void onBackClick();
    }

    /**
     * The video component's buttons that its host handles.
     */
    interface OnVideoControlListener {
        void onBackClick();

        void onLandClick();
    }

    void destory();

    int getCloseAudioTime();

    int getCurPlayIndex();

    PlayModel getCurPlayMode();

    int getCurrentTime();

    List<HHMediaBean> getMediaList();

    HHWeMediaPlayerState getMediaStatus();

    void getScreenImage(HHWeVideoView.IScreenImageCallBack imageCallBack);

    float getSpeed();

    int getTotalTime();

    boolean isPlaying();

    void pause();

    void play();

    void playByIndex(int playIndex, int seek);

    void playNext();

    void playPrevious();

    void refresh();

    void reset();

    void seek(int currentTime);

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setMediaList(List<HHMediaBean> mediaList);

    void setOnMediaPlayerListener(HHIWeMediaPlayerListener mediaPlayerListener);

    void setOnlyAudio(boolean onlyAudio);

    void setPlayModel(PlayModel playModel);

    void setPlayModelChangeListener(PlayModelChangeListener playModelChangeListener);

    void setPublicHeaders(HashMap<String, String> headers);

    void setSpeed(float speed);

    /**
     * @param timeSeconds -1 off, 0 at the end of the current item, else after that many seconds
     */
    void setTimedClosePlayer(int timeSeconds);

    void stop();

    void switchPlayMode();
}
