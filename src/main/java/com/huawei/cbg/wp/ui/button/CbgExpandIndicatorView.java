/*
 * Arrow indicator whose background shows arrow_down while folded and arrow_up while expanded. The
 * folded state is read from isFold (default true) and applied through setIsFold. Each click flips
 * the state, swaps the arrow and then reports the new state to the listener, if one is set.
 * setIsFold changes the state and the arrow without notifying the listener.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义展开指示器样式
 */
public class CbgExpandIndicatorView extends LinearLayout {
    public OnClickIndicatorListener indicatorListener;
    //是否为折叠
    public boolean folded;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgExpandIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgExpandIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgExpandIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgExpandIndicatorView);
        //获取是否为折叠
        folded = typedArray.getBoolean(R.styleable.CbgExpandIndicatorView_isFold, true);
        typedArray.recycle();
        setIsFold(folded);
        //设置点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors setIsFold with the state inverted; if the drawables change, both places
                // need the same change.
                if (folded) {
                    folded = false;
                    setBackground(getResources().getDrawable(R.drawable.arrow_up, null));
                } else {
                    folded = true;
                    setBackground(getResources().getDrawable(R.drawable.arrow_down, null));
                }
                // The listener receives the state after the toggle, so a click on a folded
                // indicator reports false.
                if (indicatorListener != null) {
                    indicatorListener.onClick(v, folded);
                }
            }
        });
    }

    /**
     * 设置是否折叠
     *
     * @param isFold 是否折叠
     */
    public void setIsFold(boolean isFold) {
        folded = isFold;
        if (isFold) {
            setBackground(getResources().getDrawable(R.drawable.arrow_down, null));
        } else {
            setBackground(getResources().getDrawable(R.drawable.arrow_up, null));
        }
    }


    /**
     * 点击监听
     */
    public interface OnClickIndicatorListener {
        /**
         * 点击事件
         *
         * @param view 控件
         * @param folded 是否折叠
         */
        void onClick(View view, boolean folded);
    }

    /**
     * 绑定点击监听
     *
     * @param indicatorListener 点击监听
     */
    public void setOnClickIndicatorListener(OnClickIndicatorListener indicatorListener) {
        // May be set or replaced at any time; null stops callbacks, because the click handler
        // checks for it.
        this.indicatorListener = indicatorListener;
    }
}
