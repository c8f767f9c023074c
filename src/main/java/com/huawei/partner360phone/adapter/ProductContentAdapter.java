/*
 * Shows a product's content as a two-item list: setData parses the resource's JSON content, fills
 * a position-to-type map and supplies the image URL and video JSON that each view holder reads
 * when it is created. The image holder loads its picture once, in its constructor. The video
 * holder builds an ExoPlayer with custom buffering and adaptive track selection, drives the play,
 * pause, mute and rotate controls, and registers itself with the hosting ProductActivity through
 * OnProductLifeCycle. The activity's resume, pause and destroy callbacks then start or stop
 * playback, the volume receiver and keep-screen-on, and release the player.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.Partner360OrientationDetector;
import com.huawei.partner360library.view.CommonLoadingView;
import com.huawei.partner360phone.Partner360PhoneApplication;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.ProductActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品内容adapter
 */
public class ProductContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ProductContentAdapter";

    public static final int TYPE_VIDEO = 0;

    public static final int TYPE_IMAGE = 1;

    /**
     * Maps adapter position to item type ("video" or "image"); setData fills keys 0 and 1, so the
     * item count is 0 or 2.
     */
    public SparseArray<String> mSparseArray = new SparseArray<>();

    public Context mContext;

    /**
     * Read by each image holder only when it is created, so it must be set before the list creates
     * views.
     */
    public String mImageUrl = "";

    /**
     * Passed to each video holder at creation; the holder parses "adapt" and "jpg" keys from it.
     */
    public String mVideoContentObj;

    public ProductContentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setData has parsed content, so nothing is laid out before then.
        return mSparseArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = mSparseArray.get(position);
        PhX.log().d(TAG, "TYPE:" + type);
        if ("video".equals(type)) {
            return TYPE_VIDEO;
        } else if ("image".equals(type)) {
            return TYPE_IMAGE;
        }
        // An unknown or missing type falls through to the default, which returns 0, the same value
        // as TYPE_VIDEO.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductImageViewHolder) {
            PhX.log().d(TAG, "ProductImageViewHolder");
        } else if (holder instanceof ProductVideoViewHolder) {
            ProductVideoViewHolder productVideoViewHolder = (ProductVideoViewHolder) holder;
            // Listeners are set again on every bind; each replaces the previous one, so rebinding
            // does not stack handlers.
            productVideoViewHolder.mFlVideoPause.setOnClickListener(v -> {
                productVideoViewHolder.wholePlay();
            });
            productVideoViewHolder.mFullBtn.setOnClickListener(v -> {
                productVideoViewHolder.setFullScreen();
            });
            productVideoViewHolder.mPlayBtn.setOnClickListener(v -> {
                productVideoViewHolder.handlePlay();
            });
            productVideoViewHolder.mMuteBtn.setOnClickListener(v -> {
                productVideoViewHolder.mutePlay();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders capture mContext and the current URL or JSON here, so data set after creation
        // does not reach existing holders.
        if (viewType == TYPE_IMAGE) {
            return new ProductImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_image, parent, false), mContext, mImageUrl);
        } else if (viewType == TYPE_VIDEO) {
            return new ProductVideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_content, parent, false), mContext,
                    mVideoContentObj);
        }

        // Any other view type falls back to the image layout.
        return new ProductImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_image, parent, false), mContext, mImageUrl);
    }

    public void setData(ResourceDetailInfo data) {
        // Content is expected to be a JSON object; null or empty content adds no items, but the
        // list is still refreshed.
        String content = data.getContent();
        if (content != null && !content.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String videoObj = jsonObject.optString("video");
                if (!videoObj.isEmpty()) {
                    mVideoContentObj = videoObj;
                }
                // After this line the video holder always gets the whole content JSON, whatever
                // the "video" key held.
                mVideoContentObj = content;
                // Video is always at position 0 and image at position 1 once parsing succeeds.
                mSparseArray.put(0, "video");
                String imageObj = jsonObject.optString("image");
                if (!imageObj.isEmpty()) {
                    // An empty or missing "image" key leaves the previous URL in place.
                    mImageUrl = imageObj;
                }
                mSparseArray.put(1, "image");
            } catch (JSONException e) {
                // On a parse failure any entries from an earlier call stay, so the list keeps its
                // old items.
                PhX.log().e(TAG, "setData error:" + e.getMessage());
            }
        }
        notifyDataSetChanged();
    }

    public static class ProductImageViewHolder extends RecyclerView.ViewHolder {
        public String mImageUrl;

        public Context mContext;

        public ImageView mIvImageCover;

        public ProductImageViewHolder(@NonNull View itemView, Context context, String url) {
            super(itemView);
            this.mImageUrl = url;
            this.mContext = context;
            mIvImageCover = itemView.findViewById(R.id.iv_image_cover);
            // The image is bound once here rather than in onBindViewHolder, so a reused holder
            // keeps the image it was created with.
            ImageUtil.bindImageToView(this.mContext, mIvImageCover, mImageUrl);
        }
    }

    /**
     * Owns one player per holder; its lifecycle methods are invoked by ProductActivity after init
     * registers the holder.
     */
    public static class ProductVideoViewHolder extends RecyclerView.ViewHolder implements
            PartnerVolumeChangeObserver.PartnerVolumeChangeListener, OnProductLifeCycle {

        public String mVideoContent;

        public ImageButton mFullBtn;

        public ImageButton mPlayBtn;

        public ImageButton mMuteBtn;

        public CommonLoadingView mLoadingView;

        public FrameLayout mFlVideoPause;

        public PartnerVolumeChangeObserver mPartnerVolumeChangeObserver;

        public PlayerView mPlayerView;

        // 代表用户是否暂停
        public boolean isUserPause;

        // 标记播放是否结束
        public boolean isPlayEnd;

        // 视频播放器
        public ExoPlayer mExoPlayer;

        // 判断是否是全屏
        public boolean isFullScreen;

        // 判断播放器是否准备好
        public boolean isReady = false;

        public Context mContext;

        public ImageView mIvCover;

        public ImageView mIvBufferLoading;

        public Animation mLoadingAnimation;

        /**
         * Enabled in init when the device can detect orientation, and disabled and cleared in
         * onDestroy.
         */
        public Partner360OrientationDetector orientationEventListener;

        public ProductVideoViewHolder(@NonNull View itemView, Context context, String videoContent) {
            super(itemView);
            this.mContext = context;
            this.mVideoContent = videoContent;
            mPlayerView = itemView.findViewById(R.id.play_view);
            mIvCover = itemView.findViewById(R.id.iv_video_cover);
            mIvBufferLoading = itemView.findViewById(R.id.iv_video_buffer_loading);
            mFlVideoPause = itemView.findViewById(R.id.fl_video_big_pause);
            mFullBtn = itemView.findViewById(R.id.exo_full);
            mPlayBtn = itemView.findViewById(R.id.exo_play_pause);
            mMuteBtn = itemView.findViewById(R.id.exo_mute);
            mLoadingView = itemView.findViewById(R.id.loading_video_view);
            // The loading view must be set up before init, because the player listener shows and
            // hides it on the first buffering.
            mLoadingView.setLoadingView(2,
                    Partner360PhoneApplication.getLoadingViewHeight(),
                    this.mContext);
            init();
        }

        private void init() {
            ((ProductActivity) mContext).setOnProductLifeCycle(this);
            // With empty content no player, volume observer or orientation detector is created,
            // and the fields that onPause and onResume use stay null.
            if (mVideoContent != null && !mVideoContent.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(mVideoContent);
                    String videoUrl = jsonObject.optString("adapt");
                    String coverImgUrl = jsonObject.optString("jpg");
                    PhX.log().d(TAG, "videoUrl:" + videoUrl);
                    PhX.log().d(TAG, "coverImgUrl:" + coverImgUrl);
                    ImageUtil.bindImageToView(mContext, mIvCover, coverImgUrl);
                    // A JSON error here skips player creation but still sets up the volume
                    // observer and orientation detector below.
                    initPlayer(videoUrl);
                } catch (JSONException e) {
                    PhX.log().d(TAG, "jsonException:" + e.getMessage());
                }

                mPartnerVolumeChangeObserver = new PartnerVolumeChangeObserver(mContext);
                mPartnerVolumeChangeObserver.setVolumeChangeListener(this);
                mLoadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
                // 获取系统当前音乐音量
                int currentVolume = mPartnerVolumeChangeObserver.getCurrentMusicVolume();

                // The icon starts from the system music volume, so a volume of 0 shows the muted
                // icon before any tap.
                mMuteBtn.setBackgroundResource(
                        currentVolume == 0 ? R.drawable.mute : R.drawable.unmuted);

                orientationEventListener =
                        new Partner360OrientationDetector(((ProductActivity) mContext));

                // 判断方向监听是否可用
                if (orientationEventListener.canDetectOrientation()) {
                    // 开启方向检测
                    orientationEventListener.enable();
                } else {
                    // 关闭方向检测
                    orientationEventListener.disable();
                }

            } else {
                PhX.log().d(TAG, "empty video content");
            }
        }

        private void initPlayer(String videoUrl) {
            // Passed to the track selector as the fraction of measured bandwidth it may use, here
            // 70%.
            float buffWeight = 0.7f;
            int maxBufferedRateCode = 20_000;
            int bufferRateCode = 500;
            // 自定义缓冲时长的加载控制
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(bufferRateCode, maxBufferedRateCode, bufferRateCode, bufferRateCode)
                    .build();
            int guaranteedCode = 1000;
            int bufferNumCode = 10000;
            int peakMin = 25000;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(mContext,
                            new AdaptiveTrackSelection.Factory(guaranteedCode, bufferNumCode,
                                    peakMin, buffWeight));
            // 设置播放器构建参数
            mExoPlayer = new ExoPlayer.Builder(mContext).setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeter).setTrackSelector(trackSelector).build();

            mPlayerView.setPlayer(mExoPlayer);

            MediaItem mediaItem1 = MediaItem.fromUri(videoUrl);
            // The media is only set here; loading starts when play(true) calls prepare.
            mExoPlayer.setMediaItem(mediaItem1);

            // Add a listener to receive events when the video buffers
            mExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The numbers match ExoPlayer's Player state constants: 2 buffering, 3 ready,
                    // 4 ended.
                    switch (state) {
                        // 缓冲中
                        case 2:
                            // isReady turns true on the first ready state and is never reset, so
                            // every later rebuffer shows only the small spinner.
                            if (isReady) {
                                // 已准备好后的缓冲显示小的loading
                                showBufferingLoading(true);
                            } else {
                                // 首次缓冲显示大的loadingView
                                mLoadingView.showLoading(true);
                            }

                            // 缓冲时隐藏暂停按钮
                            mFlVideoPause.setVisibility(View.GONE);
                            PhX.log().d(TAG, "Start buffering");
                            break;
                        // 播放结束
                        case 4:
                            // Marks the end so handlePlay and wholePlay restart from position 0
                            // instead of resuming.
                            isPlayEnd = true;
                            mPlayBtn.setBackgroundResource(R.drawable.pause);
                            mFlVideoPause.setVisibility(View.VISIBLE);
                            break;
                        // 准备就绪
                        case 3:
                            isReady = true;
                            // 需要隐藏小的缓冲loading
                            showBufferingLoading(false);
                            // 需要隐藏大的loadingView
                            mLoadingView.showLoading(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        private void play(boolean isPlay) {
            // Guards calls made after onDestroy has released the player, or when no player was
            // built.
            if (mExoPlayer == null) {
                return;
            }
            // Any explicit play or pause clears the end flag, so only a fresh ended state sets it
            // again.
            isPlayEnd = false;
            if (isPlay) {
                // 未准备时先准备播放器
                if (!mExoPlayer.getPlayWhenReady()) {
                    mExoPlayer.prepare();
                    mExoPlayer.setPlayWhenReady(true);
                }
                mExoPlayer.play();
                mPlayBtn.setBackgroundResource(R.drawable.play);
            } else {
                mExoPlayer.pause();
                mPlayBtn.setBackgroundResource(R.drawable.pause);
            }
            // The large pause overlay shows only while paused, so tapping it resumes through
            // wholePlay.
            mFlVideoPause.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        }

        /**
         * Small spinner used for rebuffering after the first ready state; the animation is started
         * or cleared with its visibility.
         */
        private void showBufferingLoading(boolean isShow) {
            mIvBufferLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);

            if (isShow) {
                mIvBufferLoading.startAnimation(mLoadingAnimation);
            } else {
                mIvBufferLoading.clearAnimation();
            }

        }

        public void handlePlay() {
            // Records whether this tap pauses, so onResume does not restart a video the user
            // paused; for example, a tap while playing sets it true and a tap while paused sets it
            // false.
            isUserPause = mExoPlayer.isPlaying();
            if (mExoPlayer.isPlaying()) {
                play(false);
            } else {
                if (isPlayEnd) {
                    // 播放结束后从头开始播放
                    mExoPlayer.seekTo(0);
                    mExoPlayer.setPlayWhenReady(true);
                    play(true);
                } else {
                    play(true);
                }
            }
        }

        public void mutePlay() {
            // Toggles the device mute state and reads it back afterwards, so the icon follows the
            // player's actual state.
            mExoPlayer.setDeviceMuted(!mExoPlayer.isDeviceMuted());

            mMuteBtn.setBackgroundResource(
                    mExoPlayer.isDeviceMuted() ? R.drawable.mute : R.drawable.unmuted);
        }

        @Override
        public void onVolumeChanged(int volume) {
            // Called by the volume observer; any volume above 0 shows the unmuted icon, 0 shows
            // the muted one.
            if (volume > 0) {
                mMuteBtn.setBackgroundResource(R.drawable.unmuted);
            } else {
                mMuteBtn.setBackgroundResource(R.drawable.mute);
            }
        }

        @Override
        public void onDestroy() {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
                orientationEventListener = null;
            }
            if (mPartnerVolumeChangeObserver != null) {
                mPartnerVolumeChangeObserver = null;
            }
            if (mExoPlayer != null) {
                mExoPlayer.release();
                mExoPlayer = null;
            }
        }

        @Override
        public void onPause() {
            // Stops volume updates while the activity is in the background; onResume registers the
            // receiver again.
            mPartnerVolumeChangeObserver.unregisterReceiver();

            // 清除屏幕常亮
            ((ProductActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            play(false);
        }

        @Override
        public void onResume() {
            mPartnerVolumeChangeObserver.registerReceiver();

            // 设置屏幕常亮
            ((ProductActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Resumes on return unless the last tap on the play button was a pause.
            if (!isUserPause) {
                play(true);
            }
        }

        public void setFullScreen() {
            // The icon is picked from the flag before it is flipped: starting in portrait with the
            // flag false, it shows the landscape icon, requests landscape, then sets the flag
            // true.
            mFullBtn.setBackgroundResource(
                    isFullScreen ? R.drawable.landscape : R.drawable.portrait);
            // The requested orientation follows the current configuration, not isFullScreen, so
            // the two can differ if the device was rotated by other means.
            if (mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                ((ProductActivity) mContext).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((ProductActivity) mContext).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            isFullScreen = !isFullScreen;
        }

        public void wholePlay() {
            // 播放结束时回到起点
            if (isPlayEnd) {
                mExoPlayer.seekTo(0);
                mExoPlayer.setPlayWhenReady(true);
            }
            play(true);
        }
    }

    /**
     * Implemented by the video holder and registered with ProductActivity, which forwards its own
     * lifecycle to these methods.
     */
    public interface OnProductLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }
}
