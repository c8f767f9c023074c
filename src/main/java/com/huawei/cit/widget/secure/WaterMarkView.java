/*
 * Draws a repeated watermark text diagonally across the view. init and setWaterText tile the text
 * with a padding string until the line exceeds LINE_CHAR_COUNT characters, so one drawText call
 * spans the rotated canvas. onDraw rotates by a per-instance random angle and draws that line in
 * evenly spaced rows. Text, size and colour come from XML attributes first; each setter replaces
 * one and requests a redraw.
 */
package com.huawei.cit.widget.secure;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.encrypt.aes.crypt.CommCryptUtil;
import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterMarkView extends View {
    /**
     * 字符串总长
     */
    private static final int LINE_CHAR_COUNT = 1000;
    private static final SecureRandom RND = CommCryptUtil.getSecureRandom();

    private static final float WATER_TEXT_SIZE_DEFAULT = 14f;

    private static final float WATER_TEXT_SIZE_MAX = 20f;

    private static final float WATER_TEXT_SIZE_MIN = 8f;

    private static final int WATER_TEXT_COLOR_DEFAULT = 0xFF000000;

    private final float mDegree;

    private float waterTextSize;

    private int waterTextColor;

    private Paint mTextPaint;

    private String waterText;

    private Context context;

    private SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    String textEmpty;

    String textEmptyTotal;

    {
        // Magnitude falls in [30, 40) degrees with a random sign, fixed for the view's lifetime.
        mDegree = ((RND.nextFloat() * 10) + 30) * (RND.nextBoolean() ? 1 : -1);
        mTextPaint = new Paint();
        // Instance initializers run after the View superclass constructor, so getResources already
        // works here.
        textEmpty = getResources().getString(R.string.text_empty);
    }


    public WaterMarkView(Context context){
        super(context);
        this.context = context;
        init(null);
    }
    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }
    private void init(AttributeSet attrs) {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.secure.WaterMarkView");
        // Padding is six copies of the text_empty resource, appended after every text repeat.
        textEmptyTotal = textEmpty+textEmpty+textEmpty+textEmpty+textEmpty+textEmpty;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView);
        waterText = typedArray.getString(R.styleable.WaterMarkView_waterText);
        // getDimension returns pixels; its default of 14 is used as raw pixels, whereas
        // setWaterTextSize converts from sp.
        waterTextSize = typedArray.getDimension(R.styleable.WaterMarkView_waterTextSize, WATER_TEXT_SIZE_DEFAULT);
        waterTextColor = typedArray.getColor(R.styleable.WaterMarkView_waterTextColor, WATER_TEXT_COLOR_DEFAULT);
        Date date = new Date();
        if (TextUtils.isEmpty(waterText)) {
            // Without a waterText attribute, a fixed label plus the current time to the minute is
            // used.
            waterText = "userName  "+ sTimeFormat.format(date);
        }
        // Enough repeats to exceed LINE_CHAR_COUNT: with text plus padding of 60 chars, 1000 / 60
        // + 1 = 17 repeats, 1020 chars.
        int lineCount = LINE_CHAR_COUNT / (waterText.length()+textEmptyTotal.length()) + 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lineCount; i++) {
            sb.append(waterText).append(textEmptyTotal);
        }
        waterText = sb.toString();
        typedArray.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(waterTextColor);
        canvas.rotate(mDegree);
        mTextPaint.setTextSize(waterTextSize);
        // A new random fraction on every draw shifts the rows down by part of a text size and the
        // start left by up to 50 px.
        float baseHeight = RND.nextFloat();
        float baseHeight2 = mDegree > 0 ? 0 : -500;
        // Starts beyond the view's width plus 700 px to the left, so the long line still covers
        // the left edge after rotation.
        float baseWidth = (-getWidth() - 700 - (50 * baseHeight));
        int line=-20;
        while (baseHeight2 < getHeight() + 300) {
            canvas.drawText(waterText,
                    baseWidth,
                    waterTextSize * ((5 * line) + baseHeight / 1.5f),
                    mTextPaint);
            baseHeight2 = waterTextSize * ((2 * line) + baseHeight / 2);
            line++;
        }


    }

    public void setWaterText(String waterText) {
        // Null, empty or whitespace-only text keeps the current tiled text but still redraws.
        if (!TextUtils.isEmpty(waterText)&&!TextUtils.isEmpty(waterText.trim())) {
            StringBuilder sb = new StringBuilder();
            int lineCount = LINE_CHAR_COUNT / (waterText.length()+textEmptyTotal.length()) + 1;
            for (int i = 0; i < lineCount; i++) {
                sb.append(waterText).append(textEmptyTotal);
            }
            this.waterText = sb.toString();
        }
        invalidate();
    }

    public void setWaterTextSize(float waterTextSize) {
        // Values outside 8 to 20 fall back to 14 before sp-to-pixel conversion; e.g. 25 becomes 14
        // sp.
        this.waterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                waterTextSize > WATER_TEXT_SIZE_MAX || waterTextSize < WATER_TEXT_SIZE_MIN ?
                        WATER_TEXT_SIZE_DEFAULT : waterTextSize,
                context.getResources().getDisplayMetrics());
        invalidate();
    }

    public void setWaterTextColor(int waterTextColor) {
        this.waterTextColor = waterTextColor;
        invalidate();
    }

    public void setWaterTextAlpha(int waterTextAlpha) {
    }
}
