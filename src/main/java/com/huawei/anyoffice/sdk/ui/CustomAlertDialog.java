/*
 * Builds an Android dialog entirely in code, with no XML layout. The tree is a vertical stack:
 * fingerprint image, title, fingerprint text, message, input field, an open container, a list, a
 * check panel and a three-slot button row, and most of these start hidden. The constructor
 * assembles the tree and wraps it in a Dialog. It then finds each child again by the integer id it
 * was given when created, sizes the window against the screen when an activity is passed, and
 * installs a one-shot listener that shortens an overlong title with "...". The public setters fill
 * in text and listeners and make parts visible, while show and dismiss act only while the owner
 * activity exists and is not finishing. The buttons share pressed-state feedback through one flag
 * that the touch listener writes and the long-click listener reads.
 */
package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each instance owns one Dialog and one view tree built in its constructor. The view references
 * stored in fields point into that tree for the life of the object.
 */
public class CustomAlertDialog {
    /**
     * Taken from the constructor's context. show uses it to raise the keyboard for the input
     * field, and dismiss uses it to hide the keyboard.
     */
    private InputMethodManager imm;

    /**
     * Shared by all three buttons. ACTION_DOWN sets it, and every other touch action clears it. A
     * touch on one button therefore also resets it for the others.
     */
    private boolean longClicked = false;

    /**
     * Root LinearLayout returned by createView. It becomes the dialog content and is the scope of
     * every findViewById in the constructor.
     */
    private View myCustomDialogView;

    //获取左按钮和中间按钮之间的view
    private View rightOfLeftButtonDivider;

    //获取中间按钮和右按钮之间的view
    private View leftOfRightButtonDivider;

    //获取左按钮
    private Button negativeButton;

    //获取中间按钮
    private Button neutralButton;

    //获取右按钮
    private Button positiveButton;

    //获取messageView中间内容
    private TextView messageView;

    //获取指纹验证中间内容
    private TextView messageTouchView;

    //获取标题内容
    private TextView titleView;

    //获取输入内容
    private EditText editTextView;

    //获取指纹图标
    private ImageView touch;

    //自定义内容容器
    public LinearLayout container;

    /**
     * Assigned once in the constructor and never reassigned in this class, so the null checks in
     * the public methods pass after construction.
     */
    private Dialog myCustomDialog;

    //定义控件ID以便获取
    private int id_right_of_left_button_divider = 10001;

    /**
     * Each id is given to exactly one view by setId in a create method and found again by the
     * constructor. If two views shared a value, findViewById would return whichever matched first
     * in tree order.
     */
    private int id_left_of_right_button_divider = 10002;

    private int id_neutral_button = 10003;

    private int id_positive_button = 10004;

    private int id_negative_button = 10005;

    private int id_common_dialog_message = 10006;

    private int id_common_dialog_touch = 10016;

    private int id_common_image_touch = 10017;

    private int id_common_dialog_title = 10007;

    private int id_edit_text = 10008;

    private int id_content_message_view = 10009;

    private int id_content_check_view = 10010;

    private int id_check_panel = 10011;

    private int id_button_mode = 10012;

    private int id_title_button_divider = 10013;

    private int id_listview_divider = 10014;

    private int id_select_dialog_listview = 10015;

    /**
     * The context builds every view and supplies services. The activity may be null; then no owner
     * activity is set and window sizing is skipped, so show and dismiss later do nothing.
     */
    public CustomAlertDialog(Context context, Activity activity) {
        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        myCustomDialogView = createView(context);
        myCustomDialog = new Dialog(context);
        // Light gray window background with rounded corners. It sits behind the asset background
        // that createView puts on the root layout.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.rgb(240, 240, 240));
        drawable.setCornerRadius(Utils.dip2px(context, 4));
        myCustomDialog.getWindow().setBackgroundDrawable(drawable);
        // Must run before setContentView below, because a window rejects feature requests once
        // content has been added.
        myCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        myCustomDialog.setContentView(myCustomDialogView);
        // Every view found here was created in createView with the matching id, so each cast
        // matches the type built there.
        rightOfLeftButtonDivider = myCustomDialogView.findViewById(this.id_right_of_left_button_divider);
        leftOfRightButtonDivider = myCustomDialogView.findViewById(this.id_left_of_right_button_divider);
        neutralButton = ((Button)myCustomDialogView.findViewById(this.id_neutral_button));
        positiveButton = ((Button)myCustomDialogView.findViewById(this.id_positive_button));
        negativeButton = ((Button)myCustomDialogView.findViewById(this.id_negative_button));
        messageView = ((TextView)myCustomDialogView.findViewById(this.id_common_dialog_message));
        messageTouchView = ((TextView)myCustomDialogView.findViewById(this.id_common_dialog_touch));
        touch = ((ImageView)myCustomDialogView.findViewById(this.id_common_image_touch));
        titleView = ((TextView)myCustomDialogView.findViewById(this.id_common_dialog_title));
        editTextView = ((EditText)myCustomDialogView.findViewById(this.id_edit_text));

        // Drops the asset background that createEditText loaded, leaving the field without a
        // frame.
        editTextView.setBackground(null);
        // The dialog starts with neither the back key nor an outside touch able to cancel it;
        // setCancelable changes both together.
        myCustomDialog.setCanceledOnTouchOutside(false);
        myCustomDialog.setCancelable(false);

        if (activity != null) {
            myCustomDialog.setOwnerActivity(activity);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            Window window = this.myCustomDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            defaultDisplay.getMetrics(displayMetrics);
            params.alpha = 0.96f;

            // Example at density 2.0: maxWidth is 600 px. A 1080 px screen is not above 1200, so
            // the width becomes 1080*4/5 = 864, which is then capped to 600. Whenever the screen
            // is wider than twice maxWidth, half the screen already exceeds maxWidth, so that
            // branch always ends at maxWidth. The 80% value survives only when it is at most 300
            // dp.
            int maxWidth = (int) (300.0F * displayMetrics.density);

            int displayWidth = displayMetrics.widthPixels;

            // 设置宽度
            if (displayWidth > maxWidth * 2) {
                // 屏幕宽度大于 maxWidth * 2 时，取屏幕宽度的一半
                params.width = displayWidth / 2;
            } else {
                // 否则设置为屏幕宽度的80%
                params.width = displayWidth * 4 / 5;
            }

            // 宽度不能大于maxWidth
            if (params.width > maxWidth) {
                params.width = maxWidth;
            }

            params.dimAmount = 0.3f;
            // getAttributes hands back the window's params; setAttributes pushes the edited alpha,
            // width and dim amount to the window.
            window.setAttributes(params);
        }

        // Fires on the first global layout of the tree and removes itself at once, so it checks
        // the title only once. Text set after that pass is not shortened here.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout() {
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (titleView.getLineCount() >= 1) {
                            // The title is single-line, so getLineEnd(0) is where the visible line
                            // ends. Shortening starts from there rather than from the full text
                            // length.
                            if (beyondBound(titleView.getText().toString(), titleView.getPaint())) {

                                //判断此行最后那个字符的偏移量
                                int lastCharIndex = titleView.getLayout().getLineEnd(0);
                                //根据字符的偏移量计算应该显示到第几个字符
                                int suitableIndex = getSuitableIndex(titleView.getText().toString(), lastCharIndex,
                                        titleView.getLayout().getPaint(), titleView.getLayout());
                                //截取
                                String display = titleView.getText().toString().substring(0, suitableIndex) + "...";

                                // The ellipsis is written into the text itself, so a later getText
                                // returns the shortened string with "...".
                                titleView.setText(display);
                            }
                        }
                    }
                });
    }

    /**
     * 是否超过边界
     * @param content
     * @param textPaint
     * @return
     */
    private boolean beyondBound(String content, TextPaint textPaint) {
        int width = titleView.getWidth() - titleView.getPaddingLeft() + titleView.getPaddingRight();
        // Layout.getDesiredWidth measures the whole string on one unwrapped line with the given
        // paint. The result is true when that width exceeds the computed width.
        float tw = Layout.getDesiredWidth(content, textPaint);
        if (tw > width) {
            return true;
        }
        return false;
    }

    /**
     * 创建分割线
     * @param context
     * @return
     */
    private View createButtonDivider(Context context) {
        // One-pixel-high gray line placed between the content area and the button row; unlike most
        // other parts, it is visible from the start.
        View view = new View(context);
        view.setId(this.id_title_button_divider);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(context, 1.0F));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.rgb(200, 200, 200));
        return view;
    }

    /**
     * 水平排列的按钮
     * @param context
     * @return
     */
    private LinearLayout createButtonMode(Context context) {
        // Paints the pressed gray only if the touch that began the long press is still down. It
        // returns false, so the long press is reported as not handled.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (longClicked) {
                    v.setBackgroundColor(Color.parseColor("#d9d9d9"));
                }

                return false;
            }

        };
        // Returns false so each Button still processes the event and its click listener runs.
        // Example: down, then up before the long-press timeout, simply restores the fully
        // transparent background. Down, a hold, then up gives gray on the long press and
        // transparent on the up. Any move or cancel clears the flag first, so no gray appears
        // after the finger has moved.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longClicked = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    longClicked = false;
                    v.setBackgroundColor(Color.parseColor("#00F0F0F0"));
                } else {
                    longClicked = false;
                }

                return false;
            }
        };
        // Fixed 40 dp row ordered: negative, left divider, neutral, right divider, positive. The
        // buttons have zero width and weight 1, so visible buttons split the row equally, GONE
        // ones take no space, and dividers stay 1 dp wide.
        LinearLayout layout = new LinearLayout(context);
        layout.setId(this.id_button_mode);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(context, 40.0F));
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        Button negative = createNegativeButton(context);
        negative.setOnLongClickListener(longClickListener);
        negative.setOnTouchListener(touchListener);
        layout.addView(negative);

        layout.addView(createLeftView(context));

        Button neutral = createNeutralButton(context);
        neutral.setOnLongClickListener(longClickListener);
        neutral.setOnTouchListener(touchListener);
        layout.addView(neutral);

        layout.addView(createRightView(context));

        Button positive = createPositiveButton(context);
        positive.setOnLongClickListener(longClickListener);
        positive.setOnTouchListener(touchListener);
        layout.addView(positive);
        return layout;
    }

    /**
     * 创建复选框及其说明文字
     * @param context
     * @return
     */
    private LinearLayout createCheckPanel(Context context) {
        // Hidden 45 dp row holding a checkbox that starts checked, followed by one line of
        // centered text. It has 10 dp of bottom padding.
        LinearLayout.LayoutParams checkBoxParams;
        LinearLayout layout = new LinearLayout(context);
        layout.setId(this.id_check_panel);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(context, 45.0F));
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setVisibility(View.GONE);
        layout.setPadding(0, 0, 0, Utils.dip2px(context, 10.0F));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(this.id_content_check_view);
        checkBoxParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkBoxParams.gravity = Gravity.CENTER_VERTICAL;
        checkBox.setLayoutParams(checkBoxParams);
        checkBox.setChecked(true);
        layout.addView(checkBox);

        TextView textView = new TextView(context);
        textView.setId(this.id_content_message_view);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        // valueOf("END") gives TruncateAt.END, so a long label ends with an ellipsis on its single
        // line.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setMaxLines(2);
        textView.setSingleLine(true);
        textView.setTextColor(Color.rgb(51, 51, 51));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        layout.addView(textView);
        return layout;
    }

    /**
     * 创建提示信息
     * @param context
     * @return
     */
    private TextView createDialogMessage(Context context) {
        // Visible from the start, unlike the title, fingerprint parts, input field and list. It
        // has 25 dp top and bottom margins, 15 dp side margins, a 45 dp minimum height and a text
        // size from SDKDimens.
        TextView textView = new TextView(context);
        textView.setId(this.id_common_dialog_message);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = Utils.dip2px(context, 25.0F);
        layoutParams.topMargin = Utils.dip2px(context, 25.0F);
        layoutParams.leftMargin = Utils.dip2px(context, 15.0F);
        layoutParams.rightMargin = Utils.dip2px(context, 15.0F);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(Utils.dip2px(context, 45.0F));
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTypeface(Typeface.SANS_SERIF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(context).getAnyofficeDialogMesssageTextSize());
        return textView;
    }

    /**
     * 创建提示标题的TextView
     * @param context
     * @return
     */
    private TextView createDialogTitle(Context context) {
        // Hidden until setTitle runs. Its default text comes from SDKStrings, so setTitle(null)
        // still shows a prompt. The 50 dp fixed height and single line are what the
        // title-shortening listener measures against.
        TextView textView = new TextView(context);
        textView.setId(this.id_common_dialog_title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 50.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setSingleLine(true);
        textView.setText(SDKStrings.getInstance().getAnyofficeNoticeTitlePrompt());
        textView.setTextColor(Color.rgb(0, 0, 0));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(context).getAnyofficeDialogTitleTextSize());
        textView.setVisibility(View.GONE);
        textView.setTypeface(null, Typeface.BOLD);
        return textView;
    }

    /**
     * 创建指纹提示信息
     * @param context
     * @return
     */
    private TextView createDialogTouch(Context context) {
        // Hidden until setTouchMessage receives non-null text. It uses the title text size but not
        // the bold style.
        TextView textView = new TextView(context);
        textView.setId(this.id_common_dialog_touch);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.dip2px(context, 10.0F);
        layoutParams.rightMargin = Utils.dip2px(context, 10.0F);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(Utils.dip2px(context, 30.0F));
        textView.setTextColor(Color.rgb(0, 0, 0));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(context).getAnyofficeDialogTitleTextSize());
        textView.setVisibility(View.GONE);
        return textView;
    }

    /**
     * 创建输入框
     * @param context
     * @return
     */
    private EditText createEditText(Context context) {
        // Starts hidden with the cursor off. show checks its visibility to decide whether to focus
        // it and raise the keyboard.
        EditText editText = new EditText(context);
        editText.setId(this.id_edit_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(context, 40.0F));
        layoutParams.bottomMargin = Utils.dip2px(context, 20.0F);
        layoutParams.leftMargin = Utils.dip2px(context, 10.0F);
        layoutParams.rightMargin = Utils.dip2px(context, 10.0F);
        editText.setLayoutParams(layoutParams);
        seteditTextBackground(context, editText, "anyoffice_edit_text_bg");
        int i = Utils.dip2px(context, 5.0F);
        editText.setPadding(i, i, i, i);
        editText.setSingleLine(true);
        editText.setTextColor(Color.rgb(16, 16, 16));
        editText.setCursorVisible(false);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(context).getAnyofficeDialogMesssageTextSize());
        editText.setVisibility(View.GONE);
        return editText;
    }

    /**
     * Vertical group kept in the public container field so callers can add their own views. It
     * sits between the input field and the list divider.
     */
    private LinearLayout createLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        return layout;
    }

    /**
     * One-pixel vertical line between the negative and neutral buttons. setNegativeButton shows or
     * hides it, and setSignalButton hides it.
     */
    private View createLeftView(Context context) {
        View view = new View(context);
        view.setId(this.id_right_of_left_button_divider);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 1.0F), ViewGroup.LayoutParams.FILL_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.rgb(200, 200, 200));
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * 创建ListView水平分割线
     * @param context
     * @return
     */
    private View createListDivider(Context context) {
        View view = new View(context);
        view.setId(this.id_listview_divider);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Utils.dip2px(context, 1.0F));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.rgb(200, 200, 200));
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * 创建ListView控件
     * @param context
     * @return
     */
    private ListView createListView(Context context) {
        // Fills its parent and is hidden at first. Cache hint 0 is transparent, dividers are 1 dp
        // gray, and over-scroll mode 1 is OVER_SCROLL_IF_CONTENT_SCROLLS.
        ListView listView = new ListView(context);
        listView.setId(this.id_select_dialog_listview);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        listView.setLayoutParams(layoutParams);
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable(Color.rgb(200, 200, 200)));
        listView.setDividerHeight(Utils.dip2px(context, 1.0F));
        listView.setOverScrollMode(1);
        listView.setScrollBarStyle(1);
        listView.setVisibility(View.GONE);
        return listView;
    }

    /**
     * The three button builders differ only in id, selector asset and default text. Each starts
     * GONE with blue text, and the setters later override color and background.
     */
    private Button createNegativeButton(Context context) {
        Button button = new Button(context);
        button.setId(this.id_negative_button);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 0.0F), ViewGroup.LayoutParams.FILL_PARENT, 1.0F);
        button.setLayoutParams(layoutParams);
        setButtonBackground(context, button, "anyoffice_dialog_left_btn_cst_selector");
        button.setText(SDKStrings.getInstance().getAnyoffieDialogNomalCancel());
        button.setTextColor(Color.rgb(21, 126, 251));
        button.setVisibility(View.GONE);
        return button;
    }

    private Button createNeutralButton(Context context) {
        Button button = new Button(context);
        button.setId(this.id_neutral_button);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 0.0F), ViewGroup.LayoutParams.FILL_PARENT, 1.0F);
        button.setLayoutParams(layoutParams);
        setButtonBackground(context, button, "anyoffice_dialog_middle_btn_cst_selector");
        button.setText(SDKStrings.getInstance().getAnyoffieDialogNomalCancel());
        button.setTextColor(Color.rgb(21, 126, 251));
        button.setVisibility(View.GONE);
        return button;
    }

    private Button createPositiveButton(Context context) {
        Button button = new Button(context);
        button.setId(this.id_positive_button);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 0.0F), ViewGroup.LayoutParams.FILL_PARENT, 1.0F);
        button.setLayoutParams(layoutParams);
        setButtonBackground(context, button, "anyoffice_dialog_right_btn_cst_selector");
        button.setText(SDKStrings.getInstance().getAnyoffieDialogNomalOk());
        button.setTextColor(Color.rgb(21, 126, 251));
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * One-pixel vertical line between the neutral and positive buttons. setNeutralButton shows it
     * and setSignalButton hides it.
     */
    private View createRightView(Context context) {
        View view = new View(context);
        view.setId(this.id_left_of_right_button_divider);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 1.0F), ViewGroup.LayoutParams.FILL_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.rgb(200, 200, 200));
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * First child of the stack, so a fingerprint image shown by setTouch appears above the title.
     */
    private ImageView createTouchId(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setId(this.id_common_image_touch);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = Utils.dip2px(context, 5F);
        layoutParams.topMargin = Utils.dip2px(context, 5F);
        layoutParams.leftMargin = Utils.dip2px(context, 10F);
        layoutParams.rightMargin = Utils.dip2px(context, 10F);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setMinimumHeight(Utils.dip2px(context, 45.0F));
        imageView.setVisibility(View.GONE);
        return imageView;
    }

    /**
     * Children are added in display order from top to bottom. The constructor's lookups rely on
     * every id-bearing view being added here. container is assigned during this call, before the
     * constructor continues.
     */
    private LinearLayout createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams);
        layout.setMinimumWidth(Utils.dip2px(context, 245));
        // If the asset cannot be opened, the root keeps no background of its own and the rounded
        // window drawable shows through.
        setLinearLayoutBackground(context, layout, "anyoffice_dialog_frame");
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createTouchId(context));
        layout.addView(createDialogTitle(context));
        layout.addView(createDialogTouch(context));
        layout.addView(createDialogMessage(context));
        layout.addView(createEditText(context));
        container = createLayout(context);
        layout.addView(container);
        layout.addView(createListDivider(context));
        layout.addView(createListView(context));
        layout.addView(createCheckPanel(context));
        layout.addView(createButtonDivider(context));
        layout.addView(createButtonMode(context));
        return layout;
    }

    /**
     * 获取满足宽度的下标
     * @param content
     * @param startIndex
     * @param p
     * @param layout
     * @return
     */
    private int getSuitableIndex(String content, int startIndex, TextPaint p, Layout layout) {
        // Uses the title's inner width, subtracting both paddings. Example: width 200, start 18;
        // if the first 18 characters plus "..." measure 230 and 17 characters plus "..." measure
        // 198, it returns 17. When even "..." alone does not fit, the loop ends and it still
        // returns 0, so the title becomes just "...".
        int width = titleView.getWidth() - titleView.getPaddingLeft() - titleView.getPaddingRight();
        int index = startIndex;
        for (; index >= 0; index--) {
            float tw = Layout.getDesiredWidth(content.substring(0, index) + "...", p);
            if (tw <= width) {
                return index;
            }
        }
        return 0;
    }

    private void setButtonBackground(Context context, Button button, String drawableName) {
        Bitmap bitmap;
        // Reads "drawable/" plus the name from the app assets, not from resources.
        // try-with-resources closes the stream, and an IOException is logged while the button
        // keeps its default background.
        try (InputStream is = context.getResources().getAssets().open("drawable/" + drawableName)) {
            bitmap = BitmapFactory.decodeStream(is);
            button.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } catch (IOException e) {
            Log.e("CustomAlertDialog", "setButtonBackground IOException");
        }
    }

    private void setLinearLayoutBackground(Context context, LinearLayout linear, String aName) {
        // Same asset loading as for buttons, applied to the root layout.
        try (InputStream is = context.getResources().getAssets().open("drawable/" + aName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            linear.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } catch (IOException e) {
            Log.e("CustomAlertDialog", "setLinearLayoutBackground IOException");
        }
    }

    private void seteditTextBackground(Context context, EditText editText, String aName) {
        // Same asset loading, applied to the input field; the constructor removes this background
        // afterwards.
        try (InputStream is = context.getResources().getAssets().open("drawable/" + aName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            editText.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } catch (IOException e) {
            Log.e("CustomAlertDialog", "seteditTextBackground IOException");
        }
    }

    /**
     * Acts only while showing and while the owner activity exists and is not finishing. The
     * keyboard is hidden through the input field's window token before the dialog goes away. A
     * dialog built without an activity is never dismissed by this method.
     */
    public void dismiss() {
        if (myCustomDialog != null && myCustomDialog.isShowing()) {
            Activity activity = myCustomDialog.getOwnerActivity();
            // 如果 activity 都 finish 了，就不要再去 dismiss dialog 了
            if (activity != null && !activity.isFinishing()) {
                imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
                myCustomDialog.dismiss();
            }
        }
    }

    /**
     * 设置dialog是否可以用返回键或点击外部取消
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        // One flag controls both back-key cancel and outside-touch cancel.
        if (myCustomDialog != null) {
            myCustomDialog.setCancelable(cancelable);
            myCustomDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * A null message is ignored and the previous text stays.
     */
    public void setMessage(String msg) {
        if (msg != null) {
            messageView.setText(msg);
        }
    }

    public void setMessageVisibility(int visibility) {
        if (messageView != null) {
            messageView.setVisibility(visibility);
        }
    }

    /**
     * When both arguments are null, the button and its right-hand divider are hidden. Otherwise
     * the button is shown: null text keeps the default cancel label, a null listener keeps any
     * earlier one, and the text turns gray on a transparent background.
     */
    public void setNegativeButton(String s, View.OnClickListener clickListener) {
        if (s == null && clickListener == null) {
            negativeButton.setVisibility(View.GONE);
            rightOfLeftButtonDivider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            if (clickListener != null) {
                negativeButton.setOnClickListener(clickListener);
            }
            if (s != null) {
                negativeButton.setText(s);
                negativeButton.setTextSize(16);
            }

            negativeButton.setTextSize(16);
            negativeButton.setTextColor(Color.parseColor("#999999"));
            negativeButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));
            rightOfLeftButtonDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the button and sets the text as given. It also shows the divider toward the
     * positive button; the divider toward the negative one comes from setNegativeButton.
     */
    public void setNeutralButton(String s, View.OnClickListener clickListener) {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(s);
        neutralButton.setTextSize(16);
        neutralButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));

        if (clickListener != null) {
            neutralButton.setOnClickListener(clickListener);
        }
        leftOfRightButtonDivider.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧按钮并设置文字、颜色和点击事件
     * @param s
     * @param clickListener
     */
    public void setPositiveButton(String s, View.OnClickListener clickListener) {
        // Text color depends on an option read from SDKContext. No divider is changed, so dividers
        // to its left come from the other setters.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(s);
        positiveButton.setTextSize(16);
        if(SDKContext.getInstance().getOption().isHuaweiIT()){
            positiveButton.setTextColor(Color.parseColor("#333333"));
        }else{
            positiveButton.setTextColor(Color.parseColor("#0D94FF"));
        }
        positiveButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));

        if (clickListener != null) {
            positiveButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Single-button layout reusing the negative slot, with both dividers hidden. The listener is
     * always assigned, so null replaces any earlier one. Text color stays whatever was last set on
     * that button.
     */
    public void setSignalButton(String s, View.OnClickListener clickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(s);
        negativeButton.setOnClickListener(clickListener);
        negativeButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));

        rightOfLeftButtonDivider.setVisibility(View.GONE);
        leftOfRightButtonDivider.setVisibility(View.GONE);
    }

    /**
     * Shows the title even for null, which keeps the current or default text.
     */
    public void setTitle(String s) {
        if (s != null) {
            titleView.setText(s);
        }
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the image visible and then sets the drawable, even when the drawable is null.
     */
    public void setTouch(Drawable drawable) {
        if (touch != null) {
            touch.setVisibility(View.VISIBLE);
            touch.setImageDrawable(drawable);
        }
    }

    /**
     * Null leaves the view's current text and visibility as they were.
     */
    public void setTouchMessage(String msg) {
        if (msg != null) {
            messageTouchView.setText(msg);
            messageTouchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the given animation on the fingerprint text; null is ignored.
     */
    public void setTouchMessageMove(Animation animation) {
        if (animation != null) {
            messageTouchView.startAnimation(animation);
        }
    }

    /**
     * Shows nothing unless the constructor received an activity that is still not finishing. The
     * keyboard request follows show because the input field has a window only once the dialog is
     * showing; flag value 2 is SHOW_FORCED.
     */
    public void show() {
        if (myCustomDialog != null) {
            Activity activity = myCustomDialog.getOwnerActivity();
            if (activity == null || activity.isFinishing()) {
                // do nothing
            }
            else {
                myCustomDialog.show();

                if (editTextView.getVisibility() == View.VISIBLE) {
                    editTextView.requestFocus();
                    imm.showSoftInput(editTextView, 2);
                }
            }
        }
    }
}
