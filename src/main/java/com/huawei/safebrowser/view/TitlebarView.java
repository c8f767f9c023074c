/*
 * A custom title bar that inflates its own layout and shows a left button, a title, an alternative
 * input-style title, a right button and a "more" button. The constructor reads XML attributes into
 * fields, and onFinishInflate then applies them to the child views in a fixed order. Every child
 * gets a string tag, and one shared click listener uses that tag to route the click to the
 * matching OnTitleBarClickEvent method. Public setters change icons, labels, margins and
 * visibility afterwards, and most of them return early while their child view has not yet been
 * looked up.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.DimensionUtil;
import com.huawei.safebrowser.utils.Utils;

/**
 * File: TitlebarView.java <br> Description: 标题栏组件 <br>
 */
public class TitlebarView extends RelativeLayout {
    /**
     * Tag values are set on the child views by the init methods and compared in setOnClickEvent to
     * choose the callback, so each tag must stay unique and match in both places.
     */
    private static final String TAG_INPUT_TITLE_TEXTVIEW = "tag_input_title_textview";
    
    private static final String TAG_LEFT_BUTTON = "tag_left_button";
    
    private static final String TAG_MORE_BUTTON = "tag_more_button";
    
    private static final String TAG_RIGHT_BUTTON = "tag_right_button";
    
    private static final String TAG_TITLE_TEXTVIEW = "tag_title_textview";
    
    /**
     * 左边按钮
     */
    private TextView leftButtonTv;

    /**
     * 右边按钮
     */
    private TextView rightButtonTv;

    /**
     * 更多按钮
     */
    private TextView moreButtonTv;

    /**
     * 标题板块
     */
    private TextView titleTv;
    
    /**
     * 点击事件
     */
    private OnTitleBarClickEvent mTitleBarOnClickEvent;

    /**
     * Label and icon values are read from XML attributes in the constructor and only applied to
     * the views later, in the init methods run from onFinishInflate.
     */
    private String leftButtonStr;
    
    private Drawable leftButtonDrawable;
    
    private String rightButtonStr;
    
    private Drawable rightButtonDrawable;
    
    private String moreButtonStr;
    
    private Drawable moreButtonDrawable;
    
    private String titleStr;
    
    private Drawable titleDrawable;
    
    private Context mContext;
    
    /**
     * This is a second title view, shown instead of titleTv when inputTitle is true; it receives
     * the same text and ellipsize settings as titleTv.
     */
    private TextView inputTitleTV;
    
    /**
     * When true, the plain title is hidden and the input title is shown, and a left icon gets a 10
     * margin instead of 14. The flag is read only in onFinishInflate's init methods and in
     * setLeftIcon.
     */
    private boolean inputTitle = false;
    
    /**
     * This holds the text color applied to every child view in the init methods. Changing it after
     * onFinishInflate does not recolor views already set up.
     */
    private int textColor = 0;

    /**
     * This is the receiver for title bar clicks. The plain title and the input title both report
     * through onTitleClick.
     */
    public interface OnTitleBarClickEvent {
        void onLeftClick(View view);

        void onRightClick(View view);

        void onMoreClick(View view);

        void onTitleClick(View view);
    }

    /**
     * These are the positions passed to setIcon to choose which compound-drawable slot gets the
     * icon; HIDE clears all four slots.
     */
    private static final int HIDE = 0x0000;

    private static final int LEFT = 0x0001;

    private static final int RIGHT = 0x0002;

    private static final int TOP = 0x0003;

    private static final int BOTTOM = 0x0004;

    public TitlebarView(Context context) {
        this(context, null);
    }

    /**
     * Uses a square icon of dip2px(24) on each side. With that width, the margin formula in the
     * three-argument overload gives a right margin of exactly dip2px(18).
     */
    public void setMoreIcon(int ic) {
        int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
        this.setMoreIcon(ic, iconSize, iconSize);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read with defStyle as the default style attribute and no default style
     * resource. All values are copied into fields before the TypedArray is recycled, because the
     * views they feed are not looked up until onFinishInflate.
     */
    public TitlebarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BrowserTitle, defStyle, 0);

        leftButtonDrawable = a.getDrawable(R.styleable.BrowserTitle_BrowserLeftIcon);
        leftButtonStr = a.getString(R.styleable.BrowserTitle_BrowserLeftLabel);

        rightButtonDrawable = a.getDrawable(R.styleable.BrowserTitle_BrowserRightIcon);
        rightButtonStr = a.getString(R.styleable.BrowserTitle_BrowserRightLabel);

        moreButtonDrawable = a.getDrawable(R.styleable.BrowserTitle_BrowserMoreIcon);
        moreButtonStr = a.getString(R.styleable.BrowserTitle_BrowserMoreLabel);

        titleDrawable = a.getDrawable(R.styleable.BrowserTitle_BrowserTitleIcon);
        titleStr = a.getString(R.styleable.BrowserTitle_BrowserTitleLabel);

        inputTitle = a.getBoolean(R.styleable.BrowserTitle_BrowserTitleInput, false);

        // White is the fallback when no text color attribute is given.
        int defaultColor = mContext.getResources().getColor(R.color.browser_color_FFFFFFFF);
        textColor = a.getColor(R.styleable.BrowserTitle_BrowserTitleTextColor, defaultColor);

        // Attaching to this view makes the layout's children direct content of the title bar, so
        // the findViewById calls in the init methods can find them.
        LayoutInflater.from(context).inflate(R.layout.browser_title_bar, this,
                true);

        a.recycle();
    }

    /**
     * Shows the more button with a custom-sized right icon. The right margin is reduced by however
     * much the icon is wider than dip2px(24). For example, if dip2px(18) is 54, dip2px(24) is 72
     * and the width is 90, the margin is 54 - 18 = 36.
     */
    public void setMoreIcon(int ic, int width, int heigth) {
        if (null == moreButtonTv) {
            return;
        }
        moreButtonTv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams moreTextLayoutPrams = (LayoutParams) moreButtonTv
                .getLayoutParams();
        moreTextLayoutPrams.rightMargin = DimensionUtil
                .dip2px(mContext, 18) - (width - DimensionUtil.dip2px(mContext, 24));
        moreButtonTv.setLayoutParams(moreTextLayoutPrams);

        Drawable rightDrawable = getResources().getDrawable(ic);
        setIcon(moreButtonTv, rightDrawable, RIGHT, width, heigth);
    }

    /**
     * Must run after initTitle has read the same inputTitle flag, so exactly one of the two title
     * views ends up visible.
     */
    private void initInputTitle() {
        inputTitleTV = (TextView) findViewById(R.id.input_title);
        inputTitleTV.setTag(TAG_INPUT_TITLE_TEXTVIEW);
        inputTitleTV.setTextColor(textColor);

        if (!TextUtils.isEmpty(titleStr)) {
            inputTitleTV.setText(titleStr);
        }

        setOnClickEvent(inputTitleTV);
        if (inputTitle) {
            inputTitleTV.setVisibility(View.VISIBLE);
        } else {
            inputTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * The button starts GONE and is only made visible if an icon or a label was given. If both are
     * present, the label branch runs second, so its 16 margin replaces the icon margin of 10 or
     * 14.
     */
    private void initLeftButton() {
        leftButtonTv = (TextView) findViewById(R.id.tv_left_button);
        leftButtonTv.setTag(TAG_LEFT_BUTTON);
        leftButtonTv.setVisibility(View.GONE);
        leftButtonTv.setTextColor(textColor);
        if (leftButtonDrawable != null) {
            int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
            setIcon(leftButtonTv, leftButtonDrawable, LEFT, iconSize, iconSize);
            leftButtonTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams leftTextLayoutPrams = (LayoutParams) leftButtonTv
                    .getLayoutParams();
            int mariLeft = DimensionUtil.dip2px(mContext, (float) 14);
            leftTextLayoutPrams.leftMargin = inputTitle ? DimensionUtil
                    .dip2px(mContext, (float) 10) : mariLeft;
            leftButtonTv.setLayoutParams(leftTextLayoutPrams);
        }

        if (!TextUtils.isEmpty(leftButtonStr)) {
            leftButtonTv.setText(leftButtonStr);
            leftButtonTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams leftTextLayoutPrams = (LayoutParams) leftButtonTv
                    .getLayoutParams();
            leftTextLayoutPrams.leftMargin = DimensionUtil.dip2px(mContext,
                    (float) 16);
            leftButtonTv.setLayoutParams(leftTextLayoutPrams);
        }
        setOnClickEvent(leftButtonTv);
    }

    /**
     * Unlike the left and right buttons, no margin is changed here; the layout's own margin stays
     * until setMoreIcon adjusts it.
     */
    private void initMoreButton() {
        moreButtonTv = (TextView) findViewById(R.id.tv_more_button);
        moreButtonTv.setTag(TAG_MORE_BUTTON);
        moreButtonTv.setVisibility(View.GONE);
        moreButtonTv.setTextColor(textColor);
        if (moreButtonDrawable != null) {
            int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
            setIcon(moreButtonTv, moreButtonDrawable, RIGHT, iconSize,
                    iconSize);
            moreButtonTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(moreButtonStr)) {
            moreButtonTv.setText(moreButtonStr);
            moreButtonTv.setVisibility(View.VISIBLE);
        }
        setOnClickEvent(moreButtonTv);
    }

    /**
     * If both an icon and a label are given, the label branch runs last and its right margin of 16
     * replaces the icon margin of 14.
     */
    private void initRightButton() {
        rightButtonTv = (TextView) findViewById(R.id.tv_right_button);
        rightButtonTv.setTag(TAG_RIGHT_BUTTON);
        rightButtonTv.setVisibility(View.GONE);
        rightButtonTv.setTextColor(textColor);
        if (rightButtonDrawable != null) {
            int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
            setIcon(rightButtonTv, rightButtonDrawable, RIGHT, iconSize,
                    iconSize);
            rightButtonTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rightTextLayoutPrams = (LayoutParams) rightButtonTv
                    .getLayoutParams();
            rightTextLayoutPrams.rightMargin = DimensionUtil.dip2px(mContext,
                    (float) 14);
            rightButtonTv.setLayoutParams(rightTextLayoutPrams);
        }

        if (!TextUtils.isEmpty(rightButtonStr)) {
            rightButtonTv.setText(rightButtonStr);
            rightButtonTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rightTextLayoutPrams = (LayoutParams) rightButtonTv
                    .getLayoutParams();
            rightTextLayoutPrams.rightMargin = DimensionUtil.dip2px(mContext,
                    (float) 16);
            rightButtonTv.setLayoutParams(rightTextLayoutPrams);
        }
        setOnClickEvent(rightButtonTv);
    }

    /**
     * Shows a short toast with a fixed name string and the proxy type from BrowserSDK. It only
     * does so when the context is a BrowserActivity.
     */
    private Runnable showBrowserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null && mContext instanceof BrowserActivity) {
                String proxyType = BrowserSDK.proxyAPI().getProxyType();
                Toast.makeText(mContext, "SafeBrowser V1.0.0" + "/" + proxyType, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The title is made bold, and any icon is placed to the left of the text. Its visibility is
     * the opposite of the inputTitle flag.
     */
    private void initTitle() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTag(TAG_TITLE_TEXTVIEW);
        titleTv.setTextColor(textColor);
        Utils.setTextBold(titleTv);

        if (titleDrawable != null) {
            int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
            setIcon(titleTv, titleDrawable, LEFT, iconSize, iconSize);
        }

        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }

        setOnClickEvent(titleTv);
        if (inputTitle) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
        }
        
        // Holding the title for 5000 ms schedules the info toast, and lifting or cancelling the
        // touch before then removes it. The listener returns false so the normal click listener
        // still receives the touch.
        titleTv.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mContext instanceof BrowserActivity) {
                            titleTv.postDelayed(showBrowserInfoRunnable, 5000);
                        }
                        break;
                    
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mContext instanceof BrowserActivity) {
                            titleTv.removeCallbacks(showBrowserInfoRunnable);
                        }
                        break;
                }
                
                return false;
            }
        });
    }

    /**
     * The Drawable is given bounds (0, 0, left, right), so callers pass width as left and height
     * as right.
     */
    private void setBounds(Drawable drawable, int left, int right) {
        drawable.setBounds(0, 0, left, right);
    }
    
    /**
     * Bounds must be set first, because setCompoundDrawables draws with the drawable's current
     * bounds rather than its intrinsic size. An order value other than the five constants leaves
     * the view unchanged.
     */
    private void setIcon(TextView textView, Drawable drawable, int order,
            int width, int height) {
        if (null != drawable) {
            setBounds(drawable, width, height);
        }
        switch (order) {
            case LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            case HIDE:
                textView.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    public TextView getRightButtonTv() {
        return rightButtonTv;
    }

    public String getTitleText() {
        return titleStr;
    }

    /**
     * Runs after the inflated children exist, which is why every child-view field stays null until
     * this point. initTitle must come before initInputTitle.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initLeftButton();
        initTitle();
        initInputTitle();
        initRightButton();
        initMoreButton();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        super.setBackgroundColor(backgroundColor);
        findViewById(R.id.root).setBackgroundColor(backgroundColor);
    }

    /**
     * This only stores the flag; views that were already initialized keep their current
     * visibility.
     */
    public void setInputModel(boolean type) {
        inputTitle = type;
    }

    public void setLeftEnable(boolean isEnable) {
        if (null == leftButtonTv) {
            return;
        }
        leftButtonTv.setEnabled(isEnable);
    }

    /**
     * Shows the left button with a dip2px(24) square icon on its left. The left margin is 10 in
     * input-title mode and 14 otherwise, matching initLeftButton.
     */
    public void setLeftIcon(int ic) {
        if (null == leftButtonTv) {
            return;
        }
        leftButtonTv.setVisibility(View.VISIBLE);
        Drawable leftDrawable = getResources().getDrawable(ic);
        int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
        setIcon(leftButtonTv, leftDrawable, LEFT, iconSize, iconSize);
        RelativeLayout.LayoutParams leftTextLayoutPrams = (LayoutParams) leftButtonTv
                .getLayoutParams();
        int marginLeft = DimensionUtil.dip2px(mContext, 14);
        leftTextLayoutPrams.leftMargin = inputTitle ? DimensionUtil.dip2px(
                mContext, 10) : marginLeft;
        leftButtonTv.setLayoutParams(leftTextLayoutPrams);
    }

    /**
     * Removes every compound drawable but leaves the button's visibility and text as they are.
     */
    public void setLeftIconHide() {
        if (null == leftButtonTv) {
            return;
        }
        int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
        setIcon(leftButtonTv, null, HIDE, iconSize, iconSize);
    }

    /**
     * Unlike setLeftIsShow, INVISIBLE keeps the button's space in the layout.
     */
    public void setLeftInvisible() {
        leftButtonTv.setVisibility(View.INVISIBLE);
    }

    public void setLeftIsShow(boolean isShow) {
        if (null == leftButtonTv) {
            return;
        }
        if (isShow) {
            leftButtonTv.setVisibility(View.VISIBLE);
        } else {
            leftButtonTv.setVisibility(View.GONE);
        }
    }

    /**
     * A text label uses a left margin of 16, the same as a label set from XML.
     */
    public void setLeftLabel(String label) {
        if (null == leftButtonTv) {
            return;
        }
        leftButtonTv.setVisibility(View.VISIBLE);
        leftButtonTv.setText(label);
        RelativeLayout.LayoutParams leftTextLayoutPrams = (LayoutParams) leftButtonTv
                .getLayoutParams();
        leftTextLayoutPrams.leftMargin = DimensionUtil.dip2px(mContext,
                (float) 16);
        leftButtonTv.setLayoutParams(leftTextLayoutPrams);
    }

    public void setMoreEnable(boolean isEnable) {
        if (null == moreButtonTv) {
            return;
        }
        moreButtonTv.setEnabled(isEnable);
    }

    public void setMoreInvisible() {
        moreButtonTv.setVisibility(View.INVISIBLE);
    }

    public void setMoreLabel(String label) {
        if (null == moreButtonTv) {
            return;
        }
        moreButtonTv.setVisibility(View.VISIBLE);
        moreButtonTv.setText(label);
    }

    public void setMoreVisible() {
        moreButtonTv.setVisibility(View.VISIBLE);
    }

    public void setOnTitleBarClickEvent(OnTitleBarClickEvent clickEvent) {
        mTitleBarOnClickEvent = clickEvent;
    }

    /**
     * Each call installs a fresh listener. The callback field is read at click time, so
     * setOnTitleBarClickEvent can be called before or after this.
     */
    private void setOnClickEvent(final TextView textView) {
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == mTitleBarOnClickEvent) {
                    return;
                }
                // Any tag not matched below, which here is only the right button's tag, falls
                // through to onRightClick.
                String tag = (String) v.getTag();
                if (TAG_LEFT_BUTTON.equals(tag)) {
                    mTitleBarOnClickEvent.onLeftClick(v);
                } else if (TAG_TITLE_TEXTVIEW.equals(tag)) {
                    mTitleBarOnClickEvent.onTitleClick(v);
                } else if (TAG_MORE_BUTTON.equals(tag)) {
                    mTitleBarOnClickEvent.onMoreClick(v);
                } else if (TAG_INPUT_TITLE_TEXTVIEW.equals(tag)) {
                    mTitleBarOnClickEvent.onTitleClick(v);
                } else {
                    mTitleBarOnClickEvent.onRightClick(v);
                }
            }
        });
    }
    
    public void setRightEnable(boolean isEnable) {
        if (null == rightButtonTv) {
            return;
        }
        rightButtonTv.setEnabled(isEnable);
    }

    public void setRightIcon(int ic) {
        if (null == rightButtonTv) {
            return;
        }
        rightButtonTv.setVisibility(View.VISIBLE);
        Drawable rightDrawable = getResources().getDrawable(ic);
        int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
        setIcon(rightButtonTv, rightDrawable, RIGHT, iconSize, iconSize);
        RelativeLayout.LayoutParams rightTextLayoutPrams = (LayoutParams) rightButtonTv
                .getLayoutParams();
        rightTextLayoutPrams.rightMargin = DimensionUtil
                .dip2px(mContext, 14);
        rightButtonTv.setLayoutParams(rightTextLayoutPrams);
    }

    public void setRightInvisible() {
        rightButtonTv.setVisibility(View.INVISIBLE);
    }

    public void setRightIsShow(boolean isShow) {
        if (null == rightButtonTv) {
            return;
        }
        if (isShow) {
            rightButtonTv.setVisibility(View.VISIBLE);
        } else {
            rightButtonTv.setVisibility(View.GONE);
        }
    }

    /**
     * A text label uses a right margin of 16, the same as a label set from XML.
     */
    public void setRightLabel(String label) {
        if (null == rightButtonTv) {
            return;
        }
        rightButtonTv.setVisibility(View.VISIBLE);
        rightButtonTv.setText(label);
        RelativeLayout.LayoutParams rightTextLayoutPrams = (LayoutParams) rightButtonTv
                .getLayoutParams();
        rightTextLayoutPrams.rightMargin = DimensionUtil.dip2px(mContext,
                (float) 16);
        rightButtonTv.setLayoutParams(rightTextLayoutPrams);
    }

    /**
     * This only stores the color; it is applied only by the init methods that run from
     * onFinishInflate.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Also updates titleStr, so getTitleText returns the latest title. Both title views get the
     * text so the one currently visible is correct.
     */
    public void setTitle(String title) {
        if (null == titleTv) {
            return;
        }
        titleStr = title;

        titleTv.setText(title);
        inputTitleTV.setText(title);
    }

    public void setTitleEllipsize(TextUtils.TruncateAt ellipsize) {
        if (null == titleTv) {
            return;
        }
        titleTv.setEllipsize(ellipsize);
        inputTitleTV.setEllipsize(ellipsize);
    }

    /**
     * Makes the title visible and puts a dip2px(24) square icon on its left. The click listener is
     * installed again, replacing the earlier one.
     */
    public void setTitleIcon(int ic) {
        if (null == titleTv) {
            return;
        }
        titleTv.setVisibility(View.VISIBLE);
        Drawable leftDrawable = getResources().getDrawable(ic);
        int iconSize = DimensionUtil.dip2px(mContext, 24.0f);
        setIcon(titleTv, leftDrawable, LEFT, iconSize, iconSize);

        setOnClickEvent(titleTv);
    }

    public void setTitleIsShow(boolean isShow) {
        if (null == titleTv) {
            return;
        }
        if (isShow) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }
}
