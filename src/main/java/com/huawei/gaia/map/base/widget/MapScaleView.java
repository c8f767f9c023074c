/*
 * Draws a map scale bar: a distance label centred above a bracket-shaped line whose pixel width
 * stands for that distance. setMapType must run first; it picks the ScaleCompute strategy, decides
 * whether a white halo is drawn under text and line, and fixes textHeight from the label of the
 * largest distance. Each update call turns meters-per-pixel, given directly or derived from a
 * latitude and zoom, into a label and bar width through the strategy, then requests layout and a
 * redraw. onMeasure sizes the view from those widths and textHeight, and onDraw places text and
 * line inside the size it recorded.
 */
package com.huawei.gaia.map.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;

import java.util.Collections;
import java.util.NavigableSet;
import java.util.TreeSet;

public class MapScaleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;
    private final Rect textBounds;
    private final Path linePath;
    private int textHeight; // 文案的高度
    private int textWidth; // 文案的宽度
    private int scaleWidth; // 比例尺宽度（文案不算在内）
    private int measuredWidth; // 控件的测量宽度
    private int measuredHeight; // 控件的测量高度
    private Paint haloStrokePaint;
    private Paint haloTextPaint;
    /**
     * Null until setMapType runs; while it is null, update only logs a warning.
     */
    private ScaleCompute scaleCompute;
    private String scaleText;
    private boolean useHalo; // 是否使用白色光晕处理
    private final float textBaselineOffset;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 比例尺底部的线条
        linePaint.setColor(Color.parseColor("#000008"));
        linePaint.setStrokeWidth(MapUtils.dp2px(context, 1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        // 比例尺上方的文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#070E1A"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(MapUtils.sp2px(context, 10));

        linePath = new Path();
        textBounds = new Rect();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Distance from the vertical centre of the font box to the baseline: with top -12 and
        // bottom 3 it is 15/2 - 3 = 4.5, so drawing at some y plus this offset centres the text
        // box on that y.
        textBaselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    /**
     * 记录新的比例尺绘图参数然后触发视图重绘。
     *
     * @see #measureHeight(int)
     * @see #onDraw(Canvas)
     */
    public void update(double metersPerPixel, float zoom) {
        // Without a strategy nothing changes, and the view keeps its old label and width.
        if (null != scaleCompute) {
            Pair<String, Integer> computeResult = scaleCompute.onCompute(metersPerPixel, zoom);
            // A null result (metersPerPixel of 0) leaves the previous label, width and visibility
            // as they were.
            if (null != computeResult) {
                scaleText = computeResult.first;
                scaleWidth = computeResult.second == null ? 0 : computeResult.second;
                // Rounded up so the width used for layout is not smaller than the drawn text.
                textWidth = (int) Math.ceil(textPaint.measureText(scaleText));
                setVisibility(VISIBLE);
                // Layout is requested, not just a redraw, because the view's width follows
                // scaleWidth and textWidth.
                requestLayout();
                invalidate();
            }
        } else {
            Logger.w("GaiaMap-Base", "please first call setMapType method.");
        }
    }

    // 每个像素代表多少米
    private double metersPerPixel(double latitude, float zoomLevel) {
        // 156543.03392 is the Web Mercator ground resolution in meters per pixel at zoom 0 for
        // 256-pixel tiles; it shrinks by cos(latitude) and halves with each zoom level, e.g.
        // latitude 0 at zoom 10 gives 156543.03392 / 1024 ≈ 152.9.
        return 156543.03392 * Math.cos(Math.PI * latitude / 180) / Math.pow(2, zoomLevel);
    }

    /**
     * 更新比例尺的绘制状态
     */
    public void update(LatLng location, float zoom) {
        // A null location is ignored, leaving the current scale untouched.
        if (location != null) {
            update(metersPerPixel(location.getLatitude(), zoom), zoom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Outside EXACTLY the width is the larger of bar and label, capped by the AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            int origin = Math.max(scaleWidth, textWidth);
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(origin, widthSize);
            } else {
                widthSize = origin;
            }
        }
        // 记录本次测量的参数
        measuredWidth = Math.max(textWidth, Math.max(scaleWidth, widthSize));
        measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(widthSize, measuredHeight);
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        // AT_MOST ignores the parent's limit and returns the content height: label height, a third
        // of it (integer division) for the end ticks, 2dp and the baseline offset; textHeight 12
        // gives 12 + 4 + 2dp + offset. UNSPECIFIED uses the same sum but never less than the spec
        // size.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // 绘制标尺底部线条使用的是描边的形式，所以线条的粗细是一半在内，一半在外。
                result = (int) (textHeight + (textHeight / 3) + MapUtils.dp2px(getContext(), 2) + textBaselineOffset);
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = (int) (textHeight + (textHeight / 3) + MapUtils.dp2px(getContext(), 2) + textBaselineOffset);
                result = Math.max(result, MeasureSpec.getSize(measureSpec));
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Whole meters below 1000, otherwise whole kilometers with the remainder dropped: 500 gives
     * "500m", 2000 gives "2km", and 1500 gives "1km".
     */
    public static String formatDistance(int distance) {
        return buildDistanceText(distance);
    }

    private static String buildDistanceText(int distance) {
        if (distance < 1000) {
            return distance + "m";
        }
        return (distance / 1000) + "km";
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until an update has produced a label.
        if (!TextUtils.isEmpty(scaleText)) {
            // The white stroked copy goes down first so the dark text is painted over it.
            if (useHalo) {
                // 绘制白色底的文案，使用HALO效果
                canvas.drawText(scaleText, (measuredWidth - textWidth) / 2f, textHeight / 2f + textBaselineOffset, haloTextPaint);
            }
            // 绘制文案
            canvas.drawText(scaleText, (measuredWidth - textWidth) / 2f, textHeight / 2f + textBaselineOffset, textPaint);

            // 绘制底部线段
            linePath.rewind();
            // When the halo is on, the insets use the wider halo stroke, so the halo fits the bar
            // width as well as the line does.
            float strokeWidth = useHalo ? haloStrokePaint.getStrokeWidth() : linePaint.getStrokeWidth();
            // Both ends are inset by half the stroke so the painted edges span exactly scaleWidth:
            // width 120, bar 100 and stroke 2 put the path at x 11 to 109 and the painted edges at
            // 10 to 110.
            float left = (measuredWidth - scaleWidth) / 2f + strokeWidth / 2f;
            // The end ticks rise a third of the label height above the bottom, and the bottom
            // segment sits half a stroke up so its lower edge meets the view's bottom.
            float top = measuredHeight - textHeight / 3f;
            linePath.moveTo(left, top);
            linePath.lineTo(left, measuredHeight - strokeWidth / 2f);
            linePath.lineTo(scaleWidth + left - strokeWidth, measuredHeight - strokeWidth / 2f);
            linePath.lineTo(scaleWidth + left - strokeWidth, top);
            if (useHalo) {
                canvas.drawPath(linePath, haloStrokePaint);
            }
            canvas.drawPath(linePath, linePaint);
        }
    }

    /**
     * 设置地图类型，决定比例尺的计算方式以及是否使用光晕
     */
    public void setMapType(int mapType) {
        // Type 3 uses the fixed zoom table; every other type fits the bar to roughly 48dp.
        if (mapType == 3) { // 高德地图
            scaleCompute = new AMapScaleCompute();
        } else { // 其它地图
            scaleCompute = new GoogleScaleCompute(MapUtils.dp2px(getContext(), 48));
        }
        // Only types 2 and 4 build the halo paints; onDraw reads them only while useHalo is set,
        // so they may stay null otherwise.
        useHalo = mapType == 4 || mapType == 2;
        String maxText = scaleCompute.getMaxDistanceText();
        if (useHalo) {
            haloTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            haloTextPaint.setTextSize(textPaint.getTextSize());
            haloTextPaint.setColor(Color.WHITE);
            haloTextPaint.setStyle(Paint.Style.STROKE);
            haloTextPaint.setStrokeWidth(MapUtils.dp2px(getContext(), 1));
            haloStrokePaint = new Paint(haloTextPaint);
            // The halo line is twice the line width, leaving a white border of half a line width
            // on each side.
            haloStrokePaint.setStrokeWidth(linePaint.getStrokeWidth() * 2);
            haloStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            haloStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            // Height is measured on the largest distance's label with the paint actually used for
            // drawing, so the view's height does not change as the label changes.
            haloTextPaint.getTextBounds(maxText, 0, maxText.length(), textBounds);
        } else {
            textPaint.getTextBounds(maxText, 0, maxText.length(), textBounds);
        }
        // textHeight stays 0 until this runs, so a measure pass before it gives a height of only
        // 2dp plus the offset.
        textHeight = textBounds.height();
    }

    /**
     * 比例尺绘制参数的接口
     */
    public interface ScaleCompute {

        /**
         * 获取各种比例尺绘制所需的参数
         *
         * @return null表示参数是无效的，绘制时需要剔除
         */
        Pair<String, Integer> onCompute(double metersPerPixel, float zoom);

        /**
         * 获取最大长度对应的文案
         */
        String getMaxDistanceText();
    }

    /**
     * 高德比例尺
     */
    public static class AMapScaleCompute implements ScaleCompute {

        /**
         * Distances in meters indexed by whole zoom level: zoom 0 maps to 10000000 and zoom 20 to
         * 5.
         */
        private final int[] scaleLevels = {
                10000000,
                5000000,
                2000000,
                1000000,
                500000,
                200000,
                100000,
                50000,
                30000,
                20000,
                10000,
                5000,
                2000,
                1000,
                500,
                200,
                100,
                50,
                25,
                10,
                5,
        };

        @Override
        public Pair<String, Integer> onCompute(double metersPerPixel, float zoom) {
            if (metersPerPixel == 0) {
                return null;
            }
            // The zoom is truncated and clamped to 0..20: zoom 15.7 picks index 15, which is 200
            // m, and at 2 meters per pixel the bar is 100 px; zoom 25 picks 5 m.
            int index = Math.max(0, (int) zoom);
            index = Math.min(index, scaleLevels.length - 1);
            int dist = scaleLevels[index];

            String distanceText = formatDistance(dist);

            // A double-to-int cast saturates, so a tiny metersPerPixel yields at most
            // Integer.MAX_VALUE instead of wrapping around.
            Integer scaleWidth = (int) (dist / metersPerPixel);
            return new Pair<>(distanceText, scaleWidth);
        }

        @Override
        public String getMaxDistanceText() {
            return formatDistance(scaleLevels[0]);
        }

    }

    /**
     * 谷歌比例尺
     */
    public static class GoogleScaleCompute implements ScaleCompute {

        final int targetPixels;
        /**
         * Kept sorted ascending so floor() can find the largest standard distance not above a
         * value.
         */
        final NavigableSet<Integer> standardDistances;

        public GoogleScaleCompute(int dimensionPixels) {
            targetPixels = dimensionPixels;
            standardDistances = new TreeSet<>();
            Collections.addAll(
                    standardDistances,
                    1, 2, 5,
                    10, 20, 50,
                    100, 200, 500,
                    1000, 2000, 5000,
                    10000, 20000, 50000,
                    100000, 200000, 500000,
                    1000000, 2000000, 5000000
            );
        }

        @Override
        public String getMaxDistanceText() {
            return formatDistance(standardDistances.last());
        }

        @Override
        public Pair<String, Integer> onCompute(double metersPerPixel, float zoom) {
            if (metersPerPixel == 0) {
                return null;
            }
            // The distance the target width covers, truncated; floor then picks the largest
            // standard distance within it, so the bar is no wider than targetPixels: 96 px at 3.2
            // m/px covers 307 m, floor gives 200, the bar is 62 px and the label is "200m".
            int distToTarget = (int) (targetPixels * metersPerPixel);
            Integer dist = standardDistances.floor(distToTarget);
            // Below 1 m there is no floor, so the 1 m entry is used, and the bar can then be wider
            // than targetPixels.
            if (dist == null) {
                dist = standardDistances.first();
            }

            String distanceText = formatDistance(dist);

            Integer scaleWidth = (int) (dist / metersPerPixel);
            return new Pair<>(distanceText, scaleWidth);
        }

    }
}
