/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.source.MediaSource (not served): the called members. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/**
 * A media item as a player reads it.
 */
public interface MediaSource {
    MediaItem getMediaItem();
}
