package com.huawei.atomicwidget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Extends for editext width image.
 *
 * @description this class is extends edittext for change text icon listener.
 */
public abstract class AbstractEditTextWithImage extends AppCompatEditText implements OnPaddingDrawbleClickListener {
    /**
     * image position for right
     */
    protected static final int RIGHT_IMG_POSITION = 2;

    /**
     * image position for bottom
     */
    protected static final int BOTTOM_IMG_POSITION = 3;

    /**
     * number two
     */
    protected static final int NUMBER_TWO = 2;

    /**
     * number three
     */
    protected static final int NUMBER_THREE = 3;

    private Drawable drawRightShow;

    private Drawable drawRightHide;

    /**
     * The superclass constructor can deliver onTextChanged before init runs. This flag keeps
     * textChanged, and the subclass state it reads, out of those early calls.
     */
    private boolean initialized;

    private OnTextChangeListener textChangeListener;

    private OnPaddingDrawbleClickListener paddingClickListener;

    /**
     * construction of AbstractEditTextWithImage
     *
     * @param context input
     */
    public AbstractEditTextWithImage(Context context) {
        super(context);
        // init runs after super, so initDrawRight can read the compound drawables already applied
        // from XML.
        init(context, null);
    }

    /**
     * construction of AbstractEditTextWithImage
     *
     * @param context input
     * @param attrs input
     */
    public AbstractEditTextWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * construction of AbstractEditTextWithImage
     * @param context input
     * @param attrs input
     * @param defStyleAttr input
     */
    public AbstractEditTextWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * init after create
     *
     * @param context input
     * @param attrs input
     */
    private void init(Context context, AttributeSet attrs) {
        // This subclass hook runs inside the constructor, before the subclass's own field
        // initializers.
        initDrawRight(context, attrs);

        if (drawRightShow != null) {
            // Bounds are required because setCompoundDrawables draws with each drawable's own
            // bounds. Without them the icon is 0x0 and invisible.
            drawRightShow.setBounds(0, 0, drawRightShow.getIntrinsicWidth(), drawRightShow.getIntrinsicHeight());
        }

        if (drawRightHide != null) {
            drawRightHide.setBounds(0, 0, drawRightHide.getIntrinsicWidth(), drawRightHide.getIntrinsicHeight());
        }

        // The view listens to itself by default. Setting another listener replaces the subclass's
        // onDrawRightClick handling.
        setOnPaddingDrawbleClickListener(this);

        initialized = true;
    }

    /** abstract for init edittext with image and get set image attribute
     *
     * @param context
     * @param attrs
     */
    public abstract void initDrawRight(Context context, AttributeSet attrs);

    /**
     * get drawable of right hide image
     *
     * @return Image of drawable
     */
    public Drawable getDrawRightHide() {
        return drawRightHide;
    }

    /**
     * get drawable of right show image
     *
     * @return Image of drawable
     */
    public Drawable getDrawRightShow() {
        return drawRightShow;
    }

    /**
     * get the click listener for set text image
     *
     * @return OnPaddingDrawbleClickListener
     */
    public OnPaddingDrawbleClickListener getOnPaddingDrawbleClickListener() {
        return paddingClickListener;
    }

    /**
     * get the text change listener for set text image
     *
     * @return OnTextChangeListener detail description
     */
    public OnTextChangeListener getOnTextChangeListener() {
            return textChangeListener;
        }

    /**
     * when text change for set text image
     *
     * @param text input
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String showText = text.toString();
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(showText);
        }
        if (initialized) {
            textChanged(showText);
        }
    }

    /**
     * listen the touch up event on the right image
     *
     * @param event input
     * @return result of the default touch handling
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isUp = event.getAction() == MotionEvent.ACTION_UP;

        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right icon.
        if (isUp && getCompoundDrawables()[RIGHT_IMG_POSITION] != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int imageHeight = getCompoundDrawables()[RIGHT_IMG_POSITION].getBounds().height();
            // The icon is assumed to be vertically centered. Example: height 120 with a 48 px icon
            // gives imageY 36, and y must lie strictly between 36 and 84.
            int imageY = (getHeight() - imageHeight) / NUMBER_TWO;
            // The band lies between the start of the right drawable area and the plain right
            // padding. Example: width 600, total right padding 80, padding 16 means x must be
            // between 520 and 584, both exclusive.
            boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight())
                    && x < (getWidth() - getPaddingRight());
            boolean isInnerHeight = y > imageY && y < (imageY + imageHeight);
            if (isInnerWidth && isInnerHeight) {
                if (paddingClickListener != null) {
                    paddingClickListener.onDrawRightClick(this);
                }
            }
        }
        // The event always reaches super, so cursor and focus handling still happen after an icon
        // click.
        return super.onTouchEvent(event);
    }

    /**
     * show  clear image of text in the editext
     * @param isVisible input
     */
    public void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable = isVisible ? drawRightShow : null;
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                rightDrawable, getCompoundDrawables()[BOTTOM_IMG_POSITION]);
    }

    /**
     * set text image
     *
     * @param iconImage input
     */
    public void setDrawRightHide(Drawable iconImage) {
        this.drawRightHide = iconImage;
    }

    /**
     * set text image
     *
     * @param iconImage input
     */
    public void setDrawRightShow(Drawable iconImage) {
        this.drawRightShow = iconImage;
    }

    /**
     * set listener for set text image
     * @param clickListener input
     */
    public void setOnPaddingDrawbleClickListener(OnPaddingDrawbleClickListener clickListener) {
        this.paddingClickListener = clickListener;
    }

    /**
     * set listener for set text image
     *
     * @param changeListener input
     */
    public void setOnTextChangeListener(OnTextChangeListener changeListener) {
        this.textChangeListener = changeListener;
    }


    /**
     * deal change text for set text image
     *
     * @param text deal data
     */
    public void textChanged(String text) {
        // By default the right icon shows only while the text is non-empty.
        setClearDrawableVisible(text.length() > 0);
    }
}
