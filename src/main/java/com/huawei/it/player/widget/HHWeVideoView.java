/*
 * Plays one MediaPlayer at a time inside a view that holds a full-size SurfaceView. setUrl and
 * resetPlay go through prepare(), which releases any earlier player, builds a new one whose
 * callbacks are forwarded to the listener, and calls prepareAsync. Every state change passes
 * through setState, which tells the listener and stops or starts the half-second time ticks on the
 * main-thread handler. start, seekTo and the getters act on the player only once canPlay accepts
 * its state. Before that, start turns on auto play and seekTo stores a position, and the prepared
 * callback applies both.
 */
package com.huawei.it.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.huawei.it.player.inter.HHIWeMediaPlayer.HHIWeMediaPlayerListener;
import com.huawei.it.player.inter.HHIWeMediaPlayer.HHWeMediaPlayerInfo;
import com.huawei.it.player.inter.HHIWeMediaPlayer.HHWeMediaPlayerState;
import com.huawei.it.player.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The playing engine: a {@link MediaPlayer} shown on a surface (none when only audio plays). It
 * tells its listener each state change and, while playing, the time every half second.
 */
public class HHWeVideoView extends FrameLayout {
    private static final String TAG = "HHWeVideoView";

    /**
     * Gap between onTimeUpdate calls while playing, in ms.
     */
    private static final int TIME_UPDATE_MS = 500;

    /**
     * Receives a picture of the current frame.
     */
    public interface IScreenImageCallBack {
        void onScreenImage(Bitmap bitmap);
    }

    /**
     * The handler is bound to the main looper, so time ticks and screenshot results reach the
     * listener and callback on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final SurfaceView mSurfaceView;

    /**
     * Replaced on each prepare and null after release, so each use checks it first.
     */
    private MediaPlayer mPlayer;

    private HHIWeMediaPlayerListener mListener;

    /**
     * The state as this class last set it; canPlay and the other guards read this field, not the
     * MediaPlayer.
     */
    private HHWeMediaPlayerState mState = HHWeMediaPlayerState.IDLE;

    private String mUrl;

    private Map<String, String> mHeaders = new HashMap<>();

    /**
     * Position in ms to seek to once prepared; it is applied only when above 0, so 0 means start
     * from the beginning.
     */
    private int mSeekOnPrepared;

    /**
     * Set by setAutoPlay and by resetPlay, and also by a start() call that comes before the player
     * is ready.
     */
    private boolean mAutoPlay;

    private boolean mOnlyAudio;

    private boolean mLooping;

    /**
     * A new player starts at normal speed, so start() applies this whenever it is not 1.0.
     */
    private float mSpeed = 1.0f;

    private final Runnable mTimeUpdate = new Runnable() {
        @Override
        public void run() {
            // The tick stops itself once the state leaves PLAYING or the player is gone, and
            // setState removes pending ticks, so at most one chain runs.
            if (mPlayer != null && mState == HHWeMediaPlayerState.PLAYING) {
                if (mListener != null) {
                    mListener.onTimeUpdate(mPlayer.getCurrentPosition(), mPlayer.getDuration());
                }
                // The tick reposts itself; for example, 4 s of playback gives 9 updates, one at
                // once and eight more 500 ms apart.
                mHandler.postDelayed(this, TIME_UPDATE_MS);
            }
        }
    };

    public HHWeVideoView(Context context) {
        super(context);
        mSurfaceView = new SurfaceView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(mSurfaceView, lp);
        // The surface can appear after prepare ran, so the display is attached here as well,
        // except for audio-only playback.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null && !mOnlyAudio) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the display so the player no longer draws to a surface that has been
                // destroyed.
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setMediaPlayerListener(HHIWeMediaPlayerListener listener) {
        mListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setOnlyPlayAudio(boolean onlyAudio) {
        mOnlyAudio = onlyAudio;
        mSurfaceView.setVisibility(onlyAudio ? GONE : VISIBLE);
    }

    public void setPlayLooping(boolean looping) {
        mLooping = looping;
        // The new value goes to a live player at once; prepare copies mLooping onto each new
        // player.
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    /**
     * Prepares the media at url; it starts at seek (ms) once prepared, and plays when auto play is
     * on.
     */
    public void setUrl(String url, int seek, Map<String, String> headers) {
        mUrl = url;
        mSeekOnPrepared = seek;
        // A null map becomes an empty one, so both setDataSource and the frame grabber always
        // receive a map.
        mHeaders = headers == null ? new HashMap<>() : headers;
        prepare();
    }

    /**
     * Plays the current media again from its start.
     */
    public void resetPlay() {
        // A url must come from an earlier setUrl call.
        if (mUrl == null) {
            LogUtils.e(TAG, "resetPlay, no url");
            return;
        }
        // Forces auto play and a seek position of 0, so the rebuilt player plays from the
        // beginning.
        mAutoPlay = true;
        mSeekOnPrepared = 0;
        prepare();
    }

    private void prepare() {
        // Releasing first keeps one MediaPlayer alive at a time and cancels its pending ticks.
        releasePlayer();
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(mLooping);
        mPlayer.setOnPreparedListener(mp -> {
            // PREPARED is set before the seek and start so that canPlay accepts start(); for
            // example, setUrl(url, 30000, null) with auto play on begins at 30 s.
            setState(HHWeMediaPlayerState.PREPARED);
            if (mSeekOnPrepared > 0) {
                mp.seekTo(mSeekOnPrepared);
            }
            if (mAutoPlay) {
                start();
            }
        });
        mPlayer.setOnCompletionListener(mp -> setState(HHWeMediaPlayerState.COMPLETED));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(HHWeMediaPlayerState.ERROR);
            if (mListener != null) {
                mListener.onFail(what, extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        });
        mPlayer.setOnSeekCompleteListener(mp -> {
            if (mListener != null) {
                mListener.onSeekComplete();
            }
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mListener != null) {
                mListener.onVideoSizeChange(width, height);
            }
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mListener != null) {
                // The info code is narrowed to one enum value; extra is passed on unchanged.
                mListener.onInfoListener(info(what), extra);
            }
            return false;
        });
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            // The display is attached here only if the surface already exists and is valid;
            // otherwise surfaceCreated attaches it later.
            if (!mOnlyAudio && mSurfaceView.getHolder().getSurface() != null
                    && mSurfaceView.getHolder().getSurface().isValid()) {
                mPlayer.setDisplay(mSurfaceView.getHolder());
            }
            setState(HHWeMediaPlayerState.PREPARING);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.e(TAG, "prepare failed: " + e.getMessage());
            setState(HHWeMediaPlayerState.ERROR);
            if (mListener != null) {
                mListener.onFail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Three codes are named; every other code becomes OTHER.
     */
    private static HHWeMediaPlayerInfo info(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                return HHWeMediaPlayerInfo.BUFFERING_START;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                return HHWeMediaPlayerInfo.BUFFERING_END;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                return HHWeMediaPlayerInfo.RENDERING_START;
            default:
                return HHWeMediaPlayerInfo.OTHER;
        }
    }

    private void setState(HHWeMediaPlayerState state) {
        mState = state;
        if (mListener != null) {
            mListener.onPlayerStateChanged(state);
        }
        // Pending ticks are removed before any new post, so a repeated PLAYING state can't start a
        // second chain. post() runs the first tick at once.
        mHandler.removeCallbacks(mTimeUpdate);
        if (state == HHWeMediaPlayerState.PLAYING) {
            mHandler.post(mTimeUpdate);
        }
    }

    /**
     * COMPLETED counts as playable, so start() after the end plays again. STOPPED does not,
     * because a stopped MediaPlayer has to be prepared again.
     */
    private boolean canPlay() {
        return mPlayer != null && (mState == HHWeMediaPlayerState.PREPARED || mState == HHWeMediaPlayerState.PAUSED
                || mState == HHWeMediaPlayerState.PLAYING || mState == HHWeMediaPlayerState.COMPLETED);
    }

    public void start() {
        if (!canPlay()) {
            // A call made too early, for example while PREPARING, only turns auto play on, and the
            // prepared callback then starts playback.
            mAutoPlay = true;
            return;
        }
        mPlayer.start();
        // Reapplied after each start so a changed speed survives a pause or a new player.
        if (mSpeed != 1.0f) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
        setState(HHWeMediaPlayerState.PLAYING);
    }

    /**
     * Plays on after a pause.
     */
    public void resume() {
        // Acts only from PAUSED, whereas start() also plays from PREPARED or COMPLETED.
        if (mState == HHWeMediaPlayerState.PAUSED) {
            start();
        }
    }

    public void pause() {
        if (mPlayer != null && mState == HHWeMediaPlayerState.PLAYING) {
            mPlayer.pause();
            setState(HHWeMediaPlayerState.PAUSED);
        }
    }

    public void stop() {
        if (canPlay()) {
            // After stop, canPlay is false until setUrl or resetPlay prepares the media again.
            mPlayer.stop();
            setState(HHWeMediaPlayerState.STOPPED);
        }
    }

    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
        // Goes to IDLE even when there is no player; the player object is kept, unlike in
        // release().
        setState(HHWeMediaPlayerState.IDLE);
    }

    public void release() {
        releasePlayer();
        // The view can be used again afterwards, because prepare always builds a new player.
        setState(HHWeMediaPlayerState.RELEASED);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mTimeUpdate);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mState == HHWeMediaPlayerState.PLAYING;
    }

    public int getCurrentPosition() {
        // Returns 0 before preparation, after stop and after release.
        return canPlay() ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return canPlay() ? mPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (canPlay()) {
            mPlayer.seekTo(position);
        } else {
            // Stored for the prepared callback; for example, seekTo(5000) while PREPARING makes
            // playback begin at 5 s.
            mSeekOnPrepared = position;
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        // When not playing, the speed is only stored, and the next start() applies it.
        if (isPlaying()) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * Grabs the frame at the current time from the media and hands it over (null when there is
     * none).
     */
    public void getScreenImage(IScreenImageCallBack callBack) {
        // The position is read on the calling thread and turned into microseconds for
        // getFrameAtTime; for example, 2500 ms becomes 2,500,000 µs.
        long timeUs = getCurrentPosition() * 1000L;
        new Thread(() -> {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Opens the media again from its url with the same headers, apart from the playing
                // MediaPlayer.
                retriever.setDataSource(mUrl, mHeaders);
                bitmap = retriever.getFrameAtTime(timeUs);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "getScreenImage failed: " + e.getMessage());
            } finally {
                try {
                    // Runs whether or not the grab succeeded.
                    retriever.release();
                } catch (IOException ignore) {
                    // nothing to release
                }
            }
            Bitmap result = bitmap;
            // The result is copied into a final local so the lambda can capture it. It is null on
            // failure and delivered on the main thread.
            mHandler.post(() -> callBack.onScreenImage(result));
        }).start();
    }
}
