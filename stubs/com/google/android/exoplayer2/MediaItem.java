/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.MediaItem (not served): the called members. */
package com.google.android.exoplayer2;

import android.net.Uri;

/**
 * A piece of media, by its URI.
 */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
