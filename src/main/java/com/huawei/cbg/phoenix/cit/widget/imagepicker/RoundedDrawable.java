/*
 * Draws a bitmap through a BitmapShader, clipped to a rectangle, a rounded rectangle or an oval,
 * with an optional stroked border. Bounds or scale-type changes run updateMatrix. It sets
 * shaderMatrix to place the bitmap, strokeBounds to the rectangle the border is stroked on (inset
 * by half the border width), and drawRect to the area filled with the bitmap. draw rebuilds the
 * shader only while shaderDirty is set. The static wrap and drawableToBitmap turn other drawables
 * into bitmaps at four times their intrinsic size and recurse into LayerDrawable layers.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.huawei.cbg.phoenix.PhX;

import java.util.HashSet;

/**
 * Drawable that renders a bitmap with rounded corners, an optional border, or as a circle.
 */

public class RoundedDrawable extends Drawable {

    private final Bitmap bitmap;
    private final int bitmapWidth;
    private final int bitmapHeight;
    private final RectF bounds = new RectF();
    private final RectF strokeBounds = new RectF(); //display limit after adding the border computing
    private final RectF bitmapRect = new RectF();//native limit of the bitmap
    private final RectF drawRect = new RectF(); //drawing display limit
    private final RectF cornerRect = new RectF(); //corner drawing limit
    private final Paint bitmapPaint;
    private final Paint borderPaint;
    /**
     * Flags for top-left, top-right, bottom-right and bottom-left, in that order, as
     * setCornerRadii fills them; all start rounded.
     */
    private final boolean[] roundedCorners = {true, true, true, true};
    private final Matrix shaderMatrix = new Matrix();
    private float borderWidth = 0;
    /**
     * Set whenever a tile mode or the matrix changes; draw builds a new shader only while it is
     * true.
     */
    private boolean shaderDirty = true;
    private Shader.TileMode tileModeX;
    /**
     * The chained assignment starts both tile modes as CLAMP, the only case in which draw applies
     * shaderMatrix.
     */
    private Shader.TileMode tileModeY = tileModeX = Shader.TileMode.CLAMP;
    private float cornerRadius = 0;
    private boolean circle = false;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

    /**
     * Any failure, including running out of memory, is logged and turned into null; wrap treats
     * null as no bitmap and returns the drawable it was given.
     */
    private static Bitmap scaleBitmap(BitmapDrawable bitmapDrawable, int width, int height) {
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            scaledBitmap.setConfig(Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            PhX.log().w("phx:imgpicker:RoundedDrawable", "Failed to create scaleBitmap from bitmap!");
            scaledBitmap = null;
        }
        return scaledBitmap;
    }

    /**
     * Construct a RoundedDrawable.
     * @param drawable Drawable to create the bitmap
     * @return A RoundedDrawable, or the given drawable if no bitmap could be created from it
     */
    public static Drawable wrap(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                return drawable;
            } else if (drawable instanceof LayerDrawable) {
                // The layers are replaced on the copy made from the constant state when one
                // exists, otherwise on the mutated drawable itself.
                LayerDrawable ld = (LayerDrawable) drawable.mutate();
                final Drawable.ConstantState state = ld.getConstantState();
                if (state != null) {
                    ld = (LayerDrawable) state.newDrawable();
                }
                // Each layer is wrapped recursively and put back under its own id, so nested layer
                // lists are converted as well.
                for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                    drawable = ld.getDrawable(i);
                    ld.setDrawableByLayerId(ld.getId(i), wrap(drawable));
                }
                return ld;
            }

            Bitmap bm = drawableToBitmap(drawable);
            if (bm != null) {
                return new RoundedDrawable(bm);
            }
        }
        return drawable;
    }

    /**
     * Construct a bitmap
     * @param drawable Drawable to create the bitmap
     * @return A Bitmap or null if it could not be created
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A 24x24 drawable becomes a 96x96 bitmap. A drawable with no intrinsic size reports -1,
        // which gives -4; bitmap creation then throws, and the catch returns null.
        int width = drawable.getIntrinsicWidth() * 4;
        int heigth = drawable.getIntrinsicHeight() * 4;

        if (drawable instanceof BitmapDrawable) {
            return scaleBitmap((BitmapDrawable) drawable, width, heigth);
        }

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Throwable e) {
            PhX.log().w("phx:imgpicker:RoundedDrawable", "Failed to create bitmap from drawable!");
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Set the tile mode for rendering the y axis.
     * @param tileModeY tileModeY
     * @return RoundedDrawable
     */
    public RoundedDrawable setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeY != tileModeY) {
            this.tileModeY = tileModeY;
            shaderDirty = true;
            invalidateSelf();
        }
        return this;
    }

    /**
     * Compute the matrix for the bitmap.
     * Need to take the border into account
     */
    private void computeCenterInsideMatrix() {
        shaderMatrix.reset();
        float scale = 1;
        // Scaling only shrinks: a bitmap that already fits keeps scale 1 and is only centered.
        if (bitmapWidth > bounds.width() || bitmapHeight > bounds.height()) {
            scale = Math.min(bounds.width() / bitmapWidth, bounds.height() / bitmapHeight);
        }

        // Example: a 400x200 bitmap in 100x100 bounds gets scale min(0.25, 0.5) = 0.25 and becomes
        // 100x50, so offsetX is 0 and offsetY is (int)(0.5 + 25) = 25.
        float offsetX = (int) (0.5f + (bounds.width() - (bitmapWidth * scale)) * 0.5f); // half the width remaining after scaling
        float offsetY = (int) (0.5f + (bounds.height() - (bitmapHeight * scale)) * 0.5f); // half the height remaining after scaling

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(offsetX, offsetY);

        // The placed image rectangle, 0,25 to 100,75 in the example, is inset by half the border.
        // The matrix is then refit so the bitmap fills that inset area and the border frames the
        // image, not the whole bounds.
        strokeBounds.set(bitmapRect);
        shaderMatrix.mapRect(strokeBounds);
        strokeBounds.inset(borderWidth / 2, borderWidth / 2);

        shaderMatrix.setRectToRect(bitmapRect, strokeBounds, Matrix.ScaleToFit.FILL);
    }

    /**
     * Set the border width of the image border.
     * @param borderWidth borderWidth
     * @return RoundedDrawable
     */
    public RoundedDrawable setBorderWidth(float borderWidth) {
        // Only the stroke width changes here; the insets that depend on it are recomputed by
        // updateMatrix, which runs on a bounds or scale-type change.
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        return this;
    }

    /**
     * Draw the corners.
     * @param canvas canvas
     */
    private void drawBorderCorners(Canvas canvas) {
        // Runs after the rounded outline is stroked. For each corner left square, it draws the two
        // straight segments that the rounded stroke cut off.
        if (noCorners(roundedCorners)) {
            return;
        }
        if (cornerRadius == 0) {
            return;
        }

        float left = drawRect.left, top = drawRect.top;
        float right = left + drawRect.width(), bottom = top + drawRect.height();

        float radius = cornerRadius;
        float halfBorder = borderWidth / 2;

        if (!roundedCorners[0]) {
            // Each pair of segments reaches half a border width past the corner point, so the
            // square corner is covered out to the stroke's outer edge.
            canvas.drawLine(left - halfBorder, top, left + radius, top, borderPaint);
            canvas.drawLine(left, top - halfBorder, left, top + radius, borderPaint);
        }

        if (!roundedCorners[1]) {
            canvas.drawLine(right - radius - halfBorder, top, right, top, borderPaint);
            canvas.drawLine(right, top - halfBorder, right, top + radius, borderPaint);
        }

        if (!roundedCorners[2]) {
            canvas.drawLine(right - radius - halfBorder, bottom, right + halfBorder, bottom, borderPaint);
            canvas.drawLine(right, bottom - radius, right, bottom, borderPaint);
        }

        if (!roundedCorners[3]) {
            canvas.drawLine(left - halfBorder, bottom, left + radius, bottom, borderPaint);
            canvas.drawLine(left, bottom - radius, left, bottom, borderPaint);
        }
    }

    /**
     * Set the radius of the corner.
     * @param topLeft topLeft
     * @param topRight topRight
     * @param bottomRight bottomRight
     * @param bottomLeft bottomLeft
     * @return RoundedDrawable
     */
    public RoundedDrawable setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Duplicates collapse in the set and zero is removed, so at most one distinct nonzero
        // radius may remain. (8, 8, 0, 0) leaves {8}: radius 8 with only the top corners rounded.
        // (8, 4, 0, 0) leaves two values and throws.
        HashSet<Float> radiusSet = new HashSet<>(4);
        radiusSet.add(topLeft);
        radiusSet.add(topRight);
        radiusSet.add(bottomRight);
        radiusSet.add(bottomLeft);
        radiusSet.remove(0F);

        if (radiusSet.size() > 1) {
            throw new IllegalArgumentException("Multiple nonzero corner radii not yet supported.");
        }

        if (!radiusSet.isEmpty()) {
            float radius = radiusSet.iterator().next();
            if (Float.isInfinite(radius) || Float.isNaN(radius) || radius < 0) {
                throw new IllegalArgumentException("Invalid radius value: " + radius);
            }
            this.cornerRadius = radius;
        } else {
            this.cornerRadius = 0;
        }

        // A corner counts as rounded only for a positive value, so a zero corner stays square even
        // when another corner sets the radius.
        roundedCorners[0] = topLeft > 0;
        roundedCorners[1] = topRight > 0;
        roundedCorners[2] = bottomRight > 0;
        roundedCorners[3] = bottomLeft > 0;

        return this;
    }

    /**
     * Determine whether any corner is rounded.
     * @param roundedCorners roundedCorners
     * @return boolean
     */
    private static boolean hasAnyCorner(boolean[] roundedCorners) {
        for (boolean c : roundedCorners) {
            if (c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the color of the border.
     * @param color color
     * @return RoundedDrawable
     */
    public RoundedDrawable setBorderColor(ColorStateList color) {
        // A null color list makes the border transparent instead of failing.
        if (color == null) {
            color = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        borderColor = color;
        // The current drawable state picks the color, with black as the fallback when the list has
        // no entry for that state.
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
        return this;
    }

    /**
     * Construct a round drawable.
     * @param bitmap bitmap
     * @return RoundedDrawable
     */
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return new RoundedDrawable(bitmap);
        }
        return null;
    }

    /**
     * Set the tile mode for rendering the x axis.
     * @param tileModeX tileModeX
     * @return RoundedDrawable
     */
    public RoundedDrawable setTileModeX(Shader.TileMode tileModeX) {
        if (this.tileModeX != tileModeX) {
            this.tileModeX = tileModeX;
            shaderDirty = true;
            invalidateSelf();
        }
        return this;
    }

    /**
     * Set the mode of stretching and scaling the image, use the default value FIT_CENTER.
     * @param scaleType scaleType
     * @return RoundedDrawable
     */
    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        // Null falls back to FIT_CENTER; the matrix is recomputed only when the type actually
        // changes.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
        }
        return this;
    }

    /**
     * Set whether to draw as a circle.
     * @param circle circle
     * @return RoundedDrawable
     */
    public RoundedDrawable setCircle(boolean circle) {
        // In draw, circle mode takes precedence over the corner settings and draws an oval inside
        // drawRect.
        this.circle = circle;
        return this;
    }

    /**
     * Compute the matrix for the bitmap.
     * Need to take into account the border width
     * Center the image, resize it to fill the view as much as possible, and adjust the offset.
     */
    private void computeCropMatrix() {
        // Unlike the fit modes, the inset is taken from the whole bounds. The bitmap is scaled to
        // cover that area, and the draw shape cuts off whatever overflows.
        strokeBounds.set(bounds);
        strokeBounds.inset(borderWidth / 2, borderWidth / 2);

        shaderMatrix.reset();

        float dx = 0;
        float dy = 0;
        float scale;

        // Scale by the height if the bitmap is relatively wider than the bounds, otherwise by the width
        if (bitmapWidth * strokeBounds.height() > strokeBounds.width() * bitmapHeight) {
            // Example: a 200x100 bitmap in 100x100 stroke bounds takes this branch, with scale 1
            // and dx = -50, which crops 50 pixels from each side.
            scale = strokeBounds.height() / (float) bitmapHeight;
            dx = (strokeBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = strokeBounds.width() / (float) bitmapWidth;
            dy = (strokeBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, then shifted by half the border to
        // match the inset; the -50 above becomes (int)(-49.5) = -49.
        shaderMatrix.postTranslate((int) (0.5f + dx) + borderWidth / 2, (int) (0.5f + dy) + borderWidth / 2);
    }

    /**
     * Draws the area inside the corners.
     * @param canvas canvas
     */
    private void drawCornerFills(Canvas canvas) {
        // For every square corner, it paints the radius-sized square with the bitmap paint,
        // filling back the area the rounded rectangle left out.
        if (noCorners(roundedCorners)) {
            return;
        }
        if (cornerRadius == 0) {
            return;
        }

        float left = drawRect.left, top = drawRect.top;
        float right = left + drawRect.width(), bottom = top + drawRect.height();

        float radius = cornerRadius;

        if (!roundedCorners[0]) {
            cornerRect.set(left, top, left + radius, top + radius);
            canvas.drawRect(cornerRect, bitmapPaint);
        }

        if (!roundedCorners[1]) {
            cornerRect.set(right - radius, top, right, top + radius);
            canvas.drawRect(cornerRect, bitmapPaint);
        }

        if (!roundedCorners[2]) {
            cornerRect.set(right - radius, bottom - radius, right, bottom);
            canvas.drawRect(cornerRect, bitmapPaint);
        }

        if (!roundedCorners[3]) {
            cornerRect.set(left, bottom - radius, left + radius, bottom);
            canvas.drawRect(cornerRect, bitmapPaint);
        }
    }

    /**
     * Determine whether no corner is rounded.
     * @param roundedCorners roundedCorners
     * @return boolean
     */
    private static boolean noCorners(boolean[] roundedCorners) {
        for (boolean c : roundedCorners) {
            if (c) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bitmap size is read once. A null bitmap throws here, which fromBitmap avoids by
     * returning null.
     */
    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);

        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // The border paint starts from the default black color list at the current state, with
        // zero width.
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Update the matrix according to the scaling type.
     */
    private void updateMatrix() {
        // This can run before any bounds arrive, while bounds is still empty. Every case sets
        // shaderMatrix, strokeBounds and drawRect and marks the shader dirty.
        switch (scaleType) {
            case CENTER:
                strokeBounds.set(bounds);
                strokeBounds.inset(borderWidth / 2, borderWidth / 2);

                shaderMatrix.reset();
                // No scaling: the bitmap is centered in the inset bounds, and drawRect cuts off
                // anything larger. A 60x40 bitmap in 100x100 bounds with no border is moved by 20
                // and 30.
                shaderMatrix.setTranslate((int) (((strokeBounds.width() - bitmapWidth) * 0.5f) + 0.5f),
                        (int) (((strokeBounds.height() - bitmapHeight) * 0.5f) + 0.5f));

                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case CENTER_CROP:
                computeCropMatrix();
                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case CENTER_INSIDE:
                computeCenterInsideMatrix();
                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case FIT_CENTER:
            default:
                // The fit modes first place the bitmap in the bounds and map the bitmap rectangle
                // to find the area it covers. They inset that area by half the border, then
                // stretch the bitmap onto it, so image and border share edges.
                strokeBounds.set(bitmapRect);
                shaderMatrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(strokeBounds);

                strokeBounds.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(bitmapRect, strokeBounds, Matrix.ScaleToFit.FILL);

                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case FIT_END:
                strokeBounds.set(bitmapRect);
                shaderMatrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.END);
                shaderMatrix.mapRect(strokeBounds);

                strokeBounds.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(bitmapRect, strokeBounds, Matrix.ScaleToFit.FILL);

                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case FIT_START:
                strokeBounds.set(bitmapRect);
                shaderMatrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.START);
                shaderMatrix.mapRect(strokeBounds);

                strokeBounds.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(bitmapRect, strokeBounds, Matrix.ScaleToFit.FILL);

                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
            case FIT_XY:
                // Stretches the bitmap over the inset bounds, ignoring its aspect ratio.
                strokeBounds.set(bounds);
                strokeBounds.inset(borderWidth / 2, borderWidth / 2);

                shaderMatrix.reset();
                shaderMatrix.setRectToRect(bitmapRect, strokeBounds, Matrix.ScaleToFit.FILL);
                drawRect.set(strokeBounds);
                shaderDirty = true;
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (shaderDirty) {
            Shader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            // The matrix is applied only when both axes clamp; with repeat or mirror tiling, the
            // bitmap tiles at its own pixel scale from the canvas origin.
            if (tileModeX == Shader.TileMode.CLAMP && tileModeY == Shader.TileMode.CLAMP) {
                shader.setLocalMatrix(shaderMatrix);
            }
            bitmapPaint.setShader(shader);
            shaderDirty = false;
        }

        // After updateMatrix, strokeBounds equals drawRect, so the border stroke is centered on
        // the edge of the filled shape: half lies over the image and half reaches out to the edge
        // before the inset.
        if (circle) {
            if (borderWidth > 0) {
                canvas.drawOval(drawRect, bitmapPaint);
                canvas.drawOval(strokeBounds, borderPaint);
            } else {
                canvas.drawOval(drawRect, bitmapPaint);
            }
        } else if (hasAnyCorner(roundedCorners)) {
            float radius = this.cornerRadius;
            if (borderWidth > 0) {
                canvas.drawRoundRect(drawRect, radius, radius, bitmapPaint);
                canvas.drawRoundRect(strokeBounds, radius, radius, borderPaint);

                drawCornerFills(canvas);
                drawBorderCorners(canvas);
            } else {
                canvas.drawRoundRect(drawRect, radius, radius, bitmapPaint);
                drawCornerFills(canvas);
            }
        } else {
            canvas.drawRect(drawRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRect(strokeBounds, borderPaint);
            }
        }
    }

    @Override
    public int getAlpha() {
        return bitmapPaint.getAlpha();
    }

    @Override
    public ColorFilter getColorFilter() {
        return bitmapPaint.getColorFilter();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Only the border color can depend on state, so the drawable is stateful exactly when that
        // list is.
        return borderColor.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The bounds are copied before the matrix is recomputed because every scale-type case
        // reads them.
        this.bounds.set(bounds);
        updateMatrix();
    }

    @Override
    public boolean onStateChange(int[] state) {
        // A state with no entry falls back to 0, which is transparent; returning true when the
        // color changes tells the framework to redraw.
        int color = borderColor.getColorForState(state, 0);
        if (borderPaint.getColor() != color) {
            borderPaint.setColor(color);
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha, color filter, dither and filtering apply only to the bitmap paint; the border
        // paint keeps its own settings.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
