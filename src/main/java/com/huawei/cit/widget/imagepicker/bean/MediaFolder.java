/*
 * Holds one media folder: a name, an id, a cover given both as a path string and as a Uri, its
 * list of media items and a count. The count is stored on its own and is not derived from the
 * list. Plain getters and setters expose each field. equals and hashCode both identify a folder by
 * its id and name with letter case ignored, so folders can be matched in hashed collections.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.net.Uri;

import com.huawei.cbg.phoenix.PhX;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class MediaFolder implements Serializable {
    private static final long serialVersionUID = 518767188760673286L;
    private static final String TAG = "phx:imgpicker:MediaFolder";
    private String name;
    /**
     * Marked transient, so Java serialization skips it; a deserialized folder has a null coverUri
     * while the cover string is kept.
     */
    private transient Uri coverUri;
    private String cover;
    private ArrayList<MediaItem> mediaItems;
    private int count;
    private String folderId;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else if (folderId == null || name == null) {
            return false;
        } else {
            try {
                MediaFolder mio = (MediaFolder) o;
                return folderId.equalsIgnoreCase(mio.folderId) && name.equalsIgnoreCase(mio.name);
            } catch (ClassCastException e) {
                PhX.log().e(TAG, e.getMessage());
                return super.equals(o);
            }
        }
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public String getFolderId() {
        return folderId;
    }

    public ArrayList<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Lower-cases both keys with Locale.ROOT to agree with the case-insensitive equals, so ids
        // "Cam" and "cam" give the same hash; a null key contributes 0.
        int result = folderId == null ? 0 : folderId.toLowerCase(Locale.ROOT).hashCode();
        result = 31 * result + (name == null ? 0 : name.toLowerCase(Locale.ROOT).hashCode());
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setMediaItems(ArrayList<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void setName(String name) {
        this.name = name;
    }
}
