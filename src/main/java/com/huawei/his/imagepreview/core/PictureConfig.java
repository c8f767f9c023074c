/*
 * Collects preview options through the Builder and turns them into intent extras for
 * ImagePreviewActivity. The download flag does not travel in the intent. gotoActivity stores it
 * through a static setter on ImagePreviewFragment before starting the activity.
 */
package com.huawei.his.imagepreview.core;

import android.app.Activity;
import android.content.Intent;

import com.huawei.his.imagepreview.ui.ImagePreviewActivity;
import com.huawei.his.imagepreview.ui.ImagePreviewFragment;
import com.huawei.his.imagepreview.ui.PreviewConstants;

import java.util.ArrayList;

/**
 * What the image preview shows: the image urls (or local paths), which one first, whether the
 * "n/total" number shows and whether a long press offers to save.
 */
public class PictureConfig {
    private final ArrayList<String> listData;
    private final int position;
    private final boolean isShowNumber;
    private final boolean needDownload;

    private PictureConfig(Builder builder) {
        listData = builder.listData;
        position = builder.position;
        isShowNumber = builder.isShowNumber;
        needDownload = builder.needDownload;
    }

    /**
     * Opens the preview screen with the config.
     */
    public void gotoActivity(Activity activity, PictureConfig config) {
        // Reads the config argument, not this instance, so the usual call is
        // config.gotoActivity(activity, config).
        ImagePreviewFragment.setmNeedDownload(config.needDownload);
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(PreviewConstants.EXTRA_IMAGE_URLS, config.listData);
        intent.putExtra(PreviewConstants.EXTRA_IMAGE_INDEX, config.position);
        intent.putExtra(PreviewConstants.EXTRA_IS_SHOW_NUMBER, config.isShowNumber);
        activity.startActivity(intent);
    }

    /**
     * Builds a {@link PictureConfig}.
     */
    public static class Builder {
        /**
         * Defaults to an empty list, so a config without a list opens a preview with no pages. The
         * activity turns a null list into an empty one.
         */
        private ArrayList<String> listData = new ArrayList<>();
        /**
         * Defaults to 0. The activity clamps the position into the list's range.
         */
        private int position;
        private boolean isShowNumber;
        private boolean needDownload;

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
