/*
 * A framed, click-to-check option that inflates a layout holding a text label and a checked-state
 * icon. initView reads the XML attributes, then applies the checked state, the icon image and its
 * gravity, and the appearance, in that order. The text color, the icon visibility and a
 * rounded-rectangle border are rebuilt from the checked and enable flags. A change made through
 * setChecked redraws the view and then notifies two listeners: one for clients and one a
 * containing RadioFrameGroup installs. A click can only check the button; unchecking comes from
 * setChecked(false).
 */
package com.huawei.atomicwidget.choosebutton;

import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_BOTTOM;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_LEFT;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_LEFT_BOTTOM;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_LEFT_TOP;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_RIGHT;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_RIGHT_BOTTOM;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_RIGHT_TOP;
import static com.huawei.atomicwidget.choosebutton.RadioParam.GRAVITY_TOP;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_ALL;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_CHECKED;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_NONE;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_NORMAL;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_UNABLE;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_UN_CHECKED;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_UN_NORMAL;
import static com.huawei.atomicwidget.choosebutton.RadioParam.STROKE_UN_UNABLE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

/**
 * RadioFrameButton
 */
public class RadioFrameButton extends FrameLayout implements
        View.OnClickListener {
    /**
     * This is the disabled text color for the window-focused state. Its alpha is 0, so that text
     * is fully transparent.
     */
    private final int unableColor = Color.argb(0, 153, 153, 153);
    private TextView textView;
    private String text;
    private boolean checked;
    private boolean enable = true;
    private ImageView checkedIcon;
    private int checkedDrawable;
    /**
     * A RadioParam STROKE_ constant that chooses the checked and enabled states in which the
     * border is drawn; isStrokeVisible reads it.
     */
    private int showStroke = STROKE_ALL;
    private int colorNormal;
    private int lineStrokeWidth = 1;
    private float strokeCornerRadius = 3;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * A separate slot that RadioFrameGroup fills with its tracker, so the client slot above stays
     * free. Both slots are notified on each change.
     */
    private OnCheckedChangeListener onCheckedChangeWidgetListener;
    /**
     * This flag is true while listeners are running. A nested setChecked on this same button still
     * updates the state and the look but skips the notifications.
     */
    private boolean broadcasting;
    private int checkedDrawableGravity;
    private int colorChecked;

    public RadioFrameButton(Context context) {
        super(context);
        initView(context, null);
    }

    public RadioFrameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RadioFrameButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_layout, this);
        textView = (TextView) view.findViewById(R.id.txt_radio_txt);
        checkedIcon = (ImageView) view.findViewById(R.id.img_radio_checked);
        setOnClickListener(this);
        // Without attributes, the fields keep their initial values: border always shown, width 1,
        // radius 3, enabled, unchecked, no icon resource and both colors 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RadioFrameButton);
            checkedDrawable = typedArray.getResourceId(
                    R.styleable.RadioFrameButton_checkedDrawable, 0);
            showStroke = typedArray.getInt(
                    R.styleable.RadioFrameButton_showStroke, 0);
            colorChecked = typedArray.getColor(
                    R.styleable.RadioFrameButton_colorChecked, Color.BLACK);
            colorNormal = typedArray.getColor(
                    R.styleable.RadioFrameButton_colorNormal, Color.BLACK);
            lineStrokeWidth = typedArray.getInt(
                    R.styleable.RadioFrameButton_lineStrokeWidth, 1);
            checkedDrawableGravity = typedArray.getInt(
                    R.styleable.RadioFrameButton_checkedDrawableGravity, 0);
            checked = typedArray
                    .getBoolean(R.styleable.RadioFrameButton_checked, false);
            text = typedArray.getString(R.styleable.RadioFrameButton_text);
            enable = typedArray.getBoolean(R.styleable.RadioFrameButton_enable, true);
            strokeCornerRadius = typedArray.getFloat(
                    R.styleable.RadioFrameButton_strokeCornerRadius, 3.0f);
            typedArray.recycle();
        }
        textView.setText(text);
        // checked already holds the XML value, so setChecked returns at its equality check. No
        // listener fires during construction, and updateAppearance below draws the look.
        setChecked(checked);
        updateCheckedIcon();
        updateAppearance();
    }

    private void updateAppearance() {
        // A disabled button gets a state-list text color, a disabled text view and a hidden icon.
        // Its existing background is left unchanged.
        if (!isEnable()) {
            if (textView == null || checkedIcon == null) {
                return;
            }
            textView.setTextColor(createColorStateList(colorNormal, colorChecked));
            textView.setEnabled(false);
            checkedIcon.setVisibility(View.GONE);
            return;
        }
        textView.setEnabled(true);
        textView.setTextColor(checked ? colorChecked : colorNormal);
        // INVISIBLE, unlike GONE, keeps the icon's space reserved while the button is unchecked.
        checkedIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        GradientDrawable backgroundNormal = new GradientDrawable();
        boolean strokeStatus = isStrokeVisible();
        final int shapeTop = 0;
        // The border width is lineStrokeWidth when isStrokeVisible allows it and 0 otherwise,
        // which draws no border. The border color follows the checked state, like the text.
        int strokeStyle = strokeStatus ? lineStrokeWidth : shapeTop;
        backgroundNormal.setShape(GradientDrawable.RECTANGLE);
        backgroundNormal.setCornerRadius(strokeCornerRadius);
        backgroundNormal.setStroke(strokeStyle, checked ? colorChecked : colorNormal);
        setBackground(backgroundNormal);
    }

    private ColorStateList createColorStateList(final int normal, final int checked) {
        // A state list uses the first row that matches. The text view is disabled when this list
        // applies, so the first three rows cannot match. A window-focused view therefore gets
        // unableColor, and everything else falls to the empty row and the normal color.
        final int[][] states = new int[][]{new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, new int[]{android.R.attr.state_focused,
                android.R.attr.state_enabled}, new int[]{android.R.attr.state_checked,
                android.R.attr.state_enabled}, new int[]{android.R.attr.state_window_focused},
                new int[]{}};
        final int[] colors = new int[]{checked, checked, checked, unableColor, normal};
        return new ColorStateList(states, colors);
    }

    private boolean isStrokeVisible() {
        // Unknown values fall back to a visible border, like STROKE_ALL. Only the enabled branch
        // of updateAppearance calls this, so enable is true there. For example, STROKE_NORMAL
        // returns true while unchecked and false once checked.
        switch (showStroke) {
            case STROKE_ALL:
                return true;
            case STROKE_CHECKED:
                return checked;
            case STROKE_NORMAL:
                return enable && !checked ;
            case STROKE_UNABLE:
                return enable;
            case STROKE_UN_CHECKED:
                return !checked;
            case STROKE_UN_NORMAL:
                return !enable || checked;
            case STROKE_UN_UNABLE:
                return !enable;
            case STROKE_NONE:
                return false;
            default:
                return true;
        }
    }

    private void updateCheckedIcon() {
        // Without a resource id, the icon keeps the image and placement from the inflated layout.
        if (this.checkedDrawable == 0 || checkedIcon == null) {
            return;
        }

        checkedIcon.setImageResource(this.checkedDrawable);
        // New wrap-content FrameLayout params carry the gravity that positions the icon inside the
        // frame.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = getGravity();
        checkedIcon.setLayoutParams(layoutParams);
    }


    private int getGravity() {
        // Translates a RadioParam GRAVITY_ constant into Android Gravity flags. Unknown values
        // give the same result as GRAVITY_LEFT: vertically centered on the left.
        switch (checkedDrawableGravity) {
            case GRAVITY_LEFT:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            case GRAVITY_TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case GRAVITY_RIGHT:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case GRAVITY_BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case GRAVITY_LEFT_TOP:
                return Gravity.TOP | Gravity.LEFT;
            case GRAVITY_RIGHT_TOP:
                return Gravity.TOP | Gravity.RIGHT;
            case GRAVITY_LEFT_BOTTOM:
                return Gravity.BOTTOM | Gravity.LEFT;
            case GRAVITY_RIGHT_BOTTOM:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public final boolean isEnable() {
        return enable;
    }

    @Override
    public void onClick(View arg0) {
        // Clicking an already checked button does nothing, so the user can check a button but
        // never uncheck it by clicking.
        if (!this.isChecked()) {
            setChecked(!checked);
        }
    }

    public final void setChecked(boolean checked) {
        // A disabled button ignores every change, including unchecking. The equality check then
        // skips redraws and notifications when the value is unchanged.
        if (!isEnable()) {
            return;
        }
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        // The new value is drawn before any listener sees it.
        refreshDrawableState();
        updateAppearance();

        if (broadcasting) {
            Log.i("RadioFrameButton", "mBroadcasting is return");
            return;
        }
        // The client listener runs before the widget listener. If either one calls setChecked on
        // this button again, the state still changes, but no listener is called a second time.
        broadcasting = true;
        if (onCheckedChangeListener != null) {
            Log.i("RadioFrameButton", "mOnCheckedChangeListener is onCheckedChanged");
            onCheckedChangeListener.onCheckedChanged(RadioFrameButton.this, this.checked);
        }
        if (onCheckedChangeWidgetListener != null) {
            Log.i("RadioFrameButton", "mOnCheckedChangeWidgetListener is onCheckedChanged");
            onCheckedChangeWidgetListener.onCheckedChanged(RadioFrameButton.this, this.checked);
        }
        broadcasting = false;
    }

    public final void setCheckedGravity(int gravity) {
        // The new gravity takes effect only when a checkedDrawable resource is set, because
        // updateCheckedIcon returns early otherwise.
        this.checkedDrawableGravity = gravity;
        updateCheckedIcon();
    }

    public final void setEnable(boolean enable) {
        // The checked value is kept as it is. While the button is disabled, setChecked ignores
        // changes and updateAppearance draws the disabled look.
        this.enable = enable;
        updateAppearance();
    }

    public void setOnCheckedChangeListener(
            OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnCheckedChangeWidgetListener(
            OnCheckedChangeListener onCheckedChangeWidgetListener) {
        this.onCheckedChangeWidgetListener = onCheckedChangeWidgetListener;
    }

    /**
     * Called with this button and its new checked value after the appearance has been updated.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View buttonView, boolean isChecked);
    }
}
