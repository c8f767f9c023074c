/*
 * Keeps three matrices. baseMatrix fits the drawable to the view by scale type, suppMatrix holds
 * the user's zoom and pan, and drawMatrix is their product, which is set on the ImageView. Touches
 * go to CustomGestureDetector, which calls back onDrag, onScale and onFling here, and to a
 * platform GestureDetector for taps, double taps and long presses. Every change to suppMatrix goes
 * through checkBounds before it is applied. A fling steps the matrix once per animation frame
 * through FlingRunnable.
 */
package com.huawei.his.imagepreview.core;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.huawei.his.imagepreview.core.callback.OnGestureListener;

/**
 * Makes an ImageView zoomable: pinch to scale (1x to 3x), double tap to toggle zoom, drag and
 * fling to pan within the image's edges. Single taps and long presses go to listeners.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, OnGestureListener {
    private static final float MIN_SCALE = 1.0f;
    /**
     * A double tap goes from below 1.75x to 1.75x, from below 3x to 3x, and otherwise back to 1x.
     */
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * A scratch array that getScale reuses on each call.
     */
    private final float[] values = new float[9];
    private final CustomGestureDetector scaleDragDetector;
    private final GestureDetector tapDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;
    /**
     * The fling in progress, kept so that a new touch down can stop it.
     */
    private FlingRunnable currentFling;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // MATRIX is needed for setImageMatrix to position the image.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDragDetector = new CustomGestureDetector(imageView.getContext());
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the shown image, such as in letterbox bars, are not reported.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // For example, a tap 100px right of the left edge of an image shown 400px wide
                    // gives x = 0.25.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // For example, a double tap at 2x goes to 3x, and one at 3x goes back to 1x.
                setScale(scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        // Fits the image once at construction. If the view has no size yet, baseMatrix stays
        // identity until onLayoutChange.
        update();
    }

    /**
     * Told of a single tap on the image, at (x, y) as fractions of its shown width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * How the unzoomed image fits the view (MATRIX is not accepted).
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    /**
     * Refits the image after its drawable or the view's size changed, back to 1x.
     */
    public void update() {
        updateBaseMatrix(imageView.getDrawable());
        // Clears any zoom or pan.
        suppMatrix.reset();
        applyMatrix();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reads the scale from the first column of the matrix, so it holds under rotation. Only
        // suppMatrix is read, so 1 means the fitted size, not the drawable's pixel size.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to the scale (kept within 1x..3x) around the point.
     */
    public void setScale(float scale, float focalX, float focalY) {
        // For example, asking for 5x at a current 1.5x clamps to 3x and posts a factor of 2 around
        // the focal point.
        float target = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        checkAndApply();
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's own rectangle through the full matrix into view coordinates. The
        // returned RectF is shared and is overwritten by the next call.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the fit first and then the user's transform.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void checkAndApply() {
        checkBounds();
        applyMatrix();
    }

    /**
     * Keeps the image over the view: centred on an axis where it is smaller, edge to edge where
     * it is larger.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = offset(rect.left, rect.right, viewWidth);
        float dy = offset(rect.top, rect.bottom, viewHeight);
        suppMatrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift needed on one axis. An image smaller than the view is centred: view 1000
     * and image 600 starting at 50 gives 150. A larger image closes any gap at an edge: a start of
     * 20 gives -20, and an end of 900 in a view of 1000 gives 100. Otherwise the shift is 0.
     */
    private static float offset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void updateBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // Fit factors for each axis. For example, a 1080x1920 view and a 2160x1440 drawable give
        // 0.5 and 1.333.
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        float scale;
        if (scaleType == ImageView.ScaleType.CENTER) {
            scale = 1;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Fills the view. In the example, 1.333 is used and the width is cropped.
            scale = Math.max(widthScale, heightScale);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // Never enlarges the image: the factor is at most 1.
            scale = Math.min(1.0f, Math.min(widthScale, heightScale));
        } else {
            // FIT_CENTER and any other type use the smaller factor. In the example, 0.5 gives
            // 1080x720.
            scale = Math.min(widthScale, heightScale);
        }
        baseMatrix.postScale(scale, scale);
        // Centres the scaled image. In the example, the 720px height gets a top offset of 600.
        baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2, (viewHeight - drawableHeight * scale) / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consuming the event leaves the touch to the view's own handling.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // A new finger down halts a running fling so the image stops under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
        scaleDragDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // A pinch can go down to half size (see onScale). When the finger lifts, the image springs
        // back to 1x around the view's centre.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < MIN_SCALE) {
            setScale(MIN_SCALE, v.getWidth() / 2f, v.getHeight() / 2f);
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really changed. Unlike update, this keeps the zoom and pan
        // in suppMatrix.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
            checkAndApply();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        checkAndApply();
        if (imageView.getParent() != null) {
            // Let a pager take the swipe once the image sits at its edge.
            RectF rect = getDisplayRect();
            // The parent may intercept at the left edge while dragging right, or at the right edge
            // while dragging left. This lets a pager move to the neighbouring page.
            boolean atEdge = rect != null && (rect.left >= 0 && dx > 0 || rect.right <= imageView.getWidth() && dx < 0);
            imageView.getParent().requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        currentFling = new FlingRunnable();
        currentFling.fling((int) velocityX, (int) velocityY);
        imageView.post(currentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Scaling up stops at 3x and scaling down at 0.5x. A factor in the other direction is
        // always allowed.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndApply();
        }
    }

    /**
     * Moves the zoomed image on after a fling, until the scroller stops or the edge is reached.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller scroller = new OverScroller(imageView.getContext());
        private int currentX;
        private int currentY;

        void fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // The scroll offset is how far the image's left or top lies before the view's. Its
            // range is 0 to (image size - view size), and it is 0 when the image fits.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int maxX = Math.max(0, Math.round(rect.width() - imageView.getWidth()));
            int maxY = Math.max(0, Math.round(rect.height() - imageView.getHeight()));
            currentX = startX;
            currentY = startY;
            scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Moves the image by the change since the last step. A growing offset moves the image
            // left or up, hence currentX - newX.
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            checkAndApply();
            currentX = newX;
            currentY = newY;
            // Runs again on the next frame until the scroller finishes or is cancelled.
            imageView.postOnAnimation(this);
        }
    }
}
