/*
 * Builds a modal dialog from a ShowModalOption and reports the user's choice through a bridge
 * callback. The constructor inflates the layout, and init looks up the views, sizes the dialog to
 * the screen, then applies the title, description, optional text input and the two buttons in
 * turn. Hiding the cancel button widens the confirm button to fill the row. A click on either
 * button sends one JSON result to the callback and then dismisses the dialog.
 */
package com.huawei.it.wmbridge.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeConstant;
import com.huawei.it.wmbridge.jsobject.ui.WMUI;
import com.huawei.it.wmcore.utils.WmColorUtil;

import java.util.HashMap;
import java.util.Objects;

/**
 * Suppresses the RTL lint warning because alignment keywords map to absolute LEFT and RIGHT
 * gravity rather than START and END.
 */
@SuppressLint("RtlHardcoded")
public class WmCustomDialogModal extends Dialog {

    /**
     * Maps the alignment keywords accepted in options to gravity values; any other key, including
     * null, leaves the view's current gravity unchanged.
     */
    private static final HashMap<String, Integer> ALIGN_GRAVITY_MAP = new HashMap<>();

    static {
        ALIGN_GRAVITY_MAP.put("left", Gravity.LEFT);
        ALIGN_GRAVITY_MAP.put("center", Gravity.CENTER);
        ALIGN_GRAVITY_MAP.put("right", Gravity.RIGHT);
    }

    private TextView mTitle;
    private TextView mDescription;
    private Button mLeftBtn;
    private Button mRightBtn;
    private EditText mInput;

    public WmCustomDialogModal(@NonNull Context context, WMUI.ShowModalOption option,
                               IWmBridgeCallback callback) {
        super(context);
        init(option, callback);
    }

    /**
     * setContentView must run before findViewById, and every view field must be assigned before
     * the setters run, since they dereference those fields. The window background is made
     * transparent so only the layout's own background shows.
     */
    private void init(WMUI.ShowModalOption option, IWmBridgeCallback callback) {
        setContentView(R.layout.wm_dialog_modal);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        mTitle = findViewById(R.id.wm_dialog_modal_title);
        mDescription = findViewById(R.id.wm_dialog_modal_description);
        mInput = findViewById(R.id.wm_dialog_modal_input);
        mLeftBtn = findViewById(R.id.wm_dialog_modal_left_btn);
        mRightBtn = findViewById(R.id.wm_dialog_modal_right_btn);
        adjustDialogWidth();
        setModalTitle(option.title, option.titleAlign);
        setDescription(option.content, option.contentAlign);
        setInputEditable(option.editable, option.placeholderText);
        setLeftButton(option.cancelText, option.cancelColor, option.showCancel, callback);
        setRightButton(option.confirmText, option.confirmColor, callback);
    }

    /**
     * Takes the screen width in pixels and the current orientation value. Portrait gives 90% of
     * the width and landscape gives 50%; any other orientation keeps the layout's width. For
     * example, a 1080-pixel-wide portrait screen yields (int) (1080 * 0.9) = 972. Nothing happens
     * if the root view is not found.
     */
    public void adjustDialogWidth() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getConfiguration().orientation;
        LinearLayout dialog = findViewById(R.id.wm_dialog_modal);
        if (dialog != null) {
            if (height == Configuration.ORIENTATION_PORTRAIT) {
                dialog.getLayoutParams().width = (int) (width * 0.9);
            } else if (height == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.getLayoutParams().width = (int) (width * 0.5);
            }
            // Without requestLayout the changed width would not take effect.
            dialog.requestLayout();
        }
    }

    /**
     * A null content leaves the description untouched, including its gravity. An empty string
     * skips the text but still applies the alignment.
     */
    public void setDescription(String content, String contentAlign) {
        if (content == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            mDescription.setText(content);
        }
        if (!ALIGN_GRAVITY_MAP.containsKey(contentAlign)) {
            return;
        }
        mDescription.setGravity(ALIGN_GRAVITY_MAP.get(contentAlign));
    }

    /**
     * A null or false editable hides the input completely. A visible input gets a hint only when
     * placeholderText is non-empty.
     */
    public void setInputEditable(Boolean editable, String placeholderText) {
        if (editable != null && editable) {
            mInput.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(placeholderText)) {
                return;
            }
            if (!TextUtils.isEmpty(placeholderText)) {
                mInput.setHint(placeholderText);
            }
        } else {
            mInput.setVisibility(View.GONE);
        }
    }

    /**
     * When showCancel is explicitly false, the cancel button is hidden and the confirm button gets
     * MATCH_PARENT width; null counts as showing it. Text longer than MAX_BUTTON_TEXT_LENGTH is
     * cut to that length with no ellipsis, and empty text falls back to the default cancel string.
     * A color that fails to parse keeps the layout's color.
     */
    public void setLeftButton(String text, String color, Boolean showCancel,
            IWmBridgeCallback callback) {
        if (showCancel != null && !showCancel) {
            mLeftBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRightBtn.setLayoutParams(params);
            return;
        }
        mLeftBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            text = text.length() > WmBridgeConstant.MAX_BUTTON_TEXT_LENGTH ? text.substring(0, WmBridgeConstant.MAX_BUTTON_TEXT_LENGTH) : text;
            mLeftBtn.setText(text);
        } else {
            mLeftBtn.setText(R.string.wm_bridge_cancel);
        }
        Integer btnColor = WmColorUtil.parseColorOrNull(color);
        if (btnColor != null) {
            mLeftBtn.setTextColor(btnColor);
        }

        // Reports {"cancel": true} to the callback before closing the dialog.
        mLeftBtn.setOnClickListener(view -> {
            JsonObject result = new JsonObject();
            result.addProperty("cancel", true);
            callback.onSuccess(result);
            dismiss();
        });
    }

    /**
     * A null title leaves the title view unchanged. A title longer than MAX_TITLE_LENGTH keeps
     * that many characters plus "...", so with a limit of 10 a 15-character title becomes 13
     * characters. An unknown alignment keeps the current gravity.
     */
    public void setModalTitle(String title, String titleAlign) {
        if (title == null) {
            return;
        }
        title = title.length() > WmBridgeConstant.MAX_TITLE_LENGTH ? title.substring(0, WmBridgeConstant.MAX_TITLE_LENGTH) + "..." : title;
        mTitle.setText(title);
        if (!ALIGN_GRAVITY_MAP.containsKey(titleAlign)) {
            return;
        }
        mTitle.setGravity(ALIGN_GRAVITY_MAP.get(titleAlign));
    }

    /**
     * Follows the same truncation, default-text and color rules as the cancel button, but uses the
     * default confirm string.
     */
    public void setRightButton(String text, String color, IWmBridgeCallback callback) {
        if (!TextUtils.isEmpty(text)) {
            text = text.length() > WmBridgeConstant.MAX_BUTTON_TEXT_LENGTH ? text.substring(0, WmBridgeConstant.MAX_BUTTON_TEXT_LENGTH) : text;
            mRightBtn.setText(text);
        } else {
            mRightBtn.setText(R.string.wm_bridge_confirm);
        }
        Integer btnColor = WmColorUtil.parseColorOrNull(color);
        if (btnColor != null) {
            mRightBtn.setTextColor(btnColor);
        }

        // Builds {"confirm": true} and adds "content" with the typed text only when
        // setInputEditable made the input visible.
        mRightBtn.setOnClickListener(view -> {
            JsonObject result = new JsonObject();
            result.addProperty("confirm", true);
            if (mInput.getVisibility() == View.VISIBLE) {
                result.addProperty("content", mInput.getText().toString());
            }
            callback.onSuccess(result);
            dismiss();
        });
    }
}
