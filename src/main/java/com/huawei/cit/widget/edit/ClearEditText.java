/*
 * Edit field that keeps its layout's right-hand compound drawable as a clear icon, shown only
 * while the field has focus and holds text. Construction captures the left and right drawables,
 * hides the right one, then registers the view as its own focus and text listener; those two
 * callbacks toggle the icon, and a tap released over the right padding empties the text. Errors in
 * setup, focus handling and touch handling are logged through PhX instead of being thrown.
 */
package com.huawei.cit.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private static final String TAG = "phx:widget:ClearEditText";
    /**
     * Left drawable from the layout, passed again on every drawable update so toggling the right
     * one never drops it.
     */
    private Drawable mLeft;
    /**
     * Last focus state from onFocusChange; onTextChanged reads it to decide whether edits may show
     * or hide the icon.
     */
    private boolean mHasFocus = false;
    /**
     * Clear icon held while hidden; null if the layout gave no right drawable.
     */
    private Drawable mRight;

    public ClearEditText(Context context) {
        this(context, null);
        // Only this constructor records the use; layout inflation enters through the two-argument
        // constructor and skips it.
        PxActionTracker.getInstance().track("com.huawei.cit.widget.edit.ClearEditText");
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWedgits();
    }

    private void addListeners() {
        try {
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private void initDatas() {
        try {
            // Removes the right drawable so the icon starts hidden, while mRight still holds it.
            setCompoundDrawablesWithIntrinsicBounds(mLeft, null, null, null);
            addListeners();
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    private void initWedgits() {
        try {
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is left and index
            // 2 is right.
            mLeft = getCompoundDrawables()[0];
            mRight = getCompoundDrawables()[2];
            initDatas();
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            this.mHasFocus = hasFocus;
            if (hasFocus && !TextUtils.isEmpty(getText())) {
                setCompoundDrawablesWithIntrinsicBounds(this.mLeft, null, this.mRight, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(this.mLeft, null, null, null);
            }
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drawables change here only while focused; focus changes are handled in onFocusChange.
        if (this.mHasFocus) {
            if (TextUtils.isEmpty(s)) {
                setCompoundDrawablesWithIntrinsicBounds(this.mLeft, null, null, null);
                return;
            }
            // Without a layout icon, falls back to whatever right drawable is set when the text
            // changes.
            if (this.mRight == null) {
                this.mRight = getCompoundDrawables()[2];
            }
            setCompoundDrawablesWithIntrinsicBounds(this.mLeft, null, this.mRight, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int eventX = (int) event.getX();
                if (!TextUtils.isEmpty(getText().toString())) {
                    if (getCompoundDrawables()[2] != null
                            && ((float) (getWidth() - eventX)) <= ((float) getCompoundPaddingRight())) {
                        // Emptying the text fires onTextChanged, which hides the icon while
                        // focused.
                        setText("");
                    }
                }
            }
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
        // The event still reaches the superclass, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }
}
