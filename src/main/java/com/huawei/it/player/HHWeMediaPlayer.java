/*
 * Wraps one video view in a full-size frame layout and adds playlist handling on top of it: an
 * index into a media list, a play mode that decides what happens when an item finishes, merged
 * request headers and an optional sleep timer. Callbacks from the view flow through one internal
 * listener, which records the latest state, forwards every event to the caller's listener and, on
 * completion, picks the next item through playCompleted and playByIndex. The timer runs on a
 * main-looper handler and shares closeAudioTime and isCloseComplete with playCompleted.
 * setMediaList should come before setLoop or any play-by-index call, since both read the list at
 * call time.
 */
package com.huawei.it.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.player.utils.LogUtils;
import com.huawei.it.player.widget.HHWeVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构建媒体播放器
 * 播放列表
 * 单个字段
 */
public class HHWeMediaPlayer extends FrameLayout implements HHIWeMediaPlayer {
    private static final String TAG = HHWeMediaPlayer.class.getName();

    public HHWeMediaPlayer(@NonNull Context context) {
        this(context, null);
    }

    public HHWeMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HHWeMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor funnels here; field initializers run after super and before
     * initMediaPlayer, so the defaults below are already in place when the view is built.
     */
    public HHWeMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMediaPlayer(context);
    }

    private HHIWeMediaPlayerListener mediaPlayerListener;

    /**
     * 当前处于列表模式时，正在播放第几个音视频，
     * 当处于单个字段模式时，忽略当前属性
     */
    private int curPlayIndex = 0;
    /**
     * 当前处于那种播放模式
     */
    private PlayModel curPlayModel = PlayModel.PLAY_MODE_LIST_LOOP;
    /**
     * 当前播放的状态
     */
    private HHWeMediaPlayerState mCurrentState = HHWeMediaPlayerState.IDLE;
    /**
     * 播放列表
     */
    private List<HHMediaBean> mediaList;
    /**
     * 公共的Header
     */
    private HashMap<String, String> pubHeaders;
    /**
     * 核心播放器
     */
    private HHWeVideoView hhWeVideoView;


    /**
     * Set only by a zero-second timer; makes the next completion stop playback instead of
     * advancing, then clears itself.
     */
    private boolean isCloseComplete = false;
    /**
     * Seconds requested for the sleep timer, or -1 when none is pending; reset to -1 when the
     * timer fires or when a close-after-item completion is consumed.
     */
    private int closeAudioTime = -1;
    private PlayModelChangeListener playModelChangeListener;

    /**
     * Called once from the constructor: creates the main-looper handler, replaces any children
     * with one centered full-size video view and hooks its events.
     */
    private void initMediaPlayer(@NonNull Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        removeAllViews();
        this.mCurrentState = HHWeMediaPlayerState.IDLE;
        hhWeVideoView = new HHWeVideoView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        hhWeVideoView.setLayoutParams(lp);
        addView(hhWeVideoView);
        hhWeVideoView.setMediaPlayerListener(new HHIWeMediaPlayerListener() {
            // State is stored before the caller is told, and the caller hears COMPLETED before
            // playCompleted may start the next item.
            @Override
            public void onPlayerStateChanged(@NonNull HHWeMediaPlayerState state) {
                LogUtils.i(TAG, "HHWeMediaPlayer onPlayerStateChanged state ==> " + state);
                mCurrentState = state;
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onPlayerStateChanged(state);
                }
                if (state == HHWeMediaPlayerState.COMPLETED) {
                    playCompleted();
                }
            }

            // The remaining callbacks are forwarded unchanged and dropped while no caller listener
            // is set.
            @Override
            public void onBufferingUpdate(int percent) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onBufferingUpdate(percent);
                }
            }

            @Override
            public void onSeekComplete() {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onSeekComplete();
                }
            }

            @Override
            public void onInfoListener(HHWeMediaPlayerInfo infoCode, int extra) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onInfoListener(infoCode, extra);
                }
            }

            @Override
            public void onFail(int what, int extra) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onFail(what, extra);
                }
            }

            @Override
            public void onVideoSizeChange(int width, int height) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onVideoSizeChange(width, height);
                }
            }

            @Override
            public void onTimeUpdate(int currentTime, int totalTime) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onTimeUpdate(currentTime, totalTime);
                }
            }
        });
    }

    private Handler mHandler;
    /**
     * Fires on the main looper after the timer delay; it only pauses, and only if the view is
     * playing, so a paused or finished player is left as it is.
     */
    private final Runnable timedCloseTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "timedCloseTask");
            if (hhWeVideoView != null && hhWeVideoView.isPlaying()) {
                pause();
                LogUtils.i(TAG, "timedCloseTask paused");
            }
            closeAudioTime = -1;
        }
    };

    /**
     * Decides what follows a finished item. Example with three items in list loop: index 2 wraps
     * to 0, index 1 moves to 2; single loop keeps the index and replays it with seek 0; single
     * close leaves playback stopped.
     */
    private void playCompleted() {
        LogUtils.i(TAG, "HHWeMediaPlayer playCompleted curPlayMode = "
                + curPlayModel + ", curIndex = " + curPlayIndex);
        // A zero-second timer ends here: the completion is consumed, the flags reset and nothing
        // further plays.
        if (isCloseComplete) {
            closeAudioTime = -1;
            isCloseComplete = false;
            return;
        }
        if (mediaList == null || mediaList.isEmpty()) {
            LogUtils.e(TAG, "HHWeMediaPlayer playCompleted mediaList is empty");
            return;
        }
        switch (curPlayModel) {
            case PLAY_MODE_SINGLE_LOOP:
                break;
            //单个一次
            case PLAY_MODE_SINGLE_CLOSE:
                return;
            //列表模式下
            case PLAY_MODE_LIST_LOOP:
                // An index outside 0..size-1 matches neither branch and is passed on unchanged,
                // where playByIndex rejects it.
                if (curPlayIndex == (mediaList.size() - 1)) {
                    curPlayIndex = 0;
                } else if (curPlayIndex >= 0 && curPlayIndex < (mediaList.size() - 1)) {
                    ++curPlayIndex;
                }
                break;
            default:
                break;
        }
        LogUtils.i(TAG, "HHWeMediaPlayer playPrevious index ==> " + curPlayIndex);
        playByIndex(curPlayIndex, 0);
    }

    /**
     * Releases the view and cancels any pending timer; the media list, listeners and index are
     * kept.
     */
    @Override
    public void destory() {
        hhWeVideoView.release();
        mHandler.removeCallbacks(timedCloseTask);
        pubHeaders = null;
    }

    @Override
    public int getCloseAudioTime() {
        return closeAudioTime;
    }


    @Override
    public int getCurPlayIndex() {
        return curPlayIndex;
    }

    @Override
    public PlayModel getCurPlayMode() {
        return curPlayModel;
    }

    @Override
    public int getCurrentTime() {
        return hhWeVideoView.getCurrentPosition();
    }

    @Override
    public List<HHMediaBean> getMediaList() {
        return mediaList;
    }

    @Override
    public HHWeMediaPlayerState getMediaStatus() {
        return mCurrentState;
    }

    @Override
    public void getScreenImage(final HHWeVideoView.IScreenImageCallBack imageCallBack) {
        if (hhWeVideoView == null) {
            LogUtils.i(TAG, "getScreenImage hhWeVideoView is null");
            return;
        }
        hhWeVideoView.getScreenImage(imageCallBack);
    }

    @Override
    public float getSpeed() {
        if (hhWeVideoView == null) {
            LogUtils.i(TAG, "getSpeed hhWeVideoView is null");
            return 1.0f;
        }
        return hhWeVideoView.getSpeed();
    }

    @Override
    public int getTotalTime() {
        return hhWeVideoView.getDuration();
    }

    /**
     * True only for two or more items; setLoop reads this to choose between list loop and single
     * loop.
     */
    public boolean isMultipleMedia() {
        return mediaList != null && mediaList.size() > 1;
    }

    @Override
    public boolean isPlaying() {
        if (hhWeVideoView == null) {
            LogUtils.i(TAG, "isPlaying hhWeVideoView is null");
            return false;
        }
        return hhWeVideoView.isPlaying();
    }

    @Override
    public void pause() {
        hhWeVideoView.pause();
    }

    /**
     * Restarts through resetPlay from any terminal or idle state and resumes with start from
     * paused or prepared; other states, such as active playback, are left alone.
     */
    @Override
    public void play() {
        if (hhWeVideoView == null) {
            LogUtils.e(TAG, "play hhWeVideoView is null");
        }
        switch (mCurrentState) {
            case ERROR:
            case IDLE:
            case STOPPED:
            case COMPLETED:
            case RELEASED:
                LogUtils.i(TAG, "resetPlay mCurrentState ==>"
                        + mCurrentState);
                hhWeVideoView.resetPlay();
                break;
            case PAUSED:
            case PREPARED:
                LogUtils.i(TAG, "play mCurrentState ==>"
                        + mCurrentState);
                hhWeVideoView.start();
                break;
            default:
                break;
        }
    }

    /**
     * Rejects an empty list or an index outside the list without touching curPlayIndex; a null
     * bean at a valid index still moves curPlayIndex but plays nothing.
     */
    @Override
    public void playByIndex(int playIndex, int seek) {
        if (hhWeVideoView == null) {
            LogUtils.e(TAG, "HHWeMediaPlayer playByIndex hhWeVideoView is null");
            return;
        }
        if (mediaList == null || mediaList.isEmpty()) {
            LogUtils.e(TAG, "HHWeMediaPlayer playByIndex mediaList is empty");
            return;
        }
        if (playIndex < 0 || playIndex >= mediaList.size()) {
            return;
        }
        this.curPlayIndex = playIndex;
        LogUtils.i(TAG, "HHWeMediaPlayer playByIndex playIndex ==> " + this.curPlayIndex);
        HHMediaBean bean = mediaList.get(curPlayIndex);
        if (bean == null) {
            return;
        }
        // Forces auto play so the chosen item starts once loaded, whatever setAutoPlay set before.
        hhWeVideoView.setAutoPlay(true);
        // Public headers go in first so a bean's own header with the same key overrides them.
        Map<String, String> headersMap = new HashMap<String, String>();
        //添加公共Header
        if (pubHeaders != null) {
            headersMap.putAll(pubHeaders);
        }
        if (bean.getHeaders() != null) {
            headersMap.putAll(bean.getHeaders());
        }
        hhWeVideoView.setUrl(bean.getUrl(), seek, headersMap);
        // Reported only after the view has been given the new url.
        if (playModelChangeListener != null) {
            playModelChangeListener.onPlayMediaChangeListener(this.curPlayIndex, bean);
        }
    }

    /**
     * All three modes step through the list here, so manual skipping ignores single loop and
     * single close; with three items, index 2 goes to 0.
     */
    @Override
    public void playNext() {
        LogUtils.i(TAG, "HHWeMediaPlayer playNext curIndex ==> " + curPlayIndex);
        if (mediaList == null || mediaList.isEmpty()) {
            LogUtils.e(TAG, "HHWeMediaPlayer playNext mediaList is empty");
            return;
        }
        switch (curPlayModel) {
            case PLAY_MODE_SINGLE_LOOP:
            case PLAY_MODE_SINGLE_CLOSE:
            case PLAY_MODE_LIST_LOOP:
                if (curPlayIndex == (mediaList.size() - 1)) {
                    curPlayIndex = 0;
                } else if (curPlayIndex >= 0 && curPlayIndex < (mediaList.size() - 1)) {
                    ++curPlayIndex;
                }
                break;
            default:
                break;
        }
        LogUtils.i(TAG, "HHWeMediaPlayer playNext index ==> " + curPlayIndex);
        playByIndex(curPlayIndex, 0);
    }

    /**
     * Mirror of playNext: with three items, index 0 goes to 2 and index 2 to 1; an index past the
     * end is left for playByIndex to reject.
     */
    @Override
    public void playPrevious() {
        LogUtils.i(TAG, "HHWeMediaPlayer playPrevious curIndex ==> " + curPlayIndex);
        if (mediaList == null || mediaList.isEmpty()) {
            LogUtils.e(TAG, "HHWeMediaPlayer playPrevious mediaList is empty");
            return;
        }
        switch (curPlayModel) {
            case PLAY_MODE_SINGLE_LOOP:
            case PLAY_MODE_SINGLE_CLOSE:
            case PLAY_MODE_LIST_LOOP:
                if (curPlayIndex == 0) {
                    curPlayIndex = mediaList.size() - 1;
                } else if (curPlayIndex > 0 && curPlayIndex <= (mediaList.size() - 1)) {
                    --curPlayIndex;
                }
                break;
            default:
                break;
        }
        LogUtils.i(TAG, "HHWeMediaPlayer playPrevious index ==> " + curPlayIndex);
        playByIndex(curPlayIndex, 0);
    }

    @Override
    public void refresh() {
        hhWeVideoView.resetPlay();
    }

    @Override
    public void reset() {
        this.hhWeVideoView.reset();
    }

    public void resume() {
        hhWeVideoView.resume();
    }

    @Override
    public void seek(int currentTime) {
        hhWeVideoView.seekTo(currentTime);
    }


    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (hhWeVideoView == null) {
            LogUtils.i(TAG, "setAutoPlay hhWeVideoView is null");
            return;
        }
        hhWeVideoView.setAutoPlay(autoPlay);
    }

    /**
     * Reads the list size at call time, so setting a longer list afterwards keeps single loop.
     */
    @Override
    public void setLoop(boolean loop) {
        if (loop) {
            setPlayModel(isMultipleMedia() ? PlayModel.PLAY_MODE_LIST_LOOP : PlayModel.PLAY_MODE_SINGLE_LOOP);
        } else {
            setPlayModel(PlayModel.PLAY_MODE_SINGLE_CLOSE);
        }
    }

    /**
     * Keeps the caller's list reference; curPlayIndex is not reset, so an index beyond a shorter
     * new list is only rejected at the next play call.
     */
    @Override
    public void setMediaList(List<HHMediaBean> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public void setOnMediaPlayerListener(HHIWeMediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    @Override
    public void setOnlyAudio(boolean onlyAudio) {
        hhWeVideoView.setOnlyPlayAudio(onlyAudio);
    }

    /**
     * Stores the mode before notifying; playCompleted reads it on the next completion.
     */
    @Override
    public void setPlayModel(PlayModel playModel) {
        curPlayModel = playModel;
        if (playModelChangeListener != null) {
            playModelChangeListener.onPlayModelListener(playModel);
        }
        LogUtils.i(TAG, "setPlayModel curPlayMode = " + curPlayModel);
    }

    @Override
    public void setPlayModelChangeListener(PlayModelChangeListener playModelChangeListener) {
        this.playModelChangeListener = playModelChangeListener;
    }

    /**
     * The map reference is kept, not copied, so later changes by the caller show up in the next
     * playByIndex merge.
     */
    @Override
    public void setPublicHeaders(HashMap<String, String> headers) {
        this.pubHeaders = headers;
    }

    @Override
    public void setSpeed(float speed) {
        if (hhWeVideoView == null) {
            LogUtils.i(TAG, "setSpeed hhWeVideoView is null");
            return;
        }
        hhWeVideoView.setSpeed(speed);
    }

    /**
     * Turns off the view's own looping on every call. -1 cancels a pending timer, 0 stops after
     * the current item, and a positive count pauses after that many seconds, e.g. 90 posts the
     * task 90000 ms ahead, replacing any earlier timer. Other negative values are stored but leave
     * a pending task in place.
     */
    @Override
    public void setTimedClosePlayer(int timeSeconds) {
        LogUtils.i(TAG, "setTimedClosePlayer timeSeconds ==> " + timeSeconds);
        hhWeVideoView.setPlayLooping(false);
        closeAudioTime = timeSeconds;
        isCloseComplete = false;
        if (timeSeconds == -1) {
            mHandler.removeCallbacks(timedCloseTask);
        } else if (timeSeconds == 0) {
            mHandler.removeCallbacks(timedCloseTask);
            isCloseComplete = true;
        } else if (timeSeconds > 0) {
            mHandler.removeCallbacks(timedCloseTask);
            mHandler.postDelayed(timedCloseTask, closeAudioTime * 1000L);
        }
    }

    @Override
    public void stop() {
        hhWeVideoView.stop();
    }

    /**
     * Toggles single loop with list loop; from single close it goes to single loop. Notifies the
     * same listener as setPlayModel.
     */
    @Override
    public void switchPlayMode() {
        if (curPlayModel == PlayModel.PLAY_MODE_SINGLE_LOOP) {
            curPlayModel = PlayModel.PLAY_MODE_LIST_LOOP;
        } else {
            curPlayModel = PlayModel.PLAY_MODE_SINGLE_LOOP;
        }
        if (playModelChangeListener != null) {
            playModelChangeListener.onPlayModelListener(curPlayModel);
        }
        LogUtils.i(TAG, "switchPlayMode curPlayMode = " + curPlayModel);
    }
}
