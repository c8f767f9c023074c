package com.huawei.cit.widget.imagepicker.pictureview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.his.imagepreview.core.PhotoViewAttacher;

/**
 * A zoomable picture for the picker's preview pages (pinch, double tap, drag); taps go to an
 * {@link OnPictureTapListener}.
 */
public class PictureView extends AppCompatImageView {
    private PhotoViewAttacher attacher;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(OnPictureTapListener listener) {
        attacher.setOnPhotoTapListener(listener == null ? null : listener::onPhotoTap);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The attacher draws through the image matrix; other types say how the image first fits.
        if (attacher == null || scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }
}
