/*
 * A horizontal card that inflates a layout with a left image, a title, a subtitle and a right menu
 * icon, and fills them from XML attributes when constructed. Tapping the menu icon shows a list
 * dialog of menuOptions and forwards the chosen index to menuClickListener, so setMenuOptions
 * should be called before the icon is tapped. leftImageResId is shared state: it is the fallback
 * image whenever a null bitmap or a zero resource is passed in.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

import java.util.Arrays;

/**
 * 展示卡片，点击右侧菜单图标时弹出列表dialog
 *
 */
public class CardLeftRightPopup extends LinearLayout {
    public final ImageView leftImage;

    public final TextView titleText;

    public final TextView bottomText;

    public final ImageView menuIcon;

    public String[] menuOptions;

    public DialogInterface.OnClickListener menuClickListener;

    public int leftImageResId;

    public CardLeftRightPopup(Context context) {
        this(context, null);
    }

    public CardLeftRightPopup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLeftRightPopup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CardLeftRightPopup(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = LayoutInflater.from(context).inflate(R.layout.card_left_right_popup, this);
        leftImage = view.findViewById(R.id.iv_image);
        menuIcon = view.findViewById(R.id.iv_menu);
        titleText = view.findViewById(R.id.tv_card_title);
        bottomText = view.findViewById(R.id.tv_card_subtitle);
        // Without attributes, as in code-only construction, leftImageResId stays 0 and the menu
        // icon keeps whatever visibility the inflated layout gives it.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CardLeftRightPopup, defStyleAttr, defStyleRes);
            leftImageResId = array.getResourceId(R.styleable.CardLeftRightPopup_ivSrc,
                R.drawable.icon_expacsion_industrial);
            setLeftImageSrc(leftImageResId);

            // A zero rightIconId means no menu was configured, so the icon is hidden and cannot be
            // tapped.
            int rightImageResId = array.getResourceId(R.styleable.CardLeftRightPopup_rightIconId, 0);
            if (rightImageResId != 0) {
                menuIcon.setVisibility(VISIBLE);
                setRightImageSrc(rightImageResId);
            } else {
                menuIcon.setVisibility(GONE);
            }

            setTopText(array.getString(R.styleable.CardLeftRightPopup_topTxtId));
            setBottomText(array.getString(R.styleable.CardLeftRightPopup_bottomTxtId));
            // The TypedArray has to be recycled once read; the text values were already copied
            // into the views.
            array.recycle();
        }
        bindMenuClick();
    }

    /**
     * Dismisses the dialog before forwarding the click, so the listener sees an already closed
     * dialog; with a null listener the tap just closes it.
     */
    public final void bindMenuClick() {
        menuIcon.setOnClickListener(v -> CustomAlertDialogUtil.get().showListDialog(menuOptions,
            (dialog, which) -> {
                dialog.dismiss();
                if (CardLeftRightPopup.this.menuClickListener != null) {
                    CardLeftRightPopup.this.menuClickListener.onClick(dialog, which);
                }
            }));
    }

    public final void setBottomText(CharSequence bottomText) {
        this.bottomText.setText(bottomText);
    }

    public final void setBottomText(String bottomText) {
        this.bottomText.setText(bottomText);
    }

    public final void setMenuOptions(String[] options, DialogInterface.OnClickListener clickListener) {
        // Copies the array so later edits to the caller's array do not change the dialog items; a
        // null options array throws NullPointerException here.
        menuOptions = Arrays.copyOf(options, options.length);
        menuClickListener = clickListener;
    }

    /**
     * setLeftImageBitmap
     * @param bitmap Bitmap，为空时显示默认图片
     */
    public void setLeftImageBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            leftImage.setBackgroundResource(0);
            leftImage.setImageBitmap(bitmap);
        } else {
            leftImage.setImageBitmap(null);
            leftImage.setBackgroundResource(leftImageResId);
        }
    }

    public final void setLeftImageSrc(@DrawableRes int leftRes) {
        leftImage.setImageBitmap(null);
        // A zero resource falls back to leftImageResId; for example, with attrs present but ivSrc
        // unset, setLeftImageSrc(0) shows icon_expacsion_industrial, while without attrs the
        // fallback is 0 and the background is cleared.
        leftImage.setBackgroundResource(leftRes == 0 ? leftImageResId : leftRes);
    }

    public final void setRightImageSrc(@DrawableRes int rightRes) {
        menuIcon.setImageResource(rightRes);
    }

    public final void setTopText(String text) {
        titleText.setText(text);
    }
}
