package com.huawei.atomicwidget.mediaview.bean;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

/**
 * MediaView attributes
 */
public class MediaViewParam {
    /**
     * Take pictures
     */
    public static final int MEDIA_TYPET_TAKE_PHOTO = 1;

    /**
     * Select images
     */
    public static final int MEDIA_TYPET_SELECT_IMAGE = 2;

    /**
     * Recording
     */
    public static final int MEDIA_TYPET_TAKE_VIDEO = 3;

    /**
     * Display the maximum number of intermediate pictures
     */
    public static final int SHOW_PHOTO_MAXNUM = 5;

    /**
     * Video duration
     */
    public static final int VIDEO_MAX_TIME = 30;

    /**
     * Video low quality
     */
    private static final int VIDEO_QULITY_LOW = 0;

    /**
     * Video high quality
     */
    private static final int VIDEO_QULITY_HIGH = 1;

    /**
     * Picture size
     */
    private static final int IMAGE_MAX_SIZE = 300;

    /**
     * Maximum video size
     */
    private static final long VIDEO_MAX_SIZE = 200 * 1024 * 1024;

    private final FragmentActivity activity;

    private final String authority;

    private final String baseFolder;

    private final int[] mediaTypes;

    /**
     * Whether to compress
     */
    private boolean isCompress;

    /**
     * Whether to delete
     */
    private boolean isDelete;

    /**
     * Maximum photo displayed
     */
    private int showPhotoMaxNum;

    /**
     * Video duration
     */
    private int limitTime;

    /**
     * Null unless the five-argument constructor or the setter supplies it.
     */
    private MediaViewCall mediaViewCall;

    /**
     * The size of the video
     */
    private long videoMaxSize;

    /**
     * The video quality
     */
    private int videoQulity;

    /**
     * Picture size
     */
    private int imageMaxSize;

    /**
     * Neither constructor sets this, so it stays null until setOnItemClickListener is called.
     */
    private MediaViewOnItemClickListener onItemClickListener;

    /**
     * Construction method
     *
     * @param activity The current activity
     * @param baseFolder basic folder
     * @param authority The Authority
     * @param mediaTypes Type of media
     */
    public MediaViewParam(FragmentActivity activity, String baseFolder, String authority, int[] mediaTypes) {
        this.activity = activity;
        this.baseFolder = baseFolder;
        this.authority = authority;
        // Copied so later edits to the caller's array have no effect here. A null array throws
        // NullPointerException, so this field is never null after construction.
        this.mediaTypes = Arrays.copyOf(mediaTypes, mediaTypes.length);
        // Defaults: compression on, delete allowed, at most 5 photos shown, limit time 30, high
        // video quality, image size 300.
        this.isCompress = true;
        this.isDelete = true;
        this.showPhotoMaxNum = SHOW_PHOTO_MAXNUM;
        this.limitTime = VIDEO_MAX_TIME;
        // 200 * 1024 * 1024 = 209,715,200 is computed in int and then widened to long. It fits,
        // but a larger product would overflow before widening.
        this.videoMaxSize = VIDEO_MAX_SIZE;
        this.videoQulity = VIDEO_QULITY_HIGH;
        // Compress the image size
        this.imageMaxSize = IMAGE_MAX_SIZE;
    }

    /**
     * Construction method
     *
     * @param activity The current activity
     * @param baseFolder Basic folder
     * @param authority The Authority
     * @param mediaTypes See the type of the media
     * @param mediaViewCall The callback
     */
    public MediaViewParam(FragmentActivity activity, String baseFolder, String authority, int[] mediaTypes,
        MediaViewCall mediaViewCall) {
        // Delegates first so every default is applied before the callback is stored.
        this(activity, baseFolder, authority, mediaTypes);
        this.mediaViewCall = mediaViewCall;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public String getAuthority() {
        return this.authority;
    }

    public String getBaseFolder() {
        return this.baseFolder;
    }

    public int getImageMaxSize() {
        return this.imageMaxSize;
    }

    public int getLimitTime() {
        return this.limitTime;
    }

    public int[] getMediaTypes() {
        // Returns a copy so callers cannot alter the stored types. The null branch yields an empty
        // array rather than null.
        return this.mediaTypes == null ? new int[0] : Arrays.copyOf(this.mediaTypes, this.mediaTypes.length);
    }

    public MediaViewCall getMediaViewCall() {
        return this.mediaViewCall;
    }

    public MediaViewOnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public int getShowPhotoMaxNum() {
        return this.showPhotoMaxNum;
    }

    public long getVideoMaxSize() {
        return this.videoMaxSize;
    }

    public int getVideoQulity() {
        return this.videoQulity;
    }

    public boolean isCompress() {
        return this.isCompress;
    }

    public boolean isDelete() {
        return this.isDelete;
    }

    public void setCompress(boolean compress) {
        this.isCompress = compress;
    }

    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }

    /**
     * Set the maximum picture size
     *
     * @param imageMaxSize The maximum size
     */
    public void setImageMaxSize(int imageMaxSize) {
        // No range check; the value is stored as given.
        this.imageMaxSize = imageMaxSize;
    }

    /**
     * Set the video duration
     *
     * @param timeLimit The maximum time for video
     */
    public void setLimitTime(int timeLimit) {
        this.limitTime = timeLimit;
    }

    public void setMediaViewCall(MediaViewCall mediaViewCall) {
        this.mediaViewCall = mediaViewCall;
    }

    /**
     * Set the click event
     *
     * @param onItemClickListener Item click event
     */
    public void setOnItemClickListener(MediaViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowPhotoMaxNum(int showPhotoMaxNum) {
        this.showPhotoMaxNum = showPhotoMaxNum;
    }

    public void setVideoMaxSize(long videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public void setVideoQulity(int videoQulity) {
        // Stored unchecked. The defined constants are 0 (low) and 1 (high, the default).
        this.videoQulity = videoQulity;
    }

    /**
     * Call back
     */
    public interface MediaViewCall {
        /**
         * Change the data
         *
         * @param list Image collection
         */
        void updateMedias(List<MediaBean> list);
    }

    /**
     * The interface
     */
    public interface MediaViewOnItemClickListener {
        /**
         * Click on the Event
         *
         * @param photoBean Image Bean
         */
        void onItemClick(MediaBean photoBean);

        /**
         * Delete the event
         *
         * @param bean Image Bean
         */
        default void removePhoto(MediaBean bean) {
        }
    }
}
