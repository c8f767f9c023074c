package com.huawei.cit.widget.imagepicker.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A video view playing through the shared {@link MediaInterface}. One video plays at a time: the
 * view that starts becomes the current one, and the player reports back to it (onPrepared,
 * onCompletion, onError, onVideoSizeChanged).
 */
public class BaseVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    private static MediaInterface mediaInterface;
    private static BaseVideoView currentVideo;
    private static int videoImageDisplayType;

    protected DataSource dataSource;
    protected int screen = SCREEN_NORMAL;
    protected int state = STATE_NORMAL;
    protected FrameLayout textureContainer;
    protected CitTextureView textureView;
    private Surface videoSurface;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureContainer = new FrameLayout(context);
        addView(textureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setMediaInterface(MediaInterface mediaInterface) {
        BaseVideoView.mediaInterface = mediaInterface;
    }

    /**
     * @return the view whose video plays now, or null
     */
    public static BaseVideoView getCurrentVideo() {
        return currentVideo;
    }

    /**
     * @return 0 fit inside, 1 take the parent's aspect, 2 cover the parent, 3 raw pixels
     */
    public static int getVideoImageDisplayType() {
        return videoImageDisplayType;
    }

    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    /**
     * Stops and releases whatever video plays.
     */
    public static void releaseAllVideos() {
        if (currentVideo != null) {
            currentVideo.release();
        }
    }

    /**
     * Back leaves a full-screen video (which pauses) before it leaves the screen.
     *
     * @return true when back was used up here
     */
    public static boolean backPress() {
        if (currentVideo != null && currentVideo.screen == SCREEN_FULLSCREEN) {
            currentVideo.screen = SCREEN_NORMAL;
            goOnPlayOnPause();
            return true;
        }
        return false;
    }

    /**
     * Pauses the video that plays, as its screen leaves the foreground.
     */
    public static void goOnPlayOnPause() {
        if (currentVideo != null && currentVideo.state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            currentVideo.setState(STATE_PAUSE);
        }
    }

    /**
     * @param dataSource what to play
     * @param screen SCREEN_NORMAL or SCREEN_FULLSCREEN
     */
    public void setUp(DataSource dataSource, int screen) {
        this.dataSource = dataSource;
        this.screen = screen;
        setState(STATE_NORMAL);
    }

    /**
     * Stops any other video and starts preparing this one; playback begins in onPrepared.
     */
    public void startVideo() {
        if (currentVideo != null && currentVideo != this) {
            currentVideo.release();
        }
        currentVideo = this;
        textureContainer.removeAllViews();
        textureView = new CitTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(this);
        textureContainer.addView(textureView,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (mediaInterface != null) {
            mediaInterface.setJzDataSource(dataSource);
            mediaInterface.prepare();
        }
        setState(STATE_PREPARING);
    }

    /**
     * Play or pause, by the state.
     */
    public void togglePlay() {
        if (state == STATE_PLAYING) {
            mediaInterface.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            setState(STATE_PLAYING);
        } else {
            startVideo();
        }
    }

    public void release() {
        if (currentVideo == this) {
            if (mediaInterface != null) {
                mediaInterface.release();
            }
            currentVideo = null;
        }
        textureContainer.removeAllViews();
        textureView = null;
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        onStateChanged(state);
    }

    public int getState() {
        return state;
    }

    /**
     * Subclasses show the controls that fit the state.
     */
    protected void onStateChanged(int state) {
        setKeepScreenOn(state == STATE_PLAYING);
    }

    /** The player is ready: playback starts. */
    public void onPrepared() {
        mediaInterface.start();
        setState(STATE_PLAYING);
    }

    /** Playback reached the end. */
    public void onCompletion() {
        setState(STATE_AUTO_COMPLETE);
    }

    /** The player failed. */
    public void onError(int what, int extra) {
        setState(STATE_ERROR);
    }

    public void onVideoSizeChanged(int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaInterface != null) {
            if (videoSurface != null) {
                videoSurface.release();
            }
            videoSurface = new Surface(surface);
            mediaInterface.setSurface(videoSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoSurface != null) {
            // The player keeps its surface for the next prepare, so it must not keep this one.
            if (mediaInterface != null) {
                mediaInterface.setSurface(null);
            }
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
