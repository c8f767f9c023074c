/*
 * Bundles the arguments for one media store query (a content URI, a selection clause with its
 * arguments and a column name) together with the selection type the query serves. The constructor
 * copies the argument array, while the getter and setter pass arrays through as they are.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.net.Uri;

import java.util.Arrays;

/**
 * Media Helpe Bean
 */
public class MediaHelpeBean {
    /**
     * selection Type
     */
    private int selectType;

    private Uri mediaUri;

    private String mediaSelection;

    private String[] mediaSelectionArgs;

    private String mediaColumnName;

    public MediaHelpeBean(Uri mediaUri, String mediaSelection, String[] mediaSelectionArgs, String mediaColumnName,
        int selectType) {
        this.mediaUri = mediaUri;
        this.mediaSelection = mediaSelection;
        // Reading the array's length throws NullPointerException if mediaSelectionArgs is null, so
        // callers must pass an array, even an empty one.
        this.mediaSelectionArgs = Arrays.copyOf(mediaSelectionArgs, mediaSelectionArgs.length);
        this.mediaColumnName = mediaColumnName;
        this.selectType = selectType;
    }

    public String getMediaColumnName() {
        return mediaColumnName;
    }

    public String getMediaSelection() {
        return mediaSelection;
    }

    public String[] getMediaSelectionArgs() {
        return mediaSelectionArgs;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setMediaColumnName(String mediaColumnName) {
        this.mediaColumnName = mediaColumnName;
    }

    public void setMediaSelection(String mediaSelection) {
        this.mediaSelection = mediaSelection;
    }

    public void setMediaSelectionArgs(String[] mediaSelectionArgs) {
        this.mediaSelectionArgs = mediaSelectionArgs;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
