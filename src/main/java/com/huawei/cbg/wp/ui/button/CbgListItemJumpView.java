/*
 * Compound view for a list row's jump target. It inflates cbg_layout_item_jump, keeps that
 * layout's text (tv_jump) and image (iv_jump), and applies the prompt text and two visibilities
 * from XML. It then adds the inflated tree as its only child. After construction, the three
 * setters change those child views directly.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义跳转图标样式
 */
public class CbgListItemJumpView extends LinearLayout {
    public TextView promptMsgView;
    public ImageView promptImgView;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgListItemJumpView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgListItemJumpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgListItemJumpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        //获取跳转View
        View jumpView = LayoutInflater.from(context).inflate(R.layout.cbg_layout_item_jump, null);
        promptMsgView = jumpView.findViewById(R.id.tv_jump);
        //提示图片
        promptImgView = jumpView.findViewById(R.id.iv_jump);
        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgListItemJumpView);
        //获取提示文本
        String promptMsg = typedArray.getString(R.styleable.CbgListItemJumpView_promptMsg_text);
        //获取样式
        int promptMsgVisibility = typedArray.getInt(R.styleable.CbgListItemJumpView_promptMsg_visibility, View.VISIBLE);
        int promptImgVisibility = typedArray.getInt(R.styleable.CbgListItemJumpView_promptImg_visibility, View.VISIBLE);

        typedArray.recycle();
        //设置样式
        promptMsgView.setText(promptMsg);
        promptMsgView.setVisibility(promptMsgVisibility);
        promptImgView.setVisibility(promptImgVisibility);
        //添加组合布局
        addView(jumpView);
    }

    /**
     * 设置图标是否显示
     *
     * @param visibility 显示状态
     */
    public void setPromptImgVisibility(int visibility) {
        // Expects VISIBLE, INVISIBLE or GONE; GONE also frees the image's space in the row.
        promptImgView.setVisibility(visibility);
    }

    /**
     * 设置跳转文本
     *
     * @param msg 文本
     */
    public void setPromptMsgText(String msg) {
        promptMsgView.setText(msg);
    }

    /**
     * 设置文本是否显示
     *
     * @param visibility 显示状态
     */
    public void setPromptMsgVisibility(int visibility) {
        promptMsgView.setVisibility(visibility);
    }

}
