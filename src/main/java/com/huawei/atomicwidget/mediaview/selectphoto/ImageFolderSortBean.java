package com.huawei.atomicwidget.mediaview.selectphoto;

import java.util.List;

/**
 * A known media bucket: its upper-case display names, its place in the folder list and the labels
 * shown for it when all media, only pictures or only videos are listed.
 */
public class ImageFolderSortBean {
    private final List<String> bucketDisplayNames;
    private final int sort;
    private final int stringRes;
    private final int picturesRes;
    private final int videoRes;

    public ImageFolderSortBean(List<String> bucketDisplayNames, int sort, int stringRes, int picturesRes,
            int videoRes) {
        this.bucketDisplayNames = bucketDisplayNames;
        this.sort = sort;
        this.stringRes = stringRes;
        this.picturesRes = picturesRes;
        this.videoRes = videoRes;
    }

    public List<String> getBucketDisplayNames() {
        return bucketDisplayNames;
    }

    public int getSort() {
        return sort;
    }

    public int getStringRes() {
        return stringRes;
    }

    public int getPicturesRes() {
        return picturesRes;
    }

    public int getVideoRes() {
        return videoRes;
    }
}
