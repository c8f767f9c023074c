/*
 * Builds a labelled text field out of an inflated layout: a top label, an AppCompatEditText, an
 * underline view and a "typed/max" counter. The instance registers itself on the edit text as
 * focus listener, text watcher and touch listener, so focus changes, edits and taps on the
 * right-hand icon all come back through this class. Typed text passes through afterTextChanged,
 * which strips characters matched by REGEX_SPECIAL_CHAR, cuts the text to maxLength and refreshes
 * the counter. onTextChanged and onFocusChange decide whether the clear icon shows and which
 * colours the underline and counter use.
 */
package com.huawei.atomicwidget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.atomicwidget.R;

import java.text.MessageFormat;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Custom editext
 */
public class CustomEdittextView extends ConstraintLayout implements View.OnFocusChangeListener, TextWatcher,
        View.OnTouchListener {
    /**
     * regex special char
     */
    public static final String REGEX_SPECIAL_CHAR = "[\\\\/:?;\"*|<>\\n]+";

    /**
     * Child views are looked up once in the constructor right after inflating, so the layout must
     * contain all four ids.
     */
    private final AppCompatEditText editText;

    private final TextView topTextView;

    private final TextView countTextView;

    private final View lineView;

    /**
     * Right compound icon. It is shown only while the field has focus and holds text, and a tap on
     * it empties the field.
     */
    private Drawable clearDrawable;

    private Drawable leftDrawable;

    /**
     * Upper bound on text length, read from the lengths attribute with a default of 100. It stays
     * 0 when the view is built without attributes.
     */
    private int maxLength;

    /**
     * Mirrors the edit text's focus, so onTextChanged only restyles while the field is focused.
     */
    private boolean focused;

    /**
     * Text change listener
     */
    private OnTextChangeListener textChangeListener;

    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    public CustomEdittextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // super receives only defStyleAttr; defStyleRes is used solely when reading the styled
        // attributes below.
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.card_custom_edittext, this);
        topTextView = findViewById(R.id.tv_top_text);
        editText = findViewById(R.id.edt_app_edittext);
        lineView = findViewById(R.id.view);
        countTextView = findViewById(R.id.tv_count);
        countTextView.setTextSize(12);
        // 下划线颜色
        lineView.setBackgroundColor(getResources().getColor(R.color.color_e5e5));
        // 编辑框字体大小
        editText.setTextSize(14);
        editText.setTextColor(getResources().getColor(R.color.color_1919));
        // 编辑框提示
        editText.setHintTextColor(getResources().getColor(R.color.color_9393));
        // The three listeners are registered inside this block as well. A view built without
        // attributes (the one-argument constructor) therefore keeps maxLength at 0 and gets no
        // focus, text or touch handling from this class.
        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardCustomEdittext, defStyleAttr,
                    defStyleRes);
            editText.setLines(attributes.getInteger(R.styleable.CardCustomEdittext_lines, 1));
            maxLength = attributes.getInteger(R.styleable.CardCustomEdittext_lengths, 100);
            countTextView.setText(String.format("0/%s", maxLength));
            setTopEditText(attributes.getString(R.styleable.CardCustomEdittext_topTextId));
            setHints(attributes.getString(R.styleable.CardCustomEdittext_hints));
            // A zero resource id means no left icon. Passing null for slot 0 then removes any left
            // drawable the layout set.
            int idLeft = attributes.getResourceId(R.styleable.CardCustomEdittext_leftResource, 0);
            if (idLeft != 0) {
                leftDrawable = context.getDrawable(idLeft);
                // setCompoundDrawables draws with whatever bounds a drawable already has, so both
                // icons are given their intrinsic size before use.
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                        leftDrawable.getIntrinsicHeight());
                setLeftDrawableVisible(true);
            } else {
                setLeftDrawableVisible(false);
            }
            // Falls back to R.drawable.icon_clear when the attribute is absent. The icon starts
            // hidden until focus and text appear.
            int idRight = attributes.getResourceId(R.styleable.CardCustomEdittext_rightResource, R.drawable.icon_clear);
            clearDrawable = context.getDrawable(idRight);
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                    clearDrawable.getIntrinsicHeight());
            setClearDrawableVisible(false);
            editText.setOnFocusChangeListener(this);
            editText.addTextChangedListener(this);
            editText.setOnTouchListener(this);
            attributes.recycle();
        }
    }

    public CustomEdittextView(Context context) {
        this(context, null);
    }

    public CustomEdittextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEdittextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * True picks color_4e4e and false picks color_cdcd. onFocusChange and onTextChanged pass true
     * whenever the text is non-empty.
     */
    private void setEdittextLineColor(boolean isError) {
        int color = isError ? getResources().getColor(R.color.color_4e4e) : getResources().getColor(R.color.color_cdcd);
        lineView.setBackgroundColor(color);
    }

    private void setEdittextCountColor(boolean isError) {
        int color = isError ? getResources().getColor(R.color.color_eb17) : getResources().getColor(R.color.color_1919);
        countTextView.setTextColor(color);
    }

    /**
     * The count expression reduces to the current text length. With maxLength 100 and 7 characters
     * it is 100 - (100 - 7) = 7, shown as "7/100".
     */
    private void updateCount() {
        countTextView.setText(MessageFormat.format("{0}/{1}",
                maxLength - (maxLength - (Objects.requireNonNull(editText.getText())).length()), maxLength));
    }

    /**
     * Only slot 2 (right) is replaced. Slots 0, 1 and 3 are read back and passed through, so the
     * left icon survives.
     */
    private void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable;
        if (isVisible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        editText.setCompoundDrawables(editText.getCompoundDrawables()[0], editText.getCompoundDrawables()[1],
                rightDrawable, editText.getCompoundDrawables()[3]);
    }

    private void setLeftDrawableVisible(boolean isVisible) {
        Drawable drawable;
        if (isVisible) {
            drawable = leftDrawable;
        } else {
            drawable = null;
        }
        editText.setCompoundDrawables(drawable, editText.getCompoundDrawables()[1],
                editText.getCompoundDrawables()[2], editText.getCompoundDrawables()[3]);
    }

    /**
     * 编辑框内容监听
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Changing the Editable here fires the watcher callbacks again. On that second pass
        // nothing matches and the length already fits, so the changes stop after one round.
        try {
            Pattern pattern = Pattern.compile(REGEX_SPECIAL_CHAR);
            Matcher matcher = pattern.matcher(editable.toString());
            // Example: "a/b?c" becomes "abc". The Editable is cleared and refilled with the
            // replaced string rather than edited in place.
            if (matcher.find()) {
                editable.clear();
                editable.append(matcher.replaceAll(""));
            }
        } catch (PatternSyntaxException e) {
            SysLogger.get().error("CustomEdittextView afterTextChanged syntaxException");
        }
        // Truncation runs after stripping. With maxLength 5, the input "abcdefg" becomes "abcde"
        // and the counter reads "5/5".
        if (editable.length() > maxLength) {
            editable.delete(maxLength, editable.length());
        }
        updateCount();
        // Reaching exactly maxLength turns the counter and underline to color_eb17. Nothing here
        // resets them when the text gets shorter; that is left to onTextChanged and onFocusChange.
        if ((Objects.requireNonNull(editText.getText())).length() == maxLength) {
            setEdittextCountColor(true);
            lineView.setBackgroundColor(getResources().getColor(R.color.color_eb17));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        SysLogger.get().info("beforeTextChanged ");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        // On gaining focus, the icon and colours follow the current text. On losing focus, all
        // three return to their idle state whatever the content.
        if (hasFocus) {
            setClearDrawableVisible((Objects.requireNonNull(editText.getText())).length() > 0);
            setEdittextLineColor((Objects.requireNonNull(editText.getText())).length() > 0);
            setEdittextCountColor((Objects.requireNonNull(editText.getText())).length() == maxLength);
        } else {
            setClearDrawableVisible(false);
            setEdittextLineColor(false);
            setEdittextCountColor(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This block is skipped while unfocused, so setText on an unfocused field does not show
        // the clear icon. The external listener is notified either way.
        if (focused) {
            setClearDrawableVisible(text.length() > 0);
            setEdittextLineColor(text.length() > 0);
            setEdittextCountColor(text.length() == maxLength);
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(text.toString());
        }
    }

    /**
     * 右侧消除键监听
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The tap's x must fall between this layout's width minus the edit text's total right
        // padding and this layout's width minus its own right padding. Example: width 300, total
        // right padding 60 and layout padding 0 clear the text for x strictly between 240 and 300.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (editText.getCompoundDrawables()[2] == null) {
                return false;
            }
            if (event.getX() > (getWidth() - editText.getTotalPaddingRight()) &&
                    (event.getX() < (getWidth() - getPaddingRight()))) {
                editText.setText("");
            }
        }
        // Returning false lets the edit text handle every touch itself, including the one that
        // cleared it.
        return false;
    }

    /**
     * Set edittext line color
     */
    public final void setErrorLineColor() {
        // Only the underline changes, and the next focus or text change overwrites this colour.
        lineView.setBackgroundColor(getResources().getColor(R.color.color_eb17));
    }

    /**
     * Set ediettext counter hint
     *
     * @param textId
     */
    public final void setTextViewCount(String textId) {
        countTextView.setText(textId);
    }

    /**
     * Set edittext top hint
     *
     * @param textId
     */
    public final void setTopEditText(String textId) {
        topTextView.setText(textId);
    }

    /**
     * Set edittext center hint
     *
     * @param textId
     */
    public final void setHints(String textId) {
        editText.setHint(textId);
    }

    /**
     * Set text
     *
     * @param text text
     */
    public final void setText(String text) {
        editText.setText(text);
    }

    /**
     * Set edittext left
     *
     * @param drawable
     */
    public final void setLeftCompoundDrawables(Drawable drawable) {
        // Replaces all four compound drawables, so any right or clear icon is removed until
        // setClearDrawableVisible runs again.
        editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Set edittext right
     *
     * @param drawable
     */
    public final void setRightCompoundDrawables(Drawable drawable) {
        // Likewise clears the left icon and sizes the given drawable to its intrinsic bounds.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * set text change listener
     *
     * @param listener The text change listener
     */
    public void setTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }
}
