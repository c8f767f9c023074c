/*
 * A composite view inflates four EditText boxes, one per dotted octet, and attaches a TextWatcher
 * and a key listener to each. After each change the watcher works through its checks in order: it
 * clamps low values in the fourth box, normalizes the number, handles a typed dot, handles a third
 * digit and cuts off extra characters. Any of these steps can move focus to the next box or keep
 * it on the current one, and values outside a box's range go to the optional OnOverRangeListener.
 * The shared autoAdvanceEnabled flag is set by every text change and read by the delete-key
 * handler. Subclasses override the first-box bound getters to change that box's range.
 */
package com.huawei.atomicwidget.edittext.ipv4;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.atomicwidget.R;

public class IpEditText extends LinearLayout {
    protected static final int IP_MIN = 0;
    protected static final int IP_MAX = 255;
    protected static final String IP_SPLIT = ".";
    private EditText firstIpEdit;
    private EditText secondIpEdit;
    private EditText thirdIpEdit;
    private EditText fourthIpEdit;
    private OnIpEditListener ipEditListener;
    private OnOverRangeListener overRangeListener;
    /**
     * Every text change in any box sets this to true. In an empty box, the first qualifying delete
     * key-up only resets it, and a later one moves focus back.
     */
    private boolean autoAdvanceEnabled = true;
    public IpEditText(Context context) {
        super(context);
        initViews(context);
    }

    public IpEditText(Context context, AttributeSet attrs) {
        // Passes IP_MIN, which is 0, as defStyleAttr, so no default style attribute is applied.
        super(context, attrs, IP_MIN);
        initViews(context);
    }

    public IpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * The first box defaults to the range 1 to 223. These getters are public so that a subclass
     * can widen the range.
     */
    public int getFirstIpMax() {
        return 223;
    }

    public int getFirstIpMin() {
        return 1;
    }

    public int getFourIpMax() {
        return IP_MAX;
    }

    public int getFourIpMin() {
        return IP_MIN;
    }

    /**
     * Chooses a bound by the box's view id: the first-box getter, then the fourth-box getter, and
     * the fixed 0..255 limits for the middle boxes.
     */
    private int getMaxValue(EditText editText) {
        return isFirstIpEdit(editText) ? getFirstIpMax() : (isFourthIpEdit(editText) ? getFourIpMax() : IP_MAX);
    }

    private int getMinValue(EditText editText) {
        return isFirstIpEdit(editText) ? getFirstIpMin() : (isFourthIpEdit(editText) ? getFourIpMin() : IP_MIN);
    }

    /**
     * The watchers are chained prior → current → next. The first box has no prior box, so delete
     * never steps back from it, and the fourth box has no next box, so input never advances past
     * it.
     */
    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.setting_ip_edittext, this);
        firstIpEdit = rootView.findViewById(R.id.et_ip1);
        secondIpEdit = rootView.findViewById(R.id.et_ip2);
        thirdIpEdit = rootView.findViewById(R.id.et_ip3);
        fourthIpEdit = rootView.findViewById(R.id.et_ip4);
        bindTextWatcher(null, firstIpEdit, secondIpEdit);
        bindTextWatcher(firstIpEdit, secondIpEdit, thirdIpEdit);
        bindTextWatcher(secondIpEdit, thirdIpEdit, fourthIpEdit);
        bindTextWatcher(thirdIpEdit, fourthIpEdit, null);
        // Only when focus leaves the first box, a value below its minimum is raised to that
        // minimum and reported. For example, with min 1, "0" becomes "1". An empty or non-numeric
        // box makes parseInt throw, and the box is then only logged and left unchanged.
        firstIpEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int min;
                int max;
                int first;
                try {
                    if (hasFocus) {
                        return;
                    }
                    first = Integer.parseInt(firstIpEdit.getText().toString().trim());
                    min = getFirstIpMin();
                    if (first >= min) {
                        return;
                    }
                    firstIpEdit.setText(String.valueOf(min));
                    max = getFirstIpMax();
                    min = getFirstIpMin();
                    int value = StringUtils.str2Int(firstIpEdit.getText().toString()
                            .replace(IpEditText.IP_SPLIT, ""));
                    // The value reported here is read back from the box after setText, not the
                    // value the user typed.
                    notifyOverRange(value, min, max);
                } catch (NumberFormatException ex) {
                    SysLogger.get().error("IpEditText setOnFocusChangeListener NumberFormatException");
                }
            }
        });
    }

    private void bindTextWatcher(final EditText priorEditText, final EditText editText,
                                 final EditText nextEditText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This fires before every change, including programmatic setText, clearText and
                // the watcher's own rewrites.
                if (ipEditListener != null) {
                    ipEditListener.ipEdit();
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoAdvanceEnabled = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int minMaskValue = getFourIpMin();
                    if (isFourthIpEdit(editText)) {
                        // An empty box, a dot or an oversized number makes parseInt throw. The
                        // exception is logged, and the steps below still run.
                        int value = Integer.parseInt(s.toString().trim());
                        if (value < minMaskValue) {
                            fourthIpEdit.setText(String.valueOf(minMaskValue));
                            // Puts the caret after the clamped text, because setText would
                            // otherwise leave it at the start.
                            fourthIpEdit.setSelection(fourthIpEdit.getText().length());
                            int maxValue = getFourIpMax();
                            int minValue = getFourIpMin();
                            int input = StringUtils.str2Int(fourthIpEdit.getText().toString()
                                .replace(IP_SPLIT, ""));
                            notifyOverRange(input, minValue, maxValue);
                            return;
                        }
                    }
                } catch (NumberFormatException ex) {
                    SysLogger.get().error("IpEditText afterTextChanged NumberFormatException");
                }
                if (IpEditFormatUtil.isFormat(s)) {
                    return;
                }
                if (handleDotInput(s, editText, nextEditText)) {
                    return;
                }
                if (handleThreeDigitInput(s, editText, nextEditText)) {
                    return;
                }
                truncateToThreeDigits(s, nextEditText);
            }
        });

        bindKeyListener(priorEditText, editText);
    }

    private boolean isFirstIpEdit(EditText editText) {
        // Compares boxes by view id, so the four layout ids must be distinct.
        boolean isFirst = (editText.getId() == firstIpEdit.getId());
        return isFirst;
    }

    private boolean isFourthIpEdit(EditText editText) {
        return editText.getId() == fourthIpEdit.getId();
    }

    /**
     * Runs only at exactly three characters. Values within range advance to the next box with its
     * text selected. Values above the maximum are reported and replaced by the maximum. For
     * example, "224" in the first box reports (224, 1, 223) and becomes "223". The nested watcher
     * call on "223" advances focus, but the focusAndClearOthers call that follows pulls focus back
     * to this box.
     */
    private boolean handleThreeDigitInput(Editable editable, EditText editText, EditText nextEditText) {
        String input = editable.toString();
        if (input.length() != 3) {
            return false;
        }
        int value = StringUtils.str2Int(input);
        int maxValue = getMaxValue(editText);
        int minValue = getMinValue(editText);
        if (value > maxValue) {
            notifyOverRange(value, minValue, maxValue);
            editable.clear();
            editable.append(String.valueOf(maxValue));
            focusAndClearOthers(editText);
            return true;
        }
        // In the fourth box nextEditText is null, so nothing moves, but true still stops
        // truncation.
        selectAllAndFocus(nextEditText);
        return true;
    }

    /**
     * A lone dot is erased. Text ending in a dot is parsed with all its dots removed. If the value
     * is below the box's minimum it is reported and replaced by the minimum, and focus stays here.
     * Otherwise the trailing dot is dropped and focus moves on. For example, "12." becomes "12"
     * and the next box is selected, while "0." in the first box becomes "1".
     */
    private boolean handleDotInput(Editable editable, EditText editText, EditText nextEditText) {
        String input = editable.toString();
        if (input.equals(IP_SPLIT)) {
            editable.clear();
            return true;
        }
        if (!input.endsWith(IP_SPLIT)) {
            return false;
        }
        int maxValue = getMaxValue(editText);
        int minValue = getMinValue(editText);
        int value = StringUtils.str2Int(input.replace(IP_SPLIT, ""));
        if (value < minValue) {
            notifyOverRange(value, minValue, maxValue);
            editable.clear();
            editable.append(String.valueOf(minValue));
            focusAndClearOthers(editText);
            return true;
        }
        int startIndex = input.length();
        editable.delete(startIndex - 1, startIndex);
        selectAllAndFocus(nextEditText);
        return true;
    }

    /**
     * Keeps the first three characters wherever the extra ones were inserted. For example, typing
     * into "123" gives four characters, which are cut back to three; the nested three-digit check
     * then validates them before focus moves on.
     */
    private void truncateToThreeDigits(Editable editable, EditText nextEditText) {
        int invalidStartIndex = 3;
        int length = editable.toString().length();
        if (length <= invalidStartIndex) {
            return;
        }
        int endIndex = length;
        editable.delete(invalidStartIndex, endIndex);
        selectAllAndFocus(nextEditText);
    }

    private void clearAllFocus() {
        firstIpEdit.clearFocus();
        secondIpEdit.clearFocus();
        thirdIpEdit.clearFocus();
        fourthIpEdit.clearFocus();
    }

    /**
     * Selects the whole text so that the next keystroke replaces the old octet. Clearing all focus
     * first leaves only one box focused.
     */
    private void selectAllAndFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        clearAllFocus();
        editText.requestFocus();
        editText.setSelection(0, editText.getText().length());
    }

    private void focusAndClearOthers(EditText editText) {
        if (editText == null) {
            return;
        }
        clearAllFocus();
        editText.requestFocus();
    }

    private void notifyOverRange(int value, int minValue, int maxValue) {
        if (overRangeListener != null) {
            overRangeListener.overRange(value, minValue, maxValue);
        }
    }

    /**
     * Returns an empty string unless all four boxes have text. The parts are joined as they are,
     * with no range check.
     */
    public String getText() {
        String ip1 = firstIpEdit.getText().toString().trim();
        String ip2 = secondIpEdit.getText().toString().trim();
        String ip3 = thirdIpEdit.getText().toString().trim();
        String ip4 = fourthIpEdit.getText().toString().trim();

        if (StringUtils.isNullOrEmpty(ip1) || StringUtils.isNullOrEmpty(ip2)
            || StringUtils.isNullOrEmpty(ip3) || StringUtils.isNullOrEmpty(ip4)) {
            return "";
        }
        return ip1 + IpEditText.IP_SPLIT + ip2 + IpEditText.IP_SPLIT + ip3 + IpEditText.IP_SPLIT
            + ip4.trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        firstIpEdit.setEnabled(enabled);
        secondIpEdit.setEnabled(enabled);
        thirdIpEdit.setEnabled(enabled);
        fourthIpEdit.setEnabled(enabled);

        // Disabling only propagates the state. Enabling also puts the caret at the end of the
        // first box and focuses that box.
        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(firstIpEdit.getText().toString())) {
            firstIpEdit.setSelection(firstIpEdit.getText().toString().length());
        }
        firstIpEdit.setFocusable(true);
        firstIpEdit.setFocusableInTouchMode(true);

        clearAllFocus();
        firstIpEdit.requestFocus();
    }

    private void bindKeyListener(final EditText priorEditText, final EditText editText) {
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // This reacts only to a delete key-up in an empty box that has a prior box. The
                // first such event after a text change only clears the flag; the next one moves
                // focus to the end of the prior box. It always returns false, so default key
                // handling still runs.
                if (keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_UP
                    && TextUtils.isEmpty(editText.getText().toString())
                    && priorEditText != null) {

                    if (autoAdvanceEnabled) {
                        autoAdvanceEnabled = false;
                        return false;
                    }
                    clearAllFocus();
                    priorEditText.requestFocus();
                    priorEditText.setSelection(priorEditText.getText().length());
                }
                return false;
            }
        });
    }

    public void setOnIpEditListener(OnIpEditListener onIpEditListener) {
        this.ipEditListener = onIpEditListener;
    }

    public void setOnOverRangeListener(OnOverRangeListener onOverRangeListener) {
        overRangeListener = onOverRangeListener;
    }

    /**
     * Each setText("") runs that box's watcher, so the edit listener is notified once per box.
     */
    public void clearText() {
        firstIpEdit.setText("");
        secondIpEdit.setText("");
        thirdIpEdit.setText("");
        fourthIpEdit.setText("");
    }

    public void setText(String ref) {
        if (!TextUtils.isEmpty(ref)) {
            // Splits on a literal dot and ignores input without exactly four parts. Trailing empty
            // parts are dropped, so "1.2.3." is ignored. Each setText runs the watcher, which can
            // clamp values and move focus.
            String[] ip = ref.split("\\.");
            if (ip.length == 4) {
                firstIpEdit.setText(ip[0]);
                secondIpEdit.setText(ip[1]);
                thirdIpEdit.setText(ip[2]);
                fourthIpEdit.setText(ip[3]);
            }
        }
    }
}
