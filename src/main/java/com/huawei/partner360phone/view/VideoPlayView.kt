/*
 * Runs a video player widget that drives a main ExoPlayer and an optional second "digital"
 * ExoPlayer in step, over one inflated control layout. Play, pause, seek and speed commands are
 * sent to both players. Two Player.Listener objects fold each player's buffering and ready state
 * into videoIsBuffering and videoIsReady, which drive the spinner and the host's showLoading and
 * hideLoading. A single popup list serves the speed, quality and language choices. The quality
 * entries are built from the first track group on the first tracks callback after each load, and
 * choices are persisted through PhxShareUtil. setOnPlayViewCallback and setResourceId should be
 * called before the events that use them: listener calls are skipped while it is null, and
 * resourceId keys the saved language.
 */
package com.huawei.partner360phone.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.Cache
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.VideoFeatureBean
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.Partner360OrientationDetector
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.util.onClick
import com.huawei.partner360library.util.setExpandTouchDelegate
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.VideoSpeedAndQualityAdapter
import com.huawei.partner360phone.mvvmApp.listener.ExoPlayerTouchListener
import com.huawei.partner360phone.util.ProductPageHelper

import java.util.Formatter
import java.util.Locale

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlin.properties.Delegates
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.TrackGroupArray

class VideoPlayView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {
    /**
     * Host callbacks. Every call goes through ?., so events that arrive before
     * setOnPlayViewCallback are skipped.
     */
    private var listener: VideoPlayViewListener? = null
    /**
     * One adapter backs the shared popup list. setSpeedClick, setQualityClick and setLanguageClick
     * swap its data, and setAdapterItemClick installs the click handler for all three kinds.
     */
    private val videoSpeedAndQualityAdapter: VideoSpeedAndQualityAdapter by lazy {
        VideoSpeedAndQualityAdapter()
    }
    private var mPlayerPause: ImageButton
    private var mPlayerDigital: ImageButton
    private var mPlayerLanguage: TextView
    private var mPlayerSpeed: TextView
    private var mPlayerQuality: TextView
    private var mPlayerMute: ImageButton
    private var mPlayerFull: ImageButton
    private var timeTv: TextView
    private var timeProgress: ProgressBar
    private var mPlayerView: MyPlayView
    private var mPlayerDigitalView: MyPlayView
    /**
     * Taken from ProductPageHelper in initPlayer, and released and cleared by releaseVideoCache on
     * a language choice or in onDestroy.
     */
    private var videoCache: Cache? = null
    /**
     * Taken from ProductPageHelper in initPlayer. Quality overrides go through it; while it is
     * null, a quality choice only changes the label and the stored value.
     */
    private var trackSelector: DefaultTrackSelector? = null
    private var mVolumeChangeObserver: PartnerVolumeChangeObserver? = null
    private var mOrientationDetector: Partner360OrientationDetector? = null
    /**
     * Loaded once and restarted each time videoIsBuffering is set to true.
     */
    private var mRotationAnimation: Animation =
        AnimationUtils.loadAnimation(mContext, R.anim.loading_anim)
    private var ivVideoBufferLoading: ImageView
    private var ivVideoCover: ImageView
    private var tvVideoAddressError: TextView
    private var flVideoBigPause: FrameLayout
    private var llVideoTimeChange: LinearLayout
    internal var ivHwWatermark: ImageView
    private var ivDoubleSpeed: ImageView
    private var flChangeSpeedOrQuality: FrameLayout
    private var rvChangeSpeedOrQuality: RecyclerView
    /**
     * Filled by mPlayerListener.onTracksInfoChanged with one entry per track of the first group,
     * in track order, plus the automatic entry last. A list position is later used as the track
     * index.
     */
    private val qualityList = mutableListOf<VideoFeatureBean>()
    /**
     * Rebuilt by setLanguageList from the languages passed in.
     */
    private val languageList = mutableListOf<VideoFeatureBean>()
    /**
     * Read once from preferences when the view is built. The constructor shows it (or the
     * automatic label when empty), and setVideoQuality matches track labels against it.
     */
    private val videoQualityMessage = PhxShareUtil.getShareValue("KEY_RESOURCE_QUALITY", "")
    private var languageMessage = ""
    private var speedMessage = mContext.getString(R.string.video_speed_1_0X)
    private var qualityMessage = ""
    /**
     * Guards onTracksInfoChanged so the quality list and item click handler are built once per
     * load. onNewIntent clears it together with qualityList.
     */
    private var isInitQuality = false
    /**
     * Records which list the shared popup shows. After any button click exactly one of the three
     * is true, which lets a second click on the same button close the popup.
     */
    private var isShowSpeed = false
    private var isShowLanguage = false
    private var isShowQuality = false
    /**
     * Used as the preference key for the per-resource language when user_unified_language is
     * false. It is also passed to initExoPlayer and getLocalLanguage.
     */
    private var resourceId = ""
    private var videoUrl = ""
    /**
     * Refreshed from the player on pause clicks, double taps and long presses, and read by
     * onResume. play() itself does not update it.
     */
    private var mIsPlaying = false
    /**
     * Set on STATE_ENDED and cleared by play(true). While it is set, onResume does not restart
     * playback, and the big pause button first rewinds both players to 0.
     */
    private var mIsPlayEnd = false
    private var mDigitalExoPlayer: ExoPlayer? = null
    private var mExoPlayer: ExoPlayer? = null
    private var mDigitalIsPlaying = false
    /**
     * Per-player buffering flags. Each listener ORs them into videoIsBuffering, so the spinner
     * stays until neither player is buffering.
     */
    private var mIsBuffering = false
    private var mDigitalIsBuffering = false
    /**
     * Delegates.observable runs the callback on every assignment, not only on changes, so each
     * buffering event restarts the animation. Example: main buffering and digital ready gives true
     * || false = true, and the spinner is shown.
     */
    var videoIsBuffering: Boolean by Delegates.observable(false) { _, _, isBuffering ->
        // 缓冲中显示旋转的加载图标
        if (isBuffering) {
            ivVideoBufferLoading.visibility = View.VISIBLE
            ivVideoBufferLoading.startAnimation(mRotationAnimation)
        } else {
            ivVideoBufferLoading.clearAnimation()
            ivVideoBufferLoading.visibility = View.GONE
        }
    }
    /**
     * Per-player ready flags. videoIsReady becomes true only when the main player is ready and the
     * digital one is either ready or absent.
     */
    private var mIsReady = false
    private var mDigitalIsReady = false
    /**
     * The callback runs on every set. On true it takes the main duration as totalTime and a
     * hundredth of it as unitLength; for example, 200000 ms gives 2000 ms per move step. On false,
     * including the reset in onNewIntent, the host is asked to show loading.
     */
    var videoIsReady: Boolean by Delegates.observable(false) { _, _, isReady ->
        if (isReady) {
            totalTime = mExoPlayer?.duration ?: 0L
            unitLength = totalTime / 100
            ivHwWatermark.visibility = View.VISIBLE
            listener?.hideLoading()
        } else {
            listener?.showLoading()
        }
    }
    /**
     * Shown top to bottom from 2.0X down to 0.5X. These labels are the exact strings
     * setAdapterItemClick compares against to pick a playback speed.
     */
    private val speedList = ArrayList(
        mutableListOf<VideoFeatureBean>(
            VideoFeatureBean(
                SPEED_FEATURE_TYPE,
                mContext.getString(R.string.video_speed_2_0X)
            ),
            VideoFeatureBean(
                SPEED_FEATURE_TYPE,
                mContext.getString(R.string.video_speed_1_5X)
            ),
            VideoFeatureBean(
                SPEED_FEATURE_TYPE,
                mContext.getString(R.string.video_speed_1_0X)
            ),
            VideoFeatureBean(SPEED_FEATURE_TYPE, mContext.getString(R.string.video_speed_0_5X))
        )
    )

    /**
     * unitLength is the seek offset for one move step, a hundredth of totalTime (one unit of the
     * preview's progress bar); both are set when videoIsReady turns true. videoProgress holds the
     * position saved before a language switch.
     */
    private var unitLength: Long = 0
    private var totalTime: Long = 0
    private var videoProgress: Long = 0

    /**
     * The inflated layout must define every id looked up below.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_video_content, this)
        mPlayerPause = findViewById(R.id.exo_play_pause)
        mPlayerDigital = findViewById(R.id.exo_digital_human)
        mPlayerLanguage = findViewById(R.id.exo_language)
        mPlayerSpeed = findViewById(R.id.exo_speed) as TextView
        mPlayerQuality = findViewById(R.id.exo_quality)
        mPlayerMute = findViewById(R.id.exo_mute)
        mPlayerFull = findViewById(R.id.exo_full)
        timeTv = findViewById(R.id.tv_video_time_change)
        timeProgress = findViewById(R.id.progress_video_time_change)
        mPlayerView = findViewById(R.id.play_view)
        mPlayerDigitalView = findViewById(R.id.play_view_digital_human)
        ivVideoBufferLoading = findViewById(R.id.iv_video_buffer_loading)
        tvVideoAddressError = findViewById(R.id.tv_video_address_error)
        flVideoBigPause = findViewById(R.id.fl_video_big_pause)
        ivVideoCover = findViewById(R.id.iv_video_cover)
        llVideoTimeChange = findViewById(R.id.ll_video_time_change)
        ivHwWatermark = findViewById(R.id.iv_hw_watermark)
        ivDoubleSpeed = findViewById(R.id.iv_double_speed)
        flChangeSpeedOrQuality = findViewById(R.id.fl_change_speed_or_quality)
        rvChangeSpeedOrQuality = findViewById(R.id.rv_change_speed_or_quality)
        val speedAndQualityAdapter = videoSpeedAndQualityAdapter
        // The popup list is vertical with horizontal scrolling turned off. Fixed size tells the
        // RecyclerView that adapter changes do not resize it.
        val layoutManager =
            MyLinearLayoutManager(rvChangeSpeedOrQuality.context, RecyclerView.VERTICAL, false)
        layoutManager.setCanScrollHorizontally(false)
        rvChangeSpeedOrQuality.layoutManager = layoutManager
        rvChangeSpeedOrQuality.adapter = speedAndQualityAdapter
        rvChangeSpeedOrQuality.setHasFixedSize(true)

        // An empty stored quality, meaning nothing chosen yet, shows the automatic label.
        qualityMessage = if (videoQualityMessage == "") {
            mContext.getString(R.string.video_quality_automatic)
        } else {
            videoQualityMessage
        }

        mPlayerQuality.text = qualityMessage

        setPauseOrPlayClick()
        setDigitalClick()
        setLanguageClick()
        setSpeedClick()
        setQualityClick()
        setBigPauseClick()

        mPlayerFull.setExpandTouchDelegate(10)
        mPlayerFull.onClick {
            listener?.onFullPlayerClick()
        }
        // Mute toggles on the main player's volume and copies the result to the digital one.
        // Example: volume 1f gives isMute false, so both players go to 0f and the mute icon is
        // shown. With no main player, volume reads null, which is not 0f, so the code mutes.
        mPlayerMute.onClick {
            val isMute = mExoPlayer?.volume == 0f
            val volume = if (isMute) 1f else 0f
            mExoPlayer?.volume = volume
            mDigitalExoPlayer?.volume = volume
            setMuteImage(!isMute)
        }
    }

    /**
     * Installs the popup's click handler and captures the track groups used for quality overrides.
     * It is called from onTracksInfoChanged after each quality list rebuild, so each call passes a
     * handler holding the latest groups.
     */
    fun setAdapterItemClick(groups: TrackGroupArray) {
        videoSpeedAndQualityAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<VideoFeatureBean> {
            override fun onItemClick(
                view: View,
                viewType: Int,
                data: VideoFeatureBean
            ) {
                // Any choice closes the popup first.
                if (flChangeSpeedOrQuality.visibility != View.GONE) {
                    flChangeSpeedOrQuality.visibility = View.GONE
                }
                when (data.featureType) {
                    SPEED_FEATURE_TYPE -> {
                        // Speed is chosen by comparing the label with the localized strings, so
                        // the labels in speedList and these cases must stay identical. Choosing
                        // 1.0X shows the plain speed label on the button.
                        speedMessage = data.featureMessages

                        when (data.featureMessages) {
                            context.getString(R.string.video_speed_0_5X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(0.5f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(0.5f))

                                mPlayerSpeed.text = context.getString(R.string.video_speed_0_5X)
                            }

                            context.getString(R.string.video_speed_1_0X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))

                                mPlayerSpeed.text = context.getString(R.string.video_speed)
                            }

                            context.getString(R.string.video_speed_1_5X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.5f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.5f))

                                mPlayerSpeed.text = context.getString(R.string.video_speed_1_5X)
                            }

                            context.getString(R.string.video_speed_2_0X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(2.0f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(2.0f))

                                mPlayerSpeed.text = context.getString(R.string.video_speed_2_0X)
                            }
                        }
                    }

                    QUALITY_FEATURE_TYPE -> {
                        // The quality label is shown, stored under the same key the constructor
                        // reads, and applied as a track override on renderer 0.
                        qualityMessage = data.featureMessages
                        mPlayerQuality.text = data.featureMessages
                        PhxShareUtil.putShareValue(
                            "KEY_RESOURCE_QUALITY",
                            data.featureMessages
                        )
                        // Overrides are cleared first, so a new choice never stacks on an older
                        // one.
                        val builder = trackSelector?.buildUponParameters()
                        builder?.clearSelectionOverrides()

                        // 最后一项为自动清晰度
                        if (viewType == videoSpeedAndQualityAdapter.itemCount - 1) {
                            builder?.setAllowVideoMixedMimeTypeAdaptiveness(true)
                        } else {
                            // viewType is used as the item position, which equals the track index
                            // in group 0 because qualityList was built in track order. Example:
                            // with items 360P, 480P, 720P and automatic, picking 480P overrides to
                            // track 1, while picking the fourth item only re-enables adaptive
                            // selection.
                            val trackSelectionOverride =
                                DefaultTrackSelector.SelectionOverride(0, viewType)
                            builder?.setSelectionOverride(0, groups, trackSelectionOverride)
                        }
                        if (builder != null) {
                            trackSelector?.setParameters(builder)
                        }
                    }

                    LANGUAGE_FEATURE_TYPE -> {
                        languageMessage = data.featureMessages
                        // The current position is saved before the switch so that initPlayer can
                        // seek the rebuilt players back to it.
                        videoProgress = mExoPlayer?.currentPosition ?: 0
                        // The resource string user_unified_language, parsed as a boolean, decides
                        // whether the language is stored under one global key or under resourceId.
                        if (mContext.getString(R.string.user_unified_language).toBoolean()) {
                            PhxShareUtil.putShareValue(
                                "KEY_RESOURCE_LANGUAGE",
                                GsonUtil.beanToString(data.languageBean)
                            )
                        } else {
                            PhxShareUtil.putShareValue(
                                resourceId,
                                GsonUtil.beanToString(data.languageBean)
                            )
                        }

                        // Other components learn of the switch only through this local broadcast,
                        // which carries the chosen langId. Nothing in this view reloads the video
                        // here.
                        val intent = Intent("com.huawei.partner360.CHANGE_LANGUAGE")
                        intent.putExtra(
                            "LANGUAGE_ID",
                            data.languageBean?.langId
                        )
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)

                        // 语言发生变化，可以先清理一下视频缓存
                        releaseVideoCache()
                    }
                }
            }
        })
    }

    /**
     * Shared popup toggle. A click on the button whose list is already showing closes the popup;
     * any other click marks this list as shown, loads its data and opens the popup.
     * setQualityClick and setLanguageClick follow the same pattern.
     */
    private fun setSpeedClick() {
        mPlayerSpeed.onClick {
            if (flChangeSpeedOrQuality.visibility == View.VISIBLE && isShowSpeed) {
                flChangeSpeedOrQuality.visibility = View.GONE
            } else {
                isShowSpeed = true
                isShowQuality = false
                isShowLanguage = false
                videoSpeedAndQualityAdapter.setData(getSpeedList())
                flChangeSpeedOrQuality.visibility = View.VISIBLE
            }
        }
    }

    private fun setQualityClick() {
        mPlayerQuality.onClick {
            if (flChangeSpeedOrQuality.visibility == View.VISIBLE && isShowQuality) {
                flChangeSpeedOrQuality.visibility = View.GONE
            } else {
                isShowQuality = true
                isShowSpeed = false
                isShowLanguage = false
                // This list is empty until the first tracks callback, so an earlier click opens an
                // empty popup.
                videoSpeedAndQualityAdapter.setData(qualityList)
                flChangeSpeedOrQuality.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies the stored quality once the track list is known. The last entry is the automatic one
     * and is skipped, so an automatic or empty stored value leaves the selector untouched. If
     * several tracks share the stored label, each match replaces the previous override and the
     * last index wins.
     */
    private fun setVideoQuality(trackGroups: TrackGroupArray, qualityList: List<VideoFeatureBean>) {
        val builder = trackSelector?.buildUponParameters()
        for (index in (qualityList.indices)) {
            if (index == qualityList.size - 1) {
                continue
            }
            if (videoQualityMessage == qualityList[index].featureMessages) {
                builder?.clearSelectionOverrides()
                val trackSelectionOverride =
                    DefaultTrackSelector.SelectionOverride(0, index)
                builder?.setSelectionOverride(0, trackGroups, trackSelectionOverride)
                if (builder != null) {
                    trackSelector?.setParameters(builder)
                }
            }
        }
    }

    private fun setLanguageClick() {
        mPlayerLanguage.onClick {
            if (flChangeSpeedOrQuality.visibility == View.VISIBLE && isShowLanguage) {
                flChangeSpeedOrQuality.visibility = View.GONE
            } else {
                isShowLanguage = true
                isShowSpeed = false
                isShowQuality = false
                videoSpeedAndQualityAdapter.setData(languageList)
                flChangeSpeedOrQuality.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles the digital overlay; it can be shown only while a digital player exists.
     */
    private fun setDigitalClick() {
        mPlayerDigital.onClick {
            if (mPlayerDigitalView.visibility == View.VISIBLE) {
                mPlayerDigitalView.visibility = View.GONE
            } else if (mDigitalExoPlayer != null) {
                mPlayerDigitalView.visibility = View.VISIBLE
            }
        }
    }

    private fun setMuteImage(isMute: Boolean) {
        if (isMute) {
            mPlayerMute.setBackgroundResource(R.drawable.mute)
        } else {
            mPlayerMute.setBackgroundResource(R.drawable.unmuted)
        }
    }

    /**
     * The big pause overlay always resumes playback. After playback has ended, both players are
     * rewound to 0 first so they restart together.
     */
    private fun setBigPauseClick() {
        flVideoBigPause.onClick {
            if (mIsPlayEnd) {
                mExoPlayer?.seekTo(0)
                mDigitalExoPlayer?.seekTo(0)
            }
            play(true)
        }
    }

    /**
     * Reads the live isPlaying state rather than the cached flag, then toggles.
     */
    private fun setPauseOrPlayClick() {
        mPlayerPause.onClick {
            mIsPlaying = mExoPlayer?.isPlaying ?: false
            play(!mIsPlaying)
        }
    }

    /**
     * Any open popup is closed on rotation. In landscape the speed and quality buttons are hidden,
     * so their lists can only be opened in portrait.
     */
    fun configurationChanged(isLandscape: Boolean) {
        if (flChangeSpeedOrQuality.visibility != View.GONE) {
            flChangeSpeedOrQuality.visibility = View.GONE
        }
        if (isLandscape) {
            mPlayerFull.setBackgroundResource(R.drawable.landscape)
            if (mPlayerSpeed.visibility != View.GONE) {
                mPlayerSpeed.visibility = View.GONE
            }
            if (mPlayerQuality.visibility != View.GONE) {
                mPlayerQuality.visibility = View.GONE
            }
        } else {
            mPlayerFull.setBackgroundResource(R.drawable.portrait)
            if (mPlayerSpeed.visibility != View.VISIBLE) {
                mPlayerSpeed.visibility = View.VISIBLE
            }
            if (mPlayerQuality.visibility != View.VISIBLE) {
                mPlayerQuality.visibility = View.VISIBLE
            }
        }
    }

    fun getIvWatermark(): ImageView {
        return ivHwWatermark
    }

    /**
     * Returns the shared list itself, not a copy, so changes made by a caller show up in the
     * popup.
     */
    fun getSpeedList(): ArrayList<VideoFeatureBean> {
        return speedList
    }

    /**
     * Counterpart of showAddressError: brings back the player surface and hides the error text.
     */
    fun hideAddressError() {
        if (mPlayerView.visibility != View.VISIBLE) {
            mPlayerView.visibility = View.VISIBLE
        }
        if (tvVideoAddressError.visibility != View.GONE) {
            tvVideoAddressError.visibility = View.GONE
        }
    }

    /**
     * The mute icon follows the system music volume: it is set once here from the current volume,
     * then updated by the observer callback. Example: a volume of 0 shows the mute icon. The
     * orientation detector is built from mContext cast to Activity, so this view needs an Activity
     * context.
     */
    fun initListener() {
        if (mVolumeChangeObserver == null) {
            mVolumeChangeObserver = PartnerVolumeChangeObserver(mContext)
        }
        mVolumeChangeObserver?.setVolumeChangeListener { volume ->
            PhX.log().d(TAG, "VolumeChange volume-->$volume")
            setMuteImage(volume <= 0)
        }
        val mCurrentMusicVolume = mVolumeChangeObserver?.currentMusicVolume ?: 0
        mVolumeChangeObserver?.registerReceiver()
        setMuteImage((mCurrentMusicVolume <= 0))

        if (mOrientationDetector == null) {
            mOrientationDetector = Partner360OrientationDetector(mContext as Activity)
        }
        if (mOrientationDetector?.canDetectOrientation() == true) {
            mOrientationDetector?.enable()
        } else {
            mOrientationDetector?.disable()
        }
    }

    /**
     * Builds the players through ProductPageHelper. A null videoUrl keeps the previous URL, and
     * the digital player is created only when its URL is non-empty.
     */
    fun initPlayer(
        videoUrl: String?,
        digitalHumaUrl: String?,
        imageUrl: String? = "",
        firstLoad: Boolean = true
    ) {
        if (videoUrl != null) {
            this.videoUrl = videoUrl
        }
        if (!imageUrl.isNullOrEmpty()) {
            loadImage(ivVideoCover, imageUrl)
        }
        // 先加载数字人视频
        if (!digitalHumaUrl.isNullOrEmpty()) {
            mDigitalExoPlayer =
                ProductPageHelper.initDigitalPlayer(
                    mContext,
                    mPlayerDigitalView,
                    digitalHumaUrl,
                    mDigitalPlayerListener,
                    firstLoad
                )
        }
        mExoPlayer = ProductPageHelper.initExoPlayer(
            mContext,
            mPlayerView,
            this.videoUrl,
            resourceId,
            mPlayerListener,
            firstLoad = firstLoad
        )
        // Read right after initExoPlayer returns. Quality overrides and releaseVideoCache use
        // these values.
        trackSelector = ProductPageHelper.trackSelector
        videoCache = ProductPageHelper.videoCache
        // After a language switch the new version goes on from the position saved at the switch;
        // the activity rebuilds the player there as on a first load.
        if (videoProgress > 0) {
            mExoPlayer?.seekTo(videoProgress)
            mDigitalExoPlayer?.seekTo(videoProgress)
        }
    }

    /**
     * Releases everything this view holds and nulls the fields, so later calls through ?. do
     * nothing.
     */
    fun onDestroy() {
        releaseVideoCache()
        mExoPlayer?.release()
        mExoPlayer = null
        mDigitalExoPlayer?.release()
        mDigitalExoPlayer = null
        mVolumeChangeObserver?.unregisterReceiver()
        mVolumeChangeObserver = null
        mOrientationDetector?.disable()
        mOrientationDetector = null
    }

    private fun releaseVideoCache() {
        videoCache?.release()
        videoCache = null
    }

    /**
     * Prepares the view for a new video. A first load drops the saved language-switch position,
     * while a reload keeps it for initPlayer. Clearing qualityList and isInitQuality lets the next
     * tracks callback rebuild the quality menu, and setting videoIsReady to false makes the host
     * show loading.
     */
    fun onNewIntent(videoUrl: String?, productImg: String?, firstLoad: Boolean) {
        if (videoUrl != null) {
            this.videoUrl = videoUrl
        }
        if (firstLoad) {
            videoProgress = 0L
        }
        mPlayerDigital.setBackgroundResource(R.drawable.ic_video_digital)
        if (mPlayerDigitalView.visibility != View.GONE) {
            mPlayerDigitalView.visibility = View.GONE
        }
        qualityList.clear()
        isInitQuality = false
        mIsReady = false
        mDigitalIsReady = false
        videoIsReady = mIsReady
        if (flChangeSpeedOrQuality.visibility == View.VISIBLE) {
            if (flChangeSpeedOrQuality.visibility != View.GONE) {
                flChangeSpeedOrQuality.visibility = View.GONE
            }
        }
    }

    /**
     * The touch listener is reinstalled on each resume, which also resets the shared move length
     * to 0. Playback restarts unless it was paused or has ended.
     */
    fun onResume() {
        setPlayerTouchListener()
        if (!mIsPlaying && !mIsPlayEnd) {
            play(true)
        }
    }

    /**
     * 使用 exo_pause 按钮控制播放与非播放状态
     */
    fun play(isPlay: Boolean) {
        if (isPlay) {
            mIsPlayEnd = false
            if (mDigitalExoPlayer != null && mDigitalExoPlayer?.isPlaying == false) {
                mDigitalExoPlayer?.prepare()
                mDigitalExoPlayer?.playWhenReady = true
            }
            if (mExoPlayer != null && mExoPlayer?.isPlaying == false) {
                mExoPlayer?.prepare()
                mExoPlayer?.playWhenReady = true
            }
            // Both players are started and paused together. A player that is not playing is
            // first prepared and set to play when ready.
            mExoPlayer?.play()
            mDigitalExoPlayer?.play()
            mPlayerPause.setBackgroundResource(R.drawable.play)
        } else {
            mExoPlayer?.pause()
            mDigitalExoPlayer?.pause()
            mPlayerPause.setBackgroundResource(R.drawable.pause)
        }
        // The big pause overlay is visible exactly while playback is paused through this method.
        flVideoBigPause.visibility = if (isPlay) View.GONE else View.VISIBLE
    }

    /**
     * Chooses the shown language in three steps: the stored language for resourceId, else the one
     * matching the system locale (fixed ids 1, 6 or 2), else the first in the list. The list must
     * hold at least one entry, because the last step reads list[0]. Each language is labelled with
     * its Chinese or English name depending on the system language.
     */
    fun setLanguageList(list: List<LanguageBean>) {
        val currentLan: LanguageBean = PhxShareUtil.getLocalLanguage(resourceId)
        var isCurrentLanguage = false
        languageList.clear()
        val isChinese = LanguageUtil.isSystemChinese()
        for (language in list) {
            val featureMessage = if (isChinese) {
                language.langNameCn
            } else {
                language.langNameEn
            }
            if (currentLan.langId == language.langId) {
                isCurrentLanguage = true
                languageMessage = featureMessage
                mPlayerLanguage.text = featureMessage
            }
            languageList.add(
                VideoFeatureBean(
                    LANGUAGE_FEATURE_TYPE,
                    featureMessage,
                    language
                )
            )
        }
        if (!isCurrentLanguage) {
            // 若当前语言不在产品支持的语言列表中，则使用跟随系统语言特性
            val localName = LanguageUtil.getLocaleName()
            // Only the langId of this bean is compared below; its names are never displayed.
            val lan: LanguageBean = when (localName) {
                "simple_chinese" -> LanguageBean(
                    1,
                    "\u7b80\u4f53\u4e2d\u6587", "\u7b80\u4f53\u4e2d\u6587"
                )
                "es" -> LanguageBean(
                    6, "Espa\u00f1ol", "Espa\u00f1ol"
                )
                else -> LanguageBean(2, "English", "English")
            }
            for (language in list) {
                if (language.langId == lan.langId) {
                    isCurrentLanguage = true
                    val featureMessage = if (isChinese) {
                        language.langNameCn
                    } else {
                        language.langNameEn
                    }
                    languageMessage = featureMessage
                    mPlayerLanguage.text = featureMessage
                }
            }
            if (!isCurrentLanguage) {
                val featureMessage = if (isChinese) {
                    list[0].langNameCn
                } else {
                    list[0].langNameEn
                }
                languageMessage = featureMessage
                mPlayerLanguage.text = featureMessage
            }
        }
    }

    fun setOnPlayViewCallback(videoListener: VideoPlayViewListener) {
        this.listener = videoListener
    }

    /**
     * Installs gesture handling on the main player view. length is shared by the onMove and
     * onMoveEnd closures, so the end of a drag seeks to the last previewed position.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setPlayerTouchListener() {
        var length: Long? = 0L
        mPlayerView.setOnTouchListener(ExoPlayerTouchListener.ExoPlayerTouchListener(
            object : ExoPlayerTouchListener.PlayViewTouchCallback {
                override fun onClick() {
                    // A single tap only closes the popup.
                    if (flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                        if (flChangeSpeedOrQuality.visibility != View.GONE) {
                            flChangeSpeedOrQuality.visibility = View.GONE
                        }
                    }
                }

                // A double tap only pauses; resuming is left to the buttons.
                override fun onDoubleClick() {
                    mIsPlaying = mExoPlayer?.isPlaying ?: false
                    if (mIsPlaying) {
                        play(false)
                    }
                }

                // Holding plays at 2x while pressed. Without a digital player, only the main one
                // needs to be playing; with one, both must be playing, otherwise nothing changes.
                override fun onLongClick() {
                    if (ivDoubleSpeed.visibility != View.VISIBLE) {
                        ivDoubleSpeed.visibility = View.VISIBLE
                    }
                    mIsPlaying = mExoPlayer?.isPlaying ?: false
                    mDigitalIsPlaying = mDigitalExoPlayer?.isPlaying ?: false

                    if (mDigitalExoPlayer == null) {
                        if (mIsPlaying) {
                            mExoPlayer?.setPlaybackParameters(PlaybackParameters(2.0f))
                        }
                    } else {
                        if (mIsPlaying && mDigitalIsPlaying) {
                            mExoPlayer?.setPlaybackParameters(PlaybackParameters(2.0f))
                            mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(2.0f))
                        }
                    }
                }

                // Returns both players to 1.0x, regardless of the speed chosen in the menu.
                override fun onLongClickEnd() {
                    if (ivDoubleSpeed.visibility != View.GONE) {
                        ivDoubleSpeed.visibility = View.GONE
                    }
                    mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                    mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                }

                // type scales unitLength, and the preview is offset from the current position
                // rather than from the previous move; a negative type moves back. Example:
                // totalTime 200000, unitLength 2000, type 5 and position 50000 give length 60000
                // and progress 30.
                override fun onMove(type: Int) {
                    if (llVideoTimeChange.visibility != View.VISIBLE) {
                        llVideoTimeChange.visibility = View.VISIBLE
                    }

                    val moveLength = unitLength * type
                    if (mExoPlayer != null) {
                        length = (mExoPlayer?.currentPosition)?.plus(moveLength)
                        timeProgress.progress =
                            if (totalTime > 0) (length?.times(100)?.div(totalTime))?.toInt()!! else 0
                        // getStringForTime resets and reuses formatBuilder and returns its own
                        // String, so one builder serves both times.
                        val formatBuilder = StringBuilder()
                        val formatter = Formatter(formatBuilder, Locale.getDefault())
                        val currentTime = Util.getStringForTime(formatBuilder, formatter, length!!)
                        val totalTime1 =
                            Util.getStringForTime(formatBuilder, formatter, totalTime)

                        length?.let {
                            // An out-of-range preview shows the start or end text instead of a
                            // negative or overlong time. The seek itself is clamped in onMoveEnd.
                            when {
                                it < 0 -> {
                                    timeTv.text =
                                        String.format(
                                            mContext.getString(R.string.video_time_start),
                                            totalTime1
                                        )
                                }

                                it > totalTime -> {
                                    timeTv.text =
                                        String.format(
                                            mContext.getString(R.string.video_time_end),
                                            totalTime1, totalTime1
                                        )
                                }

                                else -> {
                                    timeTv.text =
                                        String.format(
                                            mContext.getString(R.string.video_time_changing),
                                            currentTime, totalTime1
                                        )
                                }
                            }
                        }
                    }
                }

                // Seeks both players to length clamped to 0..totalTime, then resets speed to 1.0x
                // and hides the 2x icon. Example: a length of -3000 seeks to 0.
                override fun onMoveEnd() {
                    if (llVideoTimeChange.visibility != View.GONE) {
                        llVideoTimeChange.visibility = View.GONE
                    }
                    length?.let {
                        when {
                            it < 0 -> {
                                mExoPlayer?.seekTo(0)
                                mDigitalExoPlayer?.seekTo(0)
                            }

                            it > totalTime -> {
                                mExoPlayer?.seekTo(totalTime)
                                mDigitalExoPlayer?.seekTo(totalTime)
                            }

                            else -> {
                                mExoPlayer?.seekTo(length!!)
                                mDigitalExoPlayer?.seekTo(length!!)
                            }
                        }
                    }
                    mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                    mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))

                    if (ivDoubleSpeed.visibility != View.GONE) {
                        ivDoubleSpeed.visibility = View.GONE
                    }
                }
            }
        ))
    }

    fun setResourceId(resourceId: String) {
        this.resourceId = resourceId
    }

    fun showAddressError() {
        if (mPlayerView.visibility != View.GONE) {
            mPlayerView.visibility = View.GONE
        }
        if (tvVideoAddressError.visibility != View.VISIBLE) {
            tvVideoAddressError.visibility = View.VISIBLE
        }
    }

    fun visibleOrGoneLanguageView(visible: Boolean) {
        mPlayerLanguage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Host callbacks. showLoading and hideLoading follow videoIsReady, and onFullPlayerClick
     * follows the full-screen button.
     */
    interface VideoPlayViewListener {
        fun showLoading()

        fun hideLoading()

        fun onFullPlayerClick()
    }

    companion object {
        private const val TAG = "VideoPlayView"
        /**
         * Feature types stored in VideoFeatureBean; setAdapterItemClick branches on them.
         */
        private const val SPEED_FEATURE_TYPE = 0
        private const val QUALITY_FEATURE_TYPE = 1
        private const val LANGUAGE_FEATURE_TYPE = 2
        private const val VIDEO_LATEST_CACHE_TIME = 3000
    }

    /**
     * Handles only the buffering and ready states of the digital player; any other state leaves
     * the combined flags unchanged.
     */
    private val mDigitalPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_BUFFERING -> {
                    PhX.log().d(
                        TAG, "mDigitalPlayerListener onPlaybackStateChanged ===> playbackState: " +
                            "STATE_BUFFERING"
                    )
                    mDigitalIsBuffering = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                }

                Player.STATE_READY -> {
                    PhX.log().d(
                        TAG, "mDigitalPlayerListener onPlaybackStateChanged ===> playbackState: " +
                            "STATE_READY"
                    )
                    mDigitalIsBuffering = false
                    mDigitalIsReady = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                    videoIsReady = mIsReady && (mDigitalIsReady || mDigitalExoPlayer == null)
                }
            }
        }
    }

    private val mPlayerListener = object : Player.Listener {
        // On the first call after each load, builds the quality list, applies the stored quality
        // and wires the popup clicks. tracksInfo must hold at least one group, since index 0 is
        // read. Example: bitrates 1200000, 2500000 and 6500000, each divided by 1024 twice, give
        // 1, 2 and 6, so the entries are 360P, 480P, 720P, then automatic.
        override fun onTracksInfoChanged(tracksInfo: TracksInfo) {
            if (!isInitQuality) {
                // Only the first track group is read. Its TrackGroupArray is reused for every
                // quality override.
                val mappedTrackInfo = TrackGroupArray(
                    tracksInfo.trackGroupInfos[0].trackGroup
                )
                val rendererCount = mappedTrackInfo.length
                var featureMessages: String = mContext.getString(R.string.video_quality_automatic)
                // The array wraps a single group, so the outer loop runs once and the list index
                // equals the track index.
                for (rendererIndex in 0 until rendererCount) {
                    val trackGroups = mappedTrackInfo.get(rendererIndex)
                    for (trackIndex in 0 until trackGroups.length) {
                        // 按码率（MB）区分清晰度
                        when (trackGroups.getFormat(trackIndex).bitrate / 1024 / 1024) {
                            1 -> {
                                featureMessages = mContext.getString(R.string.video_quality_360P)
                            }

                            2 -> {
                                featureMessages = mContext.getString(R.string.video_quality_480P)
                            }

                            6 -> {
                                featureMessages = mContext.getString(R.string.video_quality_720P)
                            }

                            8 -> {
                                featureMessages =
                                    mContext.getString(R.string.video_quality_1080P)
                            }
                        }
                        qualityList.add(
                            VideoFeatureBean(
                                QUALITY_FEATURE_TYPE,
                                featureMessages
                            )
                        )
                    }
                }
                qualityList.add(
                    VideoFeatureBean(
                        QUALITY_FEATURE_TYPE,
                        mContext.getString(R.string.video_quality_automatic)
                    )
                )
                isInitQuality = true
                setVideoQuality(mappedTrackInfo, qualityList)
                setAdapterItemClick(mappedTrackInfo)
            }
            super.onTracksInfoChanged(tracksInfo)
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_BUFFERING -> {
                    PhX.log().d(
                        TAG,
                        "mPlayerListener onPlaybackStateChanged ===> playbackState: STATE_BUFFERING"
                    )
                    mIsBuffering = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                }

                Player.STATE_READY -> {
                    PhX.log().d(
                        TAG,
                        "mPlayerListener onPlaybackStateChanged ===> playbackState: STATE_READY"
                    )
                    mIsBuffering = false
                    mIsReady = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                    videoIsReady = mIsReady && (mDigitalIsReady || mDigitalExoPlayer == null)
                }

                // On end of playback, marks it ended for onResume and the big pause button, and
                // shows the cover and the replay overlay.
                Player.STATE_ENDED -> {
                    mIsPlayEnd = true
                    mPlayerPause.setBackgroundResource(R.drawable.pause)
                    if (ivVideoCover.visibility != View.VISIBLE) {
                        ivVideoCover.visibility = View.VISIBLE
                    }
                    if (flVideoBigPause.visibility != View.VISIBLE) {
                        flVideoBigPause.visibility = View.VISIBLE
                    }
                }

                // When the main player drops to idle without an error, both players are prepared
                // again and resumed.
                Player.STATE_IDLE -> {
                    if (mExoPlayer?.playerError == null) {
                        mExoPlayer?.prepare()
                        mDigitalExoPlayer?.prepare()
                        play(true)
                    }
                }
            }
        }
    }
}
