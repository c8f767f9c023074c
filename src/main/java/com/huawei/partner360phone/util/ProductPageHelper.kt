package com.huawei.partner360phone.util

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.huawei.partner360library.mvvmbean.VideoResourceAttrInfo
import org.json.JSONObject

/**
 * Builds the players of the resource pages and the splash ad, and reads a resource's video
 * content: its play URL ("adapt") and cover image ("jpg").
 */
object ProductPageHelper {
    private const val MIN_BUFFER_MS = 500
    private const val MAX_BUFFER_MS = 20_000

    /** The track selector of the last main player built, for the quality choice. */
    var trackSelector: DefaultTrackSelector? = null
        private set

    /** The cache of the last main player built. */
    var videoCache: Cache? = null
        private set

    /** Told when a player starts loading and when it fails. */
    interface OnPlayerStateListener {
        fun onLoadStart()

        fun onPlayError(error: PlaybackException)
    }

    fun initExoPlayer(
        context: Context,
        playerView: PlayerView,
        url: String?,
        resourceId: String,
        listener: Player.Listener,
        stateListener: OnPlayerStateListener? = null,
        loadingProgressVisibility: Boolean = true,
        controllerVisible: Boolean = true,
        firstLoad: Boolean = true
    ): ExoPlayer {
        val selector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        trackSelector = selector
        videoCache = VideoCache.getSimpleCache(context, resourceId)
        val player = buildPlayer(context, selector, playerView, url, listener, firstLoad)
        if (!url.isNullOrEmpty()) {
            videoCache?.let { cache ->
                val dataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                player.setMediaSource(DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url)))
            }
        }
        stateListener?.let { state ->
            player.addListener(object : Player.Listener {
                private var started = false

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING && !started) {
                        started = true
                        state.onLoadStart()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    state.onPlayError(error)
                }
            })
        }
        playerView.useController = controllerVisible
        playerView.setShowBuffering(
            if (loadingProgressVisibility) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER
        )
        player.prepare()
        return player
    }

    /** The digital-human player laid over the main one: no controller, no cache. */
    fun initDigitalPlayer(
        context: Context,
        playerView: PlayerView,
        url: String?,
        listener: Player.Listener,
        firstLoad: Boolean = true
    ): ExoPlayer {
        val player = buildPlayer(
            context, DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()), playerView, url, listener, firstLoad
        )
        playerView.useController = false
        player.prepare()
        return player
    }

    private fun buildPlayer(
        context: Context,
        selector: DefaultTrackSelector,
        playerView: PlayerView,
        url: String?,
        listener: Player.Listener,
        playWhenReady: Boolean
    ): ExoPlayer {
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS, MIN_BUFFER_MS, MIN_BUFFER_MS)
            .build()
        val player = ExoPlayer.Builder(context).setTrackSelector(selector).setLoadControl(loadControl).build()
        player.addListener(listener)
        playerView.player = player
        if (!url.isNullOrEmpty()) {
            player.setMediaItem(MediaItem.fromUri(url))
        }
        player.playWhenReady = playWhenReady
        return player
    }

    /** The play URL in a video content JSON; throws JSONException when it is no JSON. */
    fun getVideoPlayUrl(content: String?): String = JSONObject(content ?: "").optString("adapt")

    /** The cover image URL in a video content JSON; throws JSONException when it is no JSON. */
    fun getVideoCoverUrl(content: String?): String = JSONObject(content ?: "").optString("jpg")

    /**
     * The attributes of a resource shown in the language [langId]: those of that language and
     * those that name none.
     */
    fun getRealAttrInfo(resAttrDetail: List<VideoResourceAttrInfo>, langId: String): List<VideoResourceAttrInfo> =
        resAttrDetail.filter { it.langId.isNullOrEmpty() || it.langId == langId }
}
