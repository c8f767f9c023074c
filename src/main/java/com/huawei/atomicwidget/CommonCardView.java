/*
 * A CardView preset that reads an optional card_view_color attribute from the CbbWidgetCommonView
 * styleable and falls back to the white colour resource. The two shorter constructors delegate to
 * the three-argument one with null attributes and a zero default style. So every path applies the
 * same colour, an 8dp corner radius and a 4dp elevation. The fallback colour and both dimensions
 * come from BaseApplication's resources, not from the view's context.
 */
package com.huawei.atomicwidget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * 共用card view
 *
 * 不需要点击事件的CardView可直接使用，例如：
 * {@code
 * <com.huawei.atomicwidget.CommonCardView
 *      android:id="@+id/layout-name"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      app:card_view_color="@color/white">
 *      <CustomViewGroup/>
 *  </com.huawei.atomicwidget.CommonCardView>
 * }
 */
public class CommonCardView extends CardView {
    /**
     * 初始化
     *
     * @param context 上下文
     */
    public CommonCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public CommonCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 优先级由低到高的默认属性
     */
    public CommonCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CbbWidgetCommonView);
        // BaseApplication.getInstance() must already be set up when the view is inflated, because
        // the default colour and both dimensions are read from its Resources.
        Resources rec = BaseApplication.getInstance().getResources();
        // get背景色,默认背景白
        int color = typedArray.getColor(R.styleable.CbbWidgetCommonView_card_view_color,
            rec.getColor(com.huawei.appatomiccbb.R.color.white, null));
        // set卡片相关属性
        setCardBackgroundColor(color);
        setRadius(rec.getDimension(com.huawei.appatomiccbb.R.dimen.dp_8));
        setElevation(rec.getDimension(com.huawei.appatomiccbb.R.dimen.dp_4));
    }
}
