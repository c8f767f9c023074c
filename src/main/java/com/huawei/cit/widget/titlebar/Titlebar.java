/*
 * A Toolbar subclass that shows a title, an optional subtitle and an optional back button. The
 * constructor reads those values from XML attributes, inflates the title layout into itself, then
 * pushes the values into the views through setData. The title and subtitle setters both rerun the
 * title size rule. The back button is built once and after that only attached or detached.
 */
package com.huawei.cit.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class Titlebar extends Toolbar {
    private boolean displayBackButton;
    private ImageView backButton;
    private TextView titleView;
    private TextView subTitleView;

    //titlebar default title
    private String title;
    private String subTitle;

    /**
     * Syncs the back button with the displayBackButton field. When true it creates the ImageView
     * on first use and attaches it at the start edge, vertically centred, with a 10 pixel start
     * margin. When false it detaches the button but keeps it for reuse.
     */
    private void displayBackButton() {
        if (displayBackButton) {
            LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(10);
            layoutParams.gravity = (Gravity.START | Gravity.CENTER_VERTICAL);

            if (null == backButton) {
                backButton = new ImageView(getContext());
                backButton.setImageResource(R.drawable.btn_back);
            }

            // the button may already be attached from an earlier call
            if (null == backButton.getParent()) {
                addView(backButton, layoutParams);
            }
        } else {
            if (null != backButton) {
                removeView(backButton);
            }
        }
    }

    /**
     * The button must exist before the listener is applied, so a listener passed with false is
     * dropped if the button was never created.
     */
    public void displayBackButton(boolean displayBackButton, OnClickListener listenerForBackButton) {
        this.displayBackButton = displayBackButton;
        displayBackButton();
        setListenerForBackButton(listenerForBackButton);
    }

    public Titlebar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.titlebar.Titlebar");
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        parseAttributes(context, attributeSet);

        // The findViewById and colour calls below need the inflated children, so inflation must
        // come first.
        LayoutInflater.from(context).inflate(R.layout.title_toolbar, this, true);
        // Keeps Toolbar's own title empty, so text appears only in the inflated title views.
        setTitle("");
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.subTitle);
        titleView.setTextColor(getResources().getColor(R.color.title_bar_text));
        subTitleView.setTextColor(getResources().getColor(R.color.title_bar_text));
        setData();
    }

    private void parseAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.Titlebar, 0, 0);
        try {
            title = (String) typedArray.getText(R.styleable.Titlebar_title);
            subTitle = (String) typedArray.getText(R.styleable.Titlebar_subTitle);
            // Defaults to true, so a Titlebar declared without the attribute shows the button. An
            // absent title or subTitle attribute leaves that field null.
            displayBackButton = typedArray.getBoolean(R.styleable.Titlebar_displayBackButton, true);
        } finally {
            typedArray.recycle();
        }
    }

    private void setData() {
        setTitlebarTitle(title);
        setTitlebarSubTitle(subTitle);
        displayBackButton();
    }

    private void setTitleTextSize() {
        // Sizes are in sp: 17 with no subtitle, 16 with one. For example, setTitlebarSubTitle("x")
        // turns a 17 title into 16.
        float textSize = TextUtils.isEmpty(subTitle) ? 17 : 16;
        titleView.setTextSize(textSize);
    }

    public void setListenerForBackButton(OnClickListener listenerForBackButton) {
        // A null listener leaves any earlier listener in place.
        if (null != backButton && null != listenerForBackButton) {
            backButton.setOnClickListener(listenerForBackButton);
        }
    }

    public void setTitlebarSubTitle(String subTitle) {
        this.subTitle = subTitle;
        // Null and "" both hide the subtitle with GONE, so it takes no space.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setTextSize(10);
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        setTitleTextSize();
    }

    public void setTitlebarTitle(String title) {
        this.title = title;
        titleView.setText(title);
        setTitleTextSize();
    }
}
