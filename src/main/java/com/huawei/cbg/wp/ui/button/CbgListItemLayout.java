/*
 * Compound list row. It inflates cbg_layout_list_item, reads its styling attributes into public
 * fields, and applies them to an image, a message-count badge and three text lines (title,
 * content, remarks). setContentLineCount decides how many of the three lines are visible. Clicks
 * on the inner item_layout are forwarded to this view's own OnClickListener. The fields record
 * only the XML values; the setters change the child views and leave the fields as they were.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义List列表
 */
public class CbgListItemLayout extends LinearLayout implements View.OnClickListener {
    public Context context;
    //标题
    public TextView title;
    //文本内容
    public TextView content;
    //备注
    public TextView remarks;
    //显示消息个数
    public TextView msgCount;
    //主要图片
    public ImageView mainImg;
    //内容布局
    public LinearLayout contentLayout;
    //一行显示行数，默认为1，支持2、3
    public int lineCount;
    //标题文本
    public String firstLine;
    //标题字体大小
    public float firstLineTextSize;
    //标题字体颜色
    public int firstLineTextColor;
    //标题最大行数
    public int firstLineMaxLines;
    //文本内容
    public String secondLine;
    //文本内容字体大小
    public float secondLineTextSize;
    //文本内容字体颜色
    public int secondLineTextColor;
    //文本内容最大行数
    public int secondLineMaxLines;
    //备注
    public String thirdLine;
    //备注行文本大小
    public float thirdLineTextSize;
    //备注行文本字体颜色
    public int thirdLineTextColor;
    //备注行最大行数
    public int thirdLineMaxLines;
    //主要图片
    public Drawable mainImgSrc;
    //主要图片宽
    public int mainImgWidth;
    //主要图片高
    public int mainImgHeight;
    //主要图片距顶位
    public int mainImgMarginTop;
    //主要图片距左位
    public int mainImgMarginStart;
    //主要图片是否居中
    public boolean mainImgCenterVertical;
    //主要图片是否显示
    public int mainImgVisibility;
    //消息个数
    public String msgCountText;
    //消息个数字体大小
    public float msgCountTextSize;
    //消息个数宽
    public int msgCountWidth;
    //消息个数高
    public int msgCountHeight;
    //消息个数背景颜色
    public int msgCountBgColor;
    //消息个数是否显示
    public int msgCountVisibility;
    //文本内容与项目顶部距离
    public int contentMarginTop;
    //文本内容与项目底部距离
    public int contentMarginBottom;
    //文本内容与左边距离
    public int contentMarginStart;
    //主要图片布局
    public RelativeLayout.LayoutParams mainImgLayoutParams;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgListItemLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgListItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgListItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The four-argument LinearLayout constructor passes 0 as defStyleRes, so only defStyleAttr
        // and the XML attributes apply.
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
        //获取列表项View
        View titleView = LayoutInflater.from(context).inflate(R.layout.cbg_layout_list_item, null);
        mainImg = titleView.findViewById(R.id.iv_picture);
        msgCount = titleView.findViewById(R.id.tv_msgCount);
        title = titleView.findViewById(R.id.tv_title);
        content = titleView.findViewById(R.id.tv_content);
        remarks = titleView.findViewById(R.id.tv_remarks);
        LinearLayout item = titleView.findViewById(R.id.item_layout);
        contentLayout = titleView.findViewById(R.id.content_layout);
        // item_layout gets its own listener, so it consumes the touch; routing it to onClick lets
        // a listener set on this view still fire.
        item.setOnClickListener(this);
        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgListItemLayout);
        //文本行数
        lineCount = typedArray.getInteger(R.styleable.CbgListItemLayout_lineCount, 1);
        firstLine = typedArray.getString(R.styleable.CbgListItemLayout_firstLine_text);
        //第一行文本大小
        firstLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_firstLine_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        //第一行颜色
        firstLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_firstLine_textColor, getResources().getColor(R.color.cbg_color_text_def));
        //第一行最大行数设置默认为一行
        firstLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_firstLine_maxLines, 1);
        secondLine = typedArray.getString(R.styleable.CbgListItemLayout_secondLine_text);
        //第二行文本大小
        secondLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_secondLine_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        //第二行颜色
        secondLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_secondLine_textColor, getResources().getColor(R.color.cbg_color_text_def));
        //第二行最大行数设置默认为一行
        secondLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_secondLine_maxLines, 1);
        thirdLine = typedArray.getString(R.styleable.CbgListItemLayout_thirdLine_text);
        //第三行文本大小
        thirdLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_thirdLine_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        //第三行颜色
        thirdLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_thirdLine_textColor, getResources().getColor(R.color.cbg_color_text_def));
        //第三行最大行数设置默认为一行
        thirdLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_thirdLine_maxLines, 1);
        mainImgSrc = typedArray.getDrawable(R.styleable.CbgListItemLayout_mainImg_src);
        // The int cast truncates, so 12.75px becomes 12. Every size and margin without an
        // attribute falls back to cbg_dp_12.
        mainImgWidth = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_width, getResources().getDimension(R.dimen.cbg_dp_12));
        mainImgHeight = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_height, getResources().getDimension(R.dimen.cbg_dp_12));
        mainImgMarginTop = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_marginTop, getResources().getDimension(R.dimen.cbg_dp_12));
        mainImgMarginStart = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_marginStart, getResources().getDimension(R.dimen.cbg_dp_12));
        // Defaults to false, which leaves the image at its top margin rather than centred.
        mainImgCenterVertical = typedArray.getBoolean(R.styleable.CbgListItemLayout_mainImg_layout_centerVertical, false);
        // The raw int is passed to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        mainImgVisibility = typedArray.getInt(R.styleable.CbgListItemLayout_mainImg_visibility, View.VISIBLE);
        //消息个数TextView
        msgCountText = typedArray.getString(R.styleable.CbgListItemLayout_msgCountTV_text);
        //消息个数字体大小
        msgCountTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        //消息个数宽
        msgCountWidth = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_width, getResources().getDimension(R.dimen.cbg_dp_12));
        //消息个数高
        msgCountHeight = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_height, getResources().getDimension(R.dimen.cbg_dp_12));
        //消息个数背景颜色
        msgCountBgColor = typedArray.getColor(R.styleable.CbgListItemLayout_msgCountTV_bgColor, getResources().getColor(R.color.cbg_color_msgCount_def_bg));
        //消息个数是否显示
        msgCountVisibility = typedArray.getInt(R.styleable.CbgListItemLayout_msgCountTV_visibility, View.VISIBLE);
        //文本内容与项目顶部距离
        contentMarginTop = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginTop, getResources().getDimension(R.dimen.cbg_dp_12));
        //文本内容与项目底部距离
        contentMarginBottom = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginBottom, getResources().getDimension(R.dimen.cbg_dp_12));
        //文本内容与左边距离
        contentMarginStart = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginStart, getResources().getDimension(R.dimen.cbg_dp_12));
        typedArray.recycle();
        //主要图片
        if (mainImgSrc != null) {
            // Without mainImg_src, the image keeps whatever the inflated layout gave it.
            mainImg.setImageDrawable(mainImgSrc);
        }
        //布局
        mainImgLayoutParams = new RelativeLayout.LayoutParams(mainImgWidth, mainImgHeight);
        //是否垂直居中
        if (mainImgCenterVertical) {
            mainImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        //距左、距顶距离
        mainImgLayoutParams.setMargins(mainImgMarginStart, mainImgMarginTop, 0, 0);
        //是否显示
        mainImg.setVisibility(mainImgVisibility);
        //指定布局
        mainImg.setLayoutParams(mainImgLayoutParams);
        //消息个数TextView
        msgCount.setText(msgCountText);
        // The badge text size, width and height are all in pixels, taken from the dimension values
        // read above.
        msgCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgCountTextSize);
        //消息个数宽
        msgCount.setWidth(msgCountWidth);
        //消息个数高
        msgCount.setHeight(msgCountHeight);
        //消息个数背景颜色
        msgCount.setBackgroundColor(msgCountBgColor);
        //消息个数是否显示
        msgCount.setVisibility(msgCountVisibility);
        //设置标题行
        title.setText(firstLine);
        // The title's size, colour and line limit come from the firstLine attributes; content and
        // remarks follow the same pattern below.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstLineTextSize);
        title.setTextColor(firstLineTextColor);
        title.setMaxLines(firstLineMaxLines);
        //副标题
        content.setText(secondLine);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondLineTextSize);
        content.setTextColor(secondLineTextColor);
        content.setMaxLines(secondLineMaxLines);
        //备注
        remarks.setText(thirdLine);
        remarks.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdLineTextSize);
        remarks.setTextColor(thirdLineTextColor);
        remarks.setMaxLines(thirdLineMaxLines);
        // Runs after all three texts are set, so it only toggles visibility and never clears text.
        // For example, lineCount 2 shows title and content and hides remarks with GONE, which
        // frees its space.
        setContentLineCount(lineCount);
        //设置内容布局边距
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        linearLayoutParams.setMargins(contentMarginStart, contentMarginTop, 0, contentMarginBottom);
        contentLayout.setLayoutParams(linearLayoutParams);
        //添加组合布局
        addView(titleView);
    }

    /**
     * 设置行数，行数不在1到3之间时不做处理
     *
     * @param lineCount 行数
     */
    public void setContentLineCount(int lineCount) {
        // Values outside 1 to 3 leave visibility unchanged. The title is visible in every handled
        // case, and this method does not update the lineCount field.
        switch (lineCount) {
            case 3:
                title.setVisibility(VISIBLE);
                content.setVisibility(VISIBLE);
                remarks.setVisibility(VISIBLE);
                break;
            case 2:
                title.setVisibility(VISIBLE);
                content.setVisibility(VISIBLE);
                remarks.setVisibility(GONE);
                break;
            case 1:
                title.setVisibility(VISIBLE);
                content.setVisibility(GONE);
                remarks.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * This receives clicks on item_layout and hands them to the listener set on this view.
     */
    @Override
    public void onClick(View v) {
        // callOnClick invokes only the listener registered with setOnClickListener, without the
        // click sound or accessibility event that performClick adds. The listener receives this
        // view, not item_layout.
        callOnClick();
    }

    /**
     * 设置主要图片
     *
     * @param drawable 主要图片
     */
    public void setMainImgDrawable(Drawable drawable) {
        // A null drawable is ignored, so this method cannot clear the image.
        if (drawable != null) {
            mainImg.setImageDrawable(drawable);
        }
    }

    /**
     * 设置主要图片是否居中
     *
     * @param isCenter 是否居中
     */
    public void setMainImgLayoutCenterVertical(boolean isCenter) {
        //是否垂直居中
        if (isCenter) {
            // Only adds the rule, so passing false leaves a CENTER_VERTICAL rule added earlier in
            // place. setLayoutParams is then called so the changed rules take effect in the next
            // layout.
            mainImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        //指定布局
        mainImg.setLayoutParams(mainImgLayoutParams);
    }

    /**
     * 设置主要图片是否显示
     *
     * @param visibility 是否显示
     */
    public void setMainImgVisibility(int visibility) {
        // Expects VISIBLE, INVISIBLE or GONE.
        mainImg.setVisibility(visibility);
    }

    /**
     * 消息个数背景
     *
     * @param color 消息个数背景
     */
    public void setMsgCountBgColor(int color) {
        // Replaces any background drawable on the badge with a plain colour.
        msgCount.setBackgroundColor(color);
    }

    /**
     * 消息个数高
     *
     * @param height 消息个数高
     */
    public void setMsgCountHeight(int height) {
        // TextView.setHeight takes pixels and makes the badge exactly this tall, as the
        // constructor does with msgCountHeight.
        msgCount.setHeight(height);
    }

    /**
     * 消息个数中的提示文本
     *
     * @param text 消息个数提示文本
     */
    public void setMsgCountText(String text) {
        // Does not update msgCountText, which keeps the XML value.
        msgCount.setText(text);
    }

    /**
     * 设置消息个数是否显示
     *
     * @param isVisibility 是否显示
     */
    public void setMsgCountVisibility(int isVisibility) {
        // Expects VISIBLE, INVISIBLE or GONE.
        msgCount.setVisibility(isVisibility);
    }

    /**
     * 消息个数宽
     *
     * @param width 消息个数宽
     */
    public void setMsgCountWidth(int width) {
        // TextView.setWidth takes pixels and makes the badge exactly this wide.
        msgCount.setWidth(width);
    }

    /**
     * 设置内容显示行数
     *
     * @param maxLine 内容最大行数
     */
    public void setContentMaxLines(int maxLine) {
        // Limits the number of lines without changing visibility, so content hidden by
        // setContentLineCount stays hidden.
        content.setMaxLines(maxLine);
    }

    /**
     * 设置内容文本
     *
     * @param content 文本
     */
    public void setContentText(String content) {
        // The parameter shadows the field, hence this.content. The secondLine field keeps the XML
        // value.
        this.content.setText(content);
    }

    /**
     * 设置内容文本颜色
     *
     * @param contentTextColor 文本颜色
     */
    public void setContentTextColor(int contentTextColor) {
        this.content.setTextColor(contentTextColor);
    }

    /**
     * 设置备注文本
     *
     * @param remark 备注文本
     */
    public void setRemarksText(String remark) {
        // The text is set even while remarks is GONE; it appears once setContentLineCount(3) shows
        // the line.
        this.remarks.setText(remark);
    }

    /**
     * 设置备注文本颜色
     *
     * @param remarkColor 备注文本颜色
     */
    public void setRemarksTextColor(int remarkColor) {
        this.remarks.setTextColor(remarkColor);
    }

    /**
     * 设置备注显示行数
     *
     * @param maxLine 备注最大行数
     */
    public void setRemarksMaxLines(int maxLine) {
        // Limits lines only; remarks stays hidden unless the line count is 3.
        remarks.setMaxLines(maxLine);
    }

    /**
     * 设置标题显示行数
     *
     * @param maxLine 标题最大行数
     */
    public void setTitleMaxLines(int maxLine) {
        // Overrides the firstLine maxLines read from XML, which defaults to 1.
        title.setMaxLines(maxLine);
    }

    /**
     * 设置标题文本
     *
     * @param title 标题文本
     */
    public void setTitleText(String title) {
        // Does not update firstLine, which keeps the XML value.
        this.title.setText(title);
    }

    /**
     * 设置标题文本颜色
     *
     * @param titleTextColor 标题文本颜色
     */
    public void setTitleTextColor(int titleTextColor) {
        this.title.setTextColor(titleTextColor);
    }
}
