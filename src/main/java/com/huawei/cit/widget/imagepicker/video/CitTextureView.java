/*
 * Sizes a TextureView to the stored video dimensions so the picture keeps or fills its aspect
 * ratio inside the parent. onMeasure reads the stored video size, the view rotation and the
 * parent's measured size. It swaps the measure specs for quarter turns, then hands off to
 * processMeasuredDimension. That method fits the video into the specs, unless its size is unknown.
 * processMeasuredDimensionContinue then applies the static display type from BaseVideoView before
 * setMeasuredDimension. setVideoSize and setRotation call requestLayout only when the value really
 * changes, so a new size or angle re-runs this measuring.
 */
package com.huawei.cit.widget.imagepicker.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;

import java.math.BigDecimal;

public class CitTextureView extends TextureView {
    private static final String TAG = "phx:imgpicker:CitTextureView";

    /**
     * Zero until setVideoSize or the setters are called; zero makes measuring fall back to the
     * default spec sizes.
     */
    private int currentVideoWidth = 0;
    private int currentVideoHeight = 0;

    public CitTextureView(Context context) {
        super(context);
    }

    public CitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used only when neither spec is EXACTLY, and it shrinks the video and never enlarges it.
     * Height is limited first, then width, and integer division truncates. Example: a 1280x720
     * video with height AT_MOST 360 gives 640x360. Width AT_MOST 500 then gives 500x281, because
     * 720*500/1280 = 281. UNSPECIFIED specs leave the video size unchanged.
     */
    private int[] getElseWidthHeight(int videoWidth, int videoHeight, int widthMeasureSpec,
                                     int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int resultWidth = videoWidth;
        int resultHeight = videoHeight;
        if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > heightSpecSize) {
            resultWidth = videoWidth * heightSpecSize / videoHeight;
            resultHeight = heightSpecSize;
        } else {
            resultWidth = videoWidth;
            resultHeight = videoHeight;
        }
        // The width check runs on the height-limited result, so a video too large in both
        // directions ends up within both limits.
        if (widthSpecMode == MeasureSpec.AT_MOST && resultWidth > widthSpecSize) {
            resultWidth = widthSpecSize;
            resultHeight = videoHeight * widthSpecSize / videoWidth;
        }
        return new int[] {
            resultWidth, resultHeight
        };
    }

    private void processMeasuredDimension(int widthMeasureSpec, int heightMeasureSpec, int rotate, int videoWidth,
                                          int videoHeight, int measuredHeight, int measuredWidth) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the given size for
        // UNSPECIFIED. An unknown video size therefore takes the full offered space, or zero.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // This guard keeps the aspect math in processMeasuredDimension2, which divides by both
        // video dimensions, from ever seeing a zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            processMeasuredDimensionContinue(width, height, rotate, videoWidth, videoHeight, measuredHeight, measuredWidth);
            return;
        }
        processMeasuredDimension2(widthMeasureSpec, heightMeasureSpec, rotate, videoWidth,
                videoHeight, measuredHeight, measuredWidth);
    }

    /**
     * Fits the video into the specs while keeping its aspect ratio. The caller guarantees that
     * both video dimensions are positive.
     */
    private void processMeasuredDimension2(int widthMeasureSpec, int heightMeasureSpec, int rotate, int videoWidth,
                                           int videoHeight, int measuredHeight, int measuredWidth) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSpecSize;
        int height = heightSpecSize;

        PhX.log().i(TAG, "widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
        PhX.log().i(TAG, "heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");

        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            // Cross-multiplying compares the two aspect ratios without division. Example: a
            // 1920x1080 video in an exact 1000x1000 box takes the else-if branch and becomes
            // 1000x562. Equal ratios keep the spec sizes.
            if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                width = videoWidth * heightSpecSize / videoHeight;
                height = heightSpecSize;
            } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                width = widthSpecSize;
                height = videoHeight * widthSpecSize / videoWidth;
            }
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
            // With only the width fixed, height follows the aspect ratio. Past an AT_MOST height
            // limit, both dimensions are scaled down to that limit instead.
            height = videoHeight * widthSpecSize / videoWidth;
            if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                width = videoWidth * heightSpecSize / videoHeight;
                height = heightSpecSize;
            } else {
                width = widthSpecSize;
            }
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            width = videoWidth * heightSpecSize / videoHeight;
            if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                width = widthSpecSize;
                height = videoHeight * widthSpecSize / videoWidth;
            } else {
                height = heightSpecSize;
            }
        } else {
            int[] ret = this.getElseWidthHeight(videoWidth, videoHeight, widthMeasureSpec,
                    heightMeasureSpec);
            width = ret[0];
            height = ret[1];
        }
        processMeasuredDimensionContinue(width, height, rotate, videoWidth, videoHeight, measuredHeight, measuredWidth);
    }

    /**
     * The display-type adjustments apply only when the parent has been measured and the video size
     * is known; otherwise the fitted size is used as is.
     */
    private void processMeasuredDimensionContinue(int width, int height, int rotate, int videoWidth, int videoHeight, int measuredHeight, int measuredWidth) {
        if (measuredWidth != 0 && measuredHeight != 0 && videoWidth != 0 && videoHeight != 0) {
            // Type 3 ignores the fitted size and uses the video's own dimensions.
            if (BaseVideoView.getVideoImageDisplayType() == 3) {
                width = videoWidth;
                height = videoHeight;
            } else if (BaseVideoView.getVideoImageDisplayType() == 2) {
                if (rotate == 90 || rotate == 270) {
                    int temp = measuredHeight;
                    measuredHeight = measuredWidth;
                    measuredWidth = temp;
                }
                // Type 2 scales the fitted size up until it covers the parent on both axes.
                // Example: a 1080x1920 video fitted to 607x1080 in a 1080x1080 parent has ratio
                // 1.78, which is above 1. It becomes 1080x1921, since 1080.0/607*1080 truncates to
                // 1921.
                double videoRatio = (double) videoHeight / videoWidth;
                double viewRatio = (double) measuredHeight / measuredWidth;
                if (videoRatio > viewRatio) {
                    height = (int) ((double) measuredWidth / width * height);
                    width = measuredWidth;
                } else if (videoRatio < viewRatio) {
                    width = (int) ((double) measuredHeight / height * width);
                    height = measuredHeight;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PhX.log().i(TAG, "onMeasure  [" + this.hashCode() + "] ");
        int videoWidth = currentVideoWidth;
        int videoHeight = currentVideoHeight;
        // The cast truncates the float rotation, so only exact quarter turns of 90 or 270 trigger
        // the swaps below.
        int rotate = (int) getRotation();
        // This requires the direct parent to be a View.
        int measuredHeight = ((View) getParent()).getMeasuredHeight();
        int measuredWidth = ((View) getParent()).getMeasuredWidth();
        // Display type 1 replaces the video height so the video takes the parent's aspect ratio.
        // Example: a 1280x720 video in a 1080x1920 parent gets height 1280*1920/1080 = 2275. The
        // size fields themselves stay unchanged.
        if (measuredWidth != 0 && measuredHeight != 0 && videoWidth != 0 && videoHeight != 0 &&
                BaseVideoView.getVideoImageDisplayType() == 1 ) {
            if (rotate == 90 || rotate == 270) {
                int temp = measuredHeight;
                measuredHeight = measuredWidth;
                measuredWidth = temp;
            }
            videoHeight = videoWidth * measuredHeight / measuredWidth;

        }
        int newWidthMeasureSpec = widthMeasureSpec;
        int newX = heightMeasureSpec;
        // A view turned a quarter turn shows its width along the parent's height, so the specs are
        // exchanged before fitting.
        if (rotate == 90 || rotate == 270) {
            newWidthMeasureSpec = heightMeasureSpec;
            newX = widthMeasureSpec;
        }
        processMeasuredDimension(newWidthMeasureSpec, newX, rotate, videoWidth, videoHeight,
                measuredHeight, measuredWidth);
    }

    public void setCurrentVideoHeight(int currentVideoHeight) {
        this.currentVideoHeight = currentVideoHeight;
    }

    public void setCurrentVideoWidth(int currentVideoWidth) {
        this.currentVideoWidth = currentVideoWidth;
    }

    @Override
    public void setRotation(float rotation) {
        // Comparing as BigDecimal skips calls with the same angle, so an unchanged rotation
        // triggers no new layout pass.
        if (BigDecimal.valueOf(rotation).compareTo(BigDecimal.valueOf(getRotation())) != 0) {
            super.setRotation(rotation);
            // onMeasure depends on the rotation, so a new angle must re-measure the view.
            requestLayout();
        }
    }

    public void setVideoSize(int newWidth, int newHeight) {
        // Only a changed size requests layout, which re-runs onMeasure with the new dimensions.
        if (currentVideoWidth != newWidth || currentVideoHeight != newHeight) {
            currentVideoWidth = newWidth;
            currentVideoHeight = newHeight;
            requestLayout();
        }
    }
}
