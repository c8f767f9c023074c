/*
 * Replaces the system soft keyboard for one EditText with a keyboard shown in a PopupWindow.
 * initKeyBoard must run first: it builds the popup, sets FLAG_SECURE on the popup's window through
 * a proxied WindowManager, and hooks the field's focus and click events. Gaining focus, or a click
 * while focused, hides the system keyboard and shows the popup 200 ms later, scrolling the
 * container if the field would be covered. onKey edits the text at the cursor or handles special
 * codes: switching layout or case, closing the keyboard, or handing over to the system keyboard.
 * capitalMode and symbolMode hold the current layout state.
 */
package com.huawei.appatomiccbb.safekeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.logger.SysLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 自定义键盘类
 *
 **/
public class SafeKeyBoardUtils extends BaseKeyBoard {
    /**
     * 大小写状态
     */
    private boolean capitalMode;
    /**
     * 键盘状态
     */
    private boolean symbolMode;
    /**
     * EditText
     */
    private EditText editText;
    /**
     * 父容器
     */
    private ViewGroup container;
    /**
     * 键盘动画监听
     */
    private OnKeyVBListener keyVBListener;
    /**
     * 是否允许震动
     */
    private boolean vibrateEnabled = true;

    /**
     * Can be null if the service is unavailable, which is why onPress checks it.
     */
    private final Vibrator vibrator;

    public SafeKeyBoardUtils(Activity context) {
        super(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void showSystemKeyboard() {
        // The flags value 0 requests the keyboard with no extra options.
        inputMethodManager.showSoftInput(this.editText, 0);
    }

    /**
     * 当 edittext 获取焦点时
     *
     * @param v
     * @param hasFocus
     */
    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Opens the popup whenever the field gains focus.
            hideSystemKeyboardThenShowPopup();
        } else {
            // Closes the popup when focus leaves the field.
            hideKeyBoard();
        }
    }

    /**
     * 键盘切换
     */
    private void toggleKeyboard() {
        // Each switch resets the scroll, then scrolls for the height of the layout being switched
        // to, because the two layouts can differ in height.
        if (symbolMode) {
            scrollToShowKeyboard(keyboardFull.getHeight() + MIN_SPACING, true);
            keyboardView.setKeyboard(keyboardFull);
            symbolMode = false;
        } else {
            scrollToShowKeyboard(keyboardSymbol.getHeight() + MIN_SPACING, true);
            keyboardView.setKeyboard(keyboardSymbol);
            symbolMode = true;
        }

    }

    /**
     * 显示键盘
     */
    private void showPopup() {
        // Uses the full layout's height, whichever layout keyboardView is currently showing.
        scrollToShowKeyboard(keyboardFull.getHeight() + MIN_SPACING, false);
        popupWindow.showAtLocation(this.editText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, NUM_0, NUM_0);
        if (this.keyVBListener != null) {
            keyVBListener.show();
        }
    }

    /**
     * 隐藏系统键盘然后显示弹窗
     */
    private void hideSystemKeyboardThenShowPopup() {
        // Dismissing first means a repeated focus or click re-shows the popup rather than opening
        // it a second time.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        // The popup appears DELAY_MILLIS (200 ms) after the request to hide the system keyboard.
        container.postDelayed(this::showPopup, DELAY_MILLIS);
    }

    /**
     * editText 点击事件
     *
     * @param v
     */
    private void onEditClicked(View v) {
        // The first tap on the field is handled by the focus listener, so a click only reopens the
        // popup once the field already has focus.
        if (editText.hasFocus()) {
            hideSystemKeyboardThenShowPopup();
        }
    }

    @Override
    public void onPress(int primaryCode) {
        if (vibrator != null && this.vibrateEnabled) {
            // A 20 ms pulse for every key press while vibration is enabled.
            vibrator.vibrate(20L);
        }
    }

    /**
     * 通过代理弹窗的 WindowManager 为键盘窗口加上 FLAG_SECURE，防止截屏和录屏
     */
    private void setNoScreenRecord(PopupWindow pPopupWindow) {
        try {
            Field tField;
            Class<?> cls = pPopupWindow.getClass();
            // Reads PopupWindow's private mWindowManager field by reflection. If the field is
            // missing, the exception is logged and the popup keeps its normal window.
            tField = cls.getDeclaredField("mWindowManager");
            tField.setAccessible(true);
            final WindowManager mWindowManager = (WindowManager) tField.get(pPopupWindow);
            if (mWindowManager == null) {
                return;
            }
            // Each WindowManager call on the proxy is forwarded to the real manager through
            // invokeSecureWindowManager.
            Object proxyWindowManager = Proxy.newProxyInstance(Handler.class.getClassLoader(),
                    new Class[]{WindowManager.class},
                    (proxy, method, args) -> invokeSecureWindowManager(mWindowManager, proxy, method, args));
            if (proxyWindowManager != null) {
                // From here on, the popup adds its window through the proxy.
                tField.set(pPopupWindow, proxyWindowManager);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            SysLogger.get().error("initKeyBoard NoSuchFieldException ");
        }
    }

    private static Object invokeSecureWindowManager(WindowManager pWindowManager, Object proxy, Method method,
                                                    Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        // Calls with a null argument array return null without reaching the real manager.
        if (method == null || method.getName() == null || args == null) {
            return null;
        }
        // addView(view, params) is the call that creates the popup's window, so adding the flag
        // here applies it to that window.
        if (method.getName().equals("addView") && args.length == 2) {
            final WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[1];
            if (params != null) {
                // Clears the bit and then sets it, so FLAG_SECURE ends up set while every other
                // flag is kept.
                params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_SECURE
                        | WindowManager.LayoutParams.FLAG_SECURE;
            }
        }
        // Any exception from the real call reaches the proxy's caller wrapped in
        // InvocationTargetException.
        return method.invoke(pWindowManager, args);
    }

    /**
     * Scrolls the container up by height when the space below the field is not greater than
     * height. For example, a root height of 2000 with the field at y 1500 leaves 500; a keyboard
     * of 600 + 30 = 630 is larger, so the container scrolls by 630. With isScroll, any earlier
     * scroll is cleared first so the offsets do not add up.
     */
    private void scrollToShowKeyboard(int height, Boolean isScroll) {
        if (isScroll) {
            container.scrollTo(NUM_0, NUM_0);
        }
        int[] ints = new int[NUM_2];
        // ints[1] receives the field's top edge in screen coordinates.
        editText.getLocationOnScreen(ints);
        int rootHeight = editText.getRootView().getHeight();
        int subHeight = rootHeight - ints[1];
        if (subHeight > height) {
            return;
        }
        container.scrollBy(NUM_0, height);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // editText must already be set by initKeyBoard.
        Editable editable = this.editText.getText();
        int start = this.editText.getSelectionStart();
        if (FALLBACK_TAG == primaryCode) {
            // Backspace removes the character just before the cursor; at position 0 nothing is
            // deleted.
            if (editable != null && editable.length() >= NUM_0 && start > NUM_0) {
                editable.delete(start - 1, start);
            }
        } else if (SYMBOL_TAG == primaryCode) {
            toggleKeyboard();
        } else if (COMPLETE_TAG == primaryCode) {
            hideKeyBoard();
        } else if (CAPITAL_SWITC_HTAG == primaryCode) {
            toggleCapitalLetters();
            // Setting the same layout again redraws it with the labels and codes that
            // toggleCapitalLetters just changed.
            keyboardView.setKeyboard(keyboardFull);
        } else if (SYSTEM_INPUT_TAG == primaryCode) {
            // The popup is closed first, then the field is made focusable and the system keyboard
            // is requested for it.
            hideKeyBoard();

            editText.setFocusable(true);
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            showSystemKeyboard();
        } else {
            // Any other code is inserted as that character at the cursor, for example 97 gives
            // "a". The "." inserted after it is removed again at once, so the net edit is that one
            // character.
            editable.insert(start, String.valueOf((char) primaryCode));
            editable.insert(start + 1, ".");
            editable.delete(start + 1, start + 2);
        }
    }

    /**
     * 大小写切换
     */
    private void toggleCapitalLetters() {
        List<Keyboard.Key> keys = keyboardFull.getKeys();
        capitalMode = !capitalMode;
        for (Keyboard.Key key : keys) {
            // The case key's icon switches between the lower-case and capital images to match the
            // new mode.
            if (CAPITAL_SWITC_HTAG == key.codes[NUM_0]) {
                if (capitalMode) {
                    key.icon = mContext.getResources().getDrawable(R.drawable.icon_keyboard_lower);
                } else {
                    key.icon = mContext.getResources().getDrawable(R.drawable.icon_keyboard_capital);
                }
            }
            // Keys with no label, such as icon keys, are skipped.
            if (key.label == null) {
                continue;
            }
            if (isLetterKey(key.label.toString())) {
                if (capitalMode) {
                    key.label = key.label.toString().toUpperCase(Locale.ENGLISH);
                    // Codes change in place by 32, so 'a' (97) becomes 'A' (65), and toggling
                    // again restores 97.
                    key.codes[NUM_0] = key.codes[NUM_0] - KEY_SPACE;
                } else {
                    key.label = key.label.toString().toLowerCase(Locale.ENGLISH);
                    key.codes[NUM_0] = key.codes[NUM_0] + KEY_SPACE;
                }
            } else {
                // Labels that are not single letters keep their text and code.
                Log.e("TAG", "changeCapital: ");
            }
        }
    }

    private boolean isLetterKey(String label) {
        return Pattern.matches(LETTERKEY_PATTERN, label);
    }

    public void hideKeyBoard() {
        // Does nothing when the popup is not showing, so hideKeyBoard can be called more than
        // once.
        if (popupWindow.isShowing()) {
            inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            // Undoes any scroll made by scrollToShowKeyboard.
            container.scrollTo(NUM_0, NUM_0);
            popupWindow.dismiss();
            if (this.keyVBListener != null) {
                keyVBListener.hide();
            }
        }
    }

    /**
     * init
     *
     * @param editText  页面输入框
     * @param container 键盘展示 layer
     */
    public void initKeyBoard(EditText editText, ViewGroup container) {
        this.editText = editText;
        this.container = container;
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_keyboard, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must run before the popup is first shown, so that its addView call goes through the
        // proxy.
        setNoScreenRecord(popupWindow);

        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.gray_bg));
        popupWindow.setBackgroundDrawable(cd);
        // keyboardView is assigned here, before setKeyboard uses it.
        keyboardView = view.findViewById(R.id.view_keyboard);
        setKeyboard();
        // 获取焦点监听
        this.editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
        // 点击事件
        this.editText.setOnClickListener(v -> onEditClicked(v));
        // Stops the system keyboard from opening on its own when the field gains focus.
        this.editText.setShowSoftInputOnFocus(false);
    }

    /**
     * setOnKeyVBListener
     *
     * @param keyVBListener
     */
    public void setOnKeyVBListener(OnKeyVBListener keyVBListener) {
        // May be null; both show and hide calls check for it.
        this.keyVBListener = keyVBListener;
    }

    /**
     * setVibrator
     *
     * @param vibrate 是否允许震动
     */
    public void setVibrator(boolean vibrate) {
        // Read by onPress on each key press.
        this.vibrateEnabled = vibrate;
    }
}
