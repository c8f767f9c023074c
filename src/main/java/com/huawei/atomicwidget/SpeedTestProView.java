/*
 * Draws a speed gauge: a thin inner circle, a dashed ring at 1.3 times its radius, the current
 * progress number with a smaller percent sign, and a 300-degree open arc whose coloured part grows
 * with progress over maxProgress. The constructor reads sizes, progress values, paddings and the
 * gradient flag from the ArcView attributes, then builds the paints. setRadius derives both the
 * dash pattern and minSize, which measuring relies on. Callers change the value through upPregrass
 * and setMaxProgress, and onDraw recomputes every position from the view size on each pass.
 */
package com.huawei.atomicwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * 速度测试的实时比率
 *
 * setRadius，内圈的半径。
 * upPregrass，在这个过程中，当前的速度。
 * setMaxProgress，该过程中的最大速度。
 */
public class SpeedTestProView extends View {
    // 圆弧起始角度
    private static final int PROGRESS_INC = 120;

    /**
     * Stroke width of the dashed ring.
     */
    private static final int THIRD_PARAM = 5;

    private static final int FOURTH_PARAM = 60;

    /**
     * Divisor that halves the default radius and the text offset; also the text paint's stroke
     * width.
     */
    private static final int ZERO_PARAM = 2;

    /**
     * Halved in onDraw to give a 15 px shift for both the number and the percent sign.
     */
    private static final int SWEEP_ANGEL = 30;

    /**
     * Default maxProgress when the attribute is absent.
     */
    private static final int SEVEN_ZERO_PARAM = 100;

    // 圆弧扫过的最大角度
    private static final int SEVEN_PRAM = 300;

    /**
     * Added to 1.6 times the diameter in setRadius to get minSize. It equals twice
     * PROGRESS_LENGHTH, so the arc's stroke fits on both sides.
     */
    private static final int NINE_PARAM = 74;

    /**
     * Halved to 100 px as the default inner radius.
     */
    private static final int RADIUS_ERROR = 200;

    // 圆弧画笔宽度
    private static final int PROGRESS_LENGHTH = 37;

    private Paint arcBackgroundPaint;

    private Paint arcProgressPaint;

    private Paint circlePaint;

    private Paint dashPaint;

    private Paint textPaint;

    // 字体大小.
    private float textSize;

    /**
     * These four paddings are read from ArcView attributes. onMeasure adds them to the measured
     * size, and onDraw shifts and shrinks the drawing area by them.
     */
    private int paddingTop;

    private int paddingBottom;

    private int paddingLeft;

    private int paddingRight;

    // 当前进度
    private int progress;

    // 最大进度
    private int maxProgress;

    private int radius;

    /**
     * Only when this is true does onDraw install the sweep gradient shader; otherwise the progress
     * arc stays plain green.
     */
    private boolean useSweepGradient;

    /**
     * Smallest content side in pixels, set by setRadius. measureDimension returns less only under
     * AT_MOST with a smaller limit.
     */
    private int minSize;

    // sweep gradient colors
    private int[] sweepColors = {
        Color.GREEN, Color.GREEN, Color.YELLOW, Color.RED,
    };

    /**
     * 构造方法
     *
     * @param context Android context
     */
    public SpeedTestProView(Context context) {
        this(context, null);
    }

    /**
     * 获取attrs中值
     *
     * @param context Android context
     * @param attrs 属性集
     */
    public SpeedTestProView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 读取属性并初始化画笔
     *
     * @param context Android context
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public SpeedTestProView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When an attribute is missing from the XML it falls back to: text size 60 px, radius 100
        // px, progress 0, maximum 100, zero paddings and no gradient.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArcView);
        // 文本大小
        textSize = typedArray.getDimensionPixelOffset(
            R.styleable.ArcView_progress_text_size, FOURTH_PARAM);
        // 内圈半径
        radius = typedArray.getDimensionPixelOffset(R.styleable.ArcView_progress_radios, RADIUS_ERROR / ZERO_PARAM);
        // 当前进度
        progress = typedArray.getInteger(R.styleable.ArcView_progress, 0);
        // 最大进度
        maxProgress = typedArray.getInteger(R.styleable.ArcView_progress_max, SEVEN_ZERO_PARAM);
        // 左侧内边距
        paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.ArcView_paddingLeft, 0);
        // 右侧内边距
        paddingRight = typedArray.getDimensionPixelOffset(R.styleable.ArcView_paddingRight, 0);
        // 顶部内边距
        paddingTop = typedArray.getDimensionPixelOffset(R.styleable.ArcView_paddingTop, 0);
        // 底部内边距
        paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.ArcView_paddingBottom, 0);
        // 是否扫描渐变
        useSweepGradient = typedArray.getBoolean(R.styleable.ArcView_isSweepGradient, false);
        typedArray.recycle();

        // Must run after radius is read, because initPaints ends by calling setRadius with it.
        initPaints();
    }

    /**
     * 初始化画笔，参数性质依次为宽度，颜色，填充方式来创建画笔
     */
    private void initPaints() {
        arcBackgroundPaint = createPaint(PROGRESS_LENGHTH, Color.WHITE);
        arcBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBackgroundPaint.setStyle(Paint.Style.STROKE);

        arcProgressPaint = createPaint(PROGRESS_LENGHTH, Color.GREEN);
        arcProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        arcProgressPaint.setStyle(Paint.Style.STROKE);

        circlePaint = createPaint(1, Color.WHITE);

        dashPaint = createPaint(THIRD_PARAM, Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);

        textPaint = createPaint(ZERO_PARAM, Color.BLACK);
        textPaint.setFakeBoldText(true);

        // setRadius writes to dashPaint, so it is called only after all the paints exist.
        setRadius(radius);
    }

    /**
     * 创建画笔基本属性
     *
     * @param strokeWidth 画笔粗细
     * @param color 画笔颜色
     * @return 创建完成的画笔
     */
    private Paint createPaint(int strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * Under AT_MOST the result is min(minSize, limit). Under EXACTLY it is the given size, raised
     * to minSize if smaller. Under UNSPECIFIED it is minSize. With radius 100, minSize is 394, so
     * an EXACTLY spec of 300 yields 394.
     */
    private int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(minSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                if (result < minSize) {
                    result = minSize;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                result = minSize;
                break;
            default:
        }
        return result;
    }

    /**
     * Centres a SweepGradient on the drawing area and rotates it 100 degrees about that centre.
     * With null positions the four colours sit evenly at 100, 220, 340 and 460 degrees. The arc
     * runs from 120 to 420 degrees, so it begins green and ends two-thirds of the way from yellow
     * to red.
     */
    private void applySweepShader(int width, int height) {
        float veratical = width / 2;
        float horizontal = height / 2;
        // 渐变颜色
        SweepGradient sweep = new SweepGradient(veratical, horizontal, sweepColors, null);
        Matrix matrix = getMatrix();
        matrix.setRotate(100f, veratical, horizontal);
        sweep.setLocalMatrix(matrix);
        arcProgressPaint.setShader(sweep);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Translation is skipped when both leading paddings are zero. The right and bottom
        // paddings only shrink the area computed below.
        if (paddingLeft != 0 || paddingTop != 0) {
            canvas.translate(paddingLeft, paddingTop);
        }

        // The canvas is already moved by the left and top padding, so all four are subtracted.
        // Width 400 with paddingLeft and paddingRight 20 gives a centre x of 180 + 20 = 200.
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;

        // 绘制内圈
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);

        // 绘制虚线圈
        canvas.drawCircle(width / 2, height / 2, (int) (radius * 1.3f), dashPaint);

        // 绘制进度数
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        String text = String.valueOf(progress);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The number is centred on its measured bounds, then moved 15 px left. Its baseline sits
        // half the text height below centre, so the digits straddle the centre line.
        canvas.drawText(text, (width / 2 - bounds.width() / 2) - SWEEP_ANGEL / ZERO_PARAM,
            (height / 2 + bounds.height() / 2), textPaint);

        // 绘制进度百分比
        textPaint.setColor(Color.BLUE);
        // The percent sign uses half the text size and starts at the number's unshifted right
        // edge, with its baseline 15 px below centre.
        textPaint.setTextSize(textSize / 2);
        canvas.drawText("%", (width / 2 + bounds.width() / 2), height / 2 + SWEEP_ANGEL / ZERO_PARAM, textPaint);

        // 圆弧所在矩形的边长
        int padding = (int) (radius * 2 * 1.6f) + PROGRESS_LENGHTH;

        // The arc's bounding square is centred in the area; centerX and centerY hold its right and
        // bottom edges, each being left or top plus the side. With radius 100 the side is 320 + 37
        // = 357, and the 37 px stroke reaches 18.5 px beyond each edge, matching minSize 394.
        int centerX = Math.addExact((width - padding) / 2, padding);
        int centerY = Math.addExact((height - padding) / 2, padding);
        RectF rectF = new RectF((width - padding) / 2, (height - padding) / 2, centerX, centerY);

        // 以水平右为0度,顺时针旋转
        canvas.drawArc(rectF, PROGRESS_INC, SEVEN_PRAM, false, arcBackgroundPaint);

        // 按进度换算进度圆弧的角度
        int sweepAngle = progress * SEVEN_PRAM / maxProgress;
        // Progress maps linearly onto the 300-degree sweep with integer division: 50 of 100 gives
        // 150 degrees, and 1 of 7 gives 42. maxProgress must not be zero when this runs.
        if (useSweepGradient) {
            applySweepShader(width, height);
        }
        // The background arc has already been drawn over the full 300 degrees, so this coloured
        // arc lies on top of it from the same 120-degree start.
        canvas.drawArc(rectF, PROGRESS_INC, sweepAngle, false, arcProgressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of the super call is replaced at once. Padding is added on top of the
        // measured content, so 394 with 20 px on each side becomes 434, even under an EXACTLY
        // spec.
        setMeasuredDimension(measureDimension(widthMeasureSpec) + paddingLeft + paddingRight,
            measureDimension(heightMeasureSpec) + paddingTop + paddingBottom);
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress 最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Takes effect on the next redraw; the stored progress is not clamped to the new maximum.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置圈入的半径,然后生成虚线而成的圈
     *
     * @param radius 圈入半径
     */
    public void setRadius(int radius) {
        this.radius = radius;

        // For radius 100 the diameter is 200 and dashLength is about 16.98, so the ring is drawn
        // as roughly 34 px dashes with 17 px gaps. minSize then becomes 320 + 74 = 394.
        float diameter = radius * 2;
        float dashLength = 3.1415f * diameter / PROGRESS_LENGHTH;
        DashPathEffect effects = new DashPathEffect(new float[] {2.0f * dashLength, dashLength}, 0);
        dashPaint.setPathEffect(effects);

        minSize = (int) (diameter * 1.6f) + NINE_PARAM;
    }

    /**
     * 设置进度圆弧的渐变颜色
     *
     * @param sweepColors 渐变颜色
     */
    public void setSweepGradient(@ColorInt int[] sweepColors) {
        // The array is copied, so later edits by the caller do not reach the view, and a null
        // array throws here. The colours are used only when useSweepGradient is true.
        this.sweepColors = Arrays.copyOf(sweepColors, sweepColors.length);
        invalidate();
    }

    /**
     * 更新当前进度，超出范围时忽略
     *
     * @param progress 当前进度
     */
    public void upPregrass(int progress) {
        // Values below 0 or above maxProgress are ignored and leave the previous value drawn.
        if (progress >= 0 && progress <= maxProgress) {
            this.progress = progress;
            invalidate();
        }
    }
}
