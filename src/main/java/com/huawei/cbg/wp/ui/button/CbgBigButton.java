/*
 * Styles a CbgButton as a large button. After the base constructor has read the XML attributes,
 * including the level, it replaces the text size with the cbg_subtitle dimension and applies that
 * level's background and text colour. The level picks a background selector and a text colour, and
 * the colour depends on whether the view is enabled at the moment setLevel runs.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义大按钮，提供四级大按钮样式以及大按钮样式
 */
public class CbgBigButton extends CbgButton {
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgBigButton(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgBigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgBigButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //样式初始化
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.cbg_subtitle));
        // level is the field CbgButton filled from the level attribute (default 1), so an XML
        // level of 0 or 5 leaves CbgButton's background and colour in place.
        setLevel(level);
    }

    /**
     * 大按钮根据等级显示不同样式，等级不在1到4之间时不做处理
     *
     * @param level 大按钮等级
     */
    public void setLevel(int level) {
        // The parameter shadows the level field, which this method does not update. The enabled
        // check is made once, so after setEnabled the colour stays as it was until setLevel is
        // called again.
        switch (level) {
            case 4:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                if (isEnabled()){
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_text_4));
                }else{
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_unusable_text_4));
                }
                break;
            // Level 3 is the only level that uses the important selector; levels 4, 2 and 1 share
            // cbg_big_button_selector and differ only in text colour.
            case 3:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_important_selector, null));
                if (isEnabled()){
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_text_3));
                }else{
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_unusable_text_3));
                }
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                if (isEnabled()){
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_text_2));
                }else{
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_unusable_text_2));
                }
                break;
            case 1:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                if (isEnabled()){
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_text_1));
                }else{
                    setTextColor(getResources().getColor(R.color.cbg_color_btn_unusable_text_1));
                }
                break;
            default:
                break;
        }
    }

}
