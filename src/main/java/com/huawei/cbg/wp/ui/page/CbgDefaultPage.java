/*
 * Vertical, centered placeholder view that inflates a layout with an image, a message and an
 * action button, then styles them from the CbgDefaultPage XML attributes. All three constructors
 * funnel into the three-argument one. That constructor finds the child views, applies attribute
 * values or their defaults through the public setters, and recycles the attribute array. The
 * setters can later change the image, the message and the button's text, color and size. Button
 * taps go to a DefaultPageButtonClickListener built around this view. A separate listener can be
 * stored with setListener.
 */
package com.huawei.cbg.wp.ui.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;


import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;

import widget.kit.ui.core.base.page.DefaultPageButtonClickListener;

public class CbgDefaultPage extends LinearLayout {
    public TextView textView;

    public Button actionButton;

    public ImageView imageView;

    public OnButtonClickListener buttonClickListener;

    /**
     * 默认页
     *
     * @param context 上下文
     */
    public CbgDefaultPage(Context context) {
        this(context, null);
    }

    /**
     * 默认页
     *
     * @param context 上下文
     * @param attrs 属性列表
     */
    public CbgDefaultPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 默认页
     *
     * @param context 上下文
     * @param attrs 属性列表
     * @param defStyle 默认样式
     */
    public CbgDefaultPage(final Context context, @Nullable AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.cbg_colorSurface);
        setGravity(Gravity.CENTER);
        // These wrap-content params are only a default. Params supplied from XML, or by a parent
        // when adding the view, replace them.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The inflated children attach directly to this layout, which is why the findViewById
        // calls below can find them.
        layoutInflater.inflate(R.layout.cbg_layout_default_page, this, true);

        imageView = findViewById(R.id.default_page_image);
        textView = findViewById(R.id.default_page_text);
        actionButton = findViewById(R.id.default_page_btn);
        actionButton.setBackgroundResource(R.drawable.cbg_defaultpage_button_bg);
        // The click handler is built around this page itself, not around buttonClickListener.
        actionButton.setOnClickListener(new DefaultPageButtonClickListener(this));

        // attrs is null when the view is built with the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgDefaultPage);
        if (typedArray != null) {
            // When imageResId is absent the value is 0, and setting background resource 0 removes
            // the image's background.
            setImageBackGround(typedArray
                    .getResourceId(R.styleable.CbgDefaultPage_imageResId, 0));
            // getString returns null when the attribute is absent, and that leaves the message
            // empty.
            setText(typedArray.getString(R.styleable.CbgDefaultPage_contentText));

            // Both text sizes default to the cbg_subtitle dimension. getDimension yields pixels,
            // so pxToSp converts the value before setTextSize, which reads its argument as sp.
            float textSizeDef = context.getResources().getDimension(R.dimen.cbg_subtitle);
            setTextSize(DensityUtil.pxToSp(context, typedArray
                    .getDimension(R.styleable.CbgDefaultPage_contentTextSize, textSizeDef)));
            // Without a color attribute, the message uses cbg_color_gray_6 and the button text
            // uses cbg_colorPrimary.
            setTextColor(typedArray.getColor(R.styleable.CbgDefaultPage_contentTextColor,
                    context.getResources().getColor(R.color.cbg_color_gray_6)));

            setButtonText(typedArray.getString(R.styleable.CbgDefaultPage_buttonText));
            setButtonTextSize(DensityUtil.pxToSp(context, typedArray
                    .getDimension(R.styleable.CbgDefaultPage_buttonTextSize, textSizeDef)));
            setButtonTextColor(typedArray.getColor(R.styleable.CbgDefaultPage_buttonTextColor,
                    context.getResources().getColor(R.color.cbg_colorPrimary)));
            // Recycling happens only after every attribute above has been read.
            typedArray.recycle();
        }
    }

    /**
     * 设置btn文本
     *
     * @param buttonText btn文本
     */
    public void setButtonText(String buttonText) {
        // Like every setter here, this ignores the call when its child view was not found in the
        // inflated layout.
        if (actionButton != null) {
            actionButton.setText(buttonText);
        }
    }

    /**
     * 设置按钮文本颜色
     *
     * @param color 颜色
     */
    public void setButtonTextColor(int color) {
        if (actionButton != null) {
            actionButton.setTextColor(color);
        }
    }

    /**
     * 设置按钮文本尺寸
     *
     * @param size 尺寸
     */
    public void setButtonTextSize(float size) {
        if (actionButton != null) {
            // size is read as sp, the same unit the constructor passes after conversion.
            actionButton.setTextSize(size);
        }
    }

    /**
     * 设置背景图片
     *
     * @param imagesResId 图片id
     */
    public void setImageBackGround(int imagesResId) {
        if (imageView != null) {
            // This sets the image's background rather than its source drawable, so the resource is
            // stretched to the view's bounds.
            imageView.setBackgroundResource(imagesResId);
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnButtonClickListener listener) {
        // The listener is only stored. Nothing in this class calls it.
        this.buttonClickListener = listener;
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置文本颜色
     *
     * @param color 文本颜色
     */
    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * 设置文本字体尺寸
     *
     * @param textSize 文本尺寸
     */
    public void setTextSize(float textSize) {
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    /** Told when the page's button is tapped. */
    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }
}
