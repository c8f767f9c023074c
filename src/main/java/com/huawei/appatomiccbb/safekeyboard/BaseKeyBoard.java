/*
 * Abstract base for an in-app keyboard: it is itself a KeyboardView and its own key listener,
 * though the view that is actually shown is the separate keyboardView field. The constructor loads
 * a full layout and a symbol layout. setKeyboard then attaches the full layout to keyboardView,
 * turns off key previews, registers this object for key events and fetches the input method
 * manager. A subclass must assign keyboardView before calling setKeyboard. The release, text and
 * swipe callbacks only write a debug log.
 */
package com.huawei.appatomiccbb.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.huawei.appatomiccbb.R;

/**
 * 自定义安全键盘顶级类
 *
 **/

public abstract class BaseKeyBoard extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    /**
     * Also used as the code gap between lower- and upper-case ASCII letters when the case is
     * switched.
     */
    protected static final int KEY_SPACE = 32;

    /**
     * The special key codes below are compared against primaryCode when a key is handled.
     */
    protected static final int CAPITAL_SWITC_HTAG = -41;

    protected static final int COMPLETE_TAG = -43;

    protected static final int FALLBACK_TAG = -42;

    protected static final int SYMBOL_TAG = -40;

    protected static final int SYSTEM_INPUT_TAG = -45;

    /**
     * Wait, in milliseconds, between hiding the system keyboard and showing the popup.
     */
    protected static final long DELAY_MILLIS = 200;

    protected static final int NUM_0 = 0;

    protected static final int NUM_1 = 1;

    protected static final int NUM_2 = 2;

    /**
     * Matched against a whole key label, so it accepts only a single ASCII letter.
     */
    protected static final String LETTERKEY_PATTERN = "[a-zA-Z]";

    /**
     * Extra pixels added to a keyboard's height when working out how far to scroll the input field
     * clear.
     */
    protected static final int MIN_SPACING = 30;
    /**
     * keyboardFull ：全键盘
     */
    protected Keyboard keyboardFull;
    /**
     * keyboardSymbol:符号键盘
     */
    protected Keyboard keyboardSymbol;

    /**
     * The view that displays the keys, which is separate from this object; it stays null until a
     * subclass assigns it.
     */
    protected KeyboardView keyboardView;
    /**
     * 弹窗键盘布局
     */
    protected PopupWindow popupWindow;

    /**
     * 上下文
     */
    protected Activity mContext;

    /**
     * 输入管理器
     */
    protected InputMethodManager inputMethodManager;

    public BaseKeyBoard(Activity context) {
        // The null attribute set builds this view with default styling only.
        super(context, null);
        this.mContext = context;
        keyboardSymbol = new Keyboard(context, R.xml.keyboard_symbol);
        keyboardFull = new Keyboard(context, R.xml.keyboard_full);
    }

    @Override
    public void onRelease(int primaryCode) {
        Log.d("onRelease", "keyboard---onRelease");
    }

    @Override
    public void onText(CharSequence charSequence) {
        Log.d("onText", "keyboard---onText");
    }

    @Override
    public void swipeDown() {
        Log.d("swipeDown", "keyboard---swipeDown");
    }

    @Override
    public void swipeLeft() {
        Log.d("swipeLeft", "keyboard---swipeLeft");
    }

    @Override
    public void swipeRight() {
        Log.d("swipeRight", "keyboard---swipeRight");
    }

    @Override
    public void swipeUp() {
        Log.d("swipeUp", "keyboard---swipeUp");
    }

    /**
     * 设置键盘
     */
    public void setKeyboard() {
        // Throws a NullPointerException if keyboardView has not been assigned yet.
        this.keyboardView.setKeyboard(this.keyboardFull);
        this.keyboardView.setPreviewEnabled(false);
        // Routes this view's key events to onPress, onKey and the other callbacks of this object.
        this.keyboardView.setOnKeyboardActionListener(this);
        this.inputMethodManager = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

}
