/*
 * A password field built on the base image edit text, where the right icon toggles between masked
 * and plain text and swaps between a hide and a show drawable. initDrawRight runs from the base
 * constructor. It sets up masking and the two icons, and turns off long-press and the selection
 * menu. onDrawRightClick flips passwordVisible, and textChanged keeps the icon in line with that
 * flag while text is present.
 */
package com.huawei.atomicwidget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.huawei.atomicwidget.R;

/**
 * Password editext for String
 */
public class PasswordEditText extends AbstractEditTextWithImage {
    /**
     * Returning false from onCreateActionMode cancels the selection action mode, so no copy or
     * paste menu appears. The other callbacks only log.
     */
    private static final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.i("PasswordEditText", " MultiChoiceModeListener onCreateActionMode");
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            Log.i("PasswordEditText", " MultiChoiceModeListener onPrepareActionMode");
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.i("PasswordEditText", " MultiChoiceModeListener onActionItemClicked");
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Log.i("PasswordEditText", " MultiChoiceModeListener onDestroyActionMode");
        }
    };

    /**
     * false means masked. The field starts masked because initDrawRight installs
     * PasswordTransformationMethod.
     */
    private boolean passwordVisible;

    private OnShowDrawbleClickListener showClickListener;

    public PasswordEditText(Context context) {
        super(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor turns accessibility off for the view; the one- and two-argument
        // constructors leave it at its default.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void initDrawRight(Context context, AttributeSet attrs) {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        setTypeface(Typeface.DEFAULT);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The XML right drawable becomes the "hide" icon shown while masked. The "show" icon comes
        // from the drawRightShow attribute.
        setDrawRightHide(getCompoundDrawables()[NUMBER_TWO]);

        int resId = 0;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
            resId = attributes.getResourceId(R.styleable.PasswordEditText_drawRightShow, 0);
            attributes.recycle();
        }
        // A zero id leaves drawRightShow unset, so the plain-text state shows no right icon. The
        // base init sets bounds on both icons after this method returns, which
        // setCompoundDrawables relies on.
        if (resId > 0) {
            setDrawRightShow(getResources().getDrawable(resId));
        }
        setLongClickable(false);
        setCustomSelectionActionModeCallback(actionModeCallback);
    }

    @Override
    public void onDrawRightClick(View view) {
        // The listener gets the new state before the transformation and icon are switched.
        // Example: on the first tap, false becomes true, the listener receives true, and the text
        // shows plainly with the show icon.
        passwordVisible = !passwordVisible;
        Drawable drawableRight;
        if (showClickListener != null) {
            showClickListener.isShowDrawRightClick(passwordVisible);
        }
        if (passwordVisible) {
            drawableRight = getDrawRightShow();
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            drawableRight = getDrawRightHide();
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor at the end of the text after the transformation swap.
        Editable text = getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                drawableRight, getCompoundDrawables()[BOTTOM_IMG_POSITION]);
    }

    public void setOnShowDrawbleClickListener(OnShowDrawbleClickListener clickListener) {
        this.showClickListener = clickListener;
    }

    @Override
    public void textChanged(String text) {
        boolean hasLength = text.length() > 0;
        // Example: text "ab" while masked picks drawRightHide, and empty text removes the icon in
        // either state.
        Drawable right = hasLength ? (passwordVisible ? getDrawRightShow() : getDrawRightHide()) : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[BOTTOM_IMG_POSITION]);
    }
}
