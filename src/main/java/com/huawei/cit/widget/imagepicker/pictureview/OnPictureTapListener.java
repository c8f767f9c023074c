package com.huawei.cit.widget.imagepicker.pictureview;

import android.widget.ImageView;

/**
 * Told of a single tap on a {@link PictureView}, with the tap's place as a fraction (0..1) of
 * the shown image's width and height.
 */
public interface OnPictureTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
