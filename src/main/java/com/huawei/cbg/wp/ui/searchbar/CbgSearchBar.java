/*
 * Wraps an inflated EditText and clear button, tracks edit progress in currentState, and forwards
 * each finished text change to an optional listener. Tapping the field swaps in the activation
 * hint, and every text change shows the clear button when text is present and hides it when empty.
 * The clear button empties the field, and that runs the text watcher again before the activation
 * hint is restored.
 */
package com.huawei.cbg.wp.ui.searchbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 搜索框
 */
public class CbgSearchBar extends LinearLayout {
    public EditText editText;
    public RelativeLayout clearLayout;

    // 当前状态：0 初始，1 文本变化前，2 文本变化中，3 文本变化后
    public int currentState = 0;

    // 激活显示文字
    public String hintActivateText;

    // 输入监听
    public OnSearchBarTextChangedListener textChangedListener;

    public CbgSearchBar(Context context) {
        this(context, null);
    }

    public CbgSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 布局样式
        setOrientation(LinearLayout.HORIZONTAL);
        // Only horizontal padding is applied, so the vertical size comes from the inflated
        // content.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_10);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.drawable.cbg_searchbar_shape);
        setGravity(Gravity.CENTER_VERTICAL);

        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_searchbar, this, true);
        editText = findViewById(R.id.searchbar_text);
        clearLayout = findViewById(R.id.searchbar_clear);
        // The field starts empty, so the clear button starts hidden; afterwards the watcher
        // decides its visibility.
        setClearImageVisibility(GONE);
        editText.addTextChangedListener(new SearchTextWatcher());
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap marks the same state a pending edit does (1) and shows the activation
                // hint.
                currentState = 1;
                updateHint();
            }
        });

        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText runs the watcher at once: afterTextChanged sets the hint to the
                // now-empty text and hides the button, so the hint must be set after this line to
                // show the activation text.
                editText.setText("");
                editText.setHint(hintActivateText);
                setClearImageVisibility(GONE);
            }
        });
    }

    private void setClearImageVisibility(int visibility) {
        clearLayout.setVisibility(visibility);
    }

    /**
     * Falls back to the cbg_searchbar_activate string when hintActivateText is null or empty.
     */
    public final void updateHint() {
        if (!TextUtils.isEmpty(hintActivateText)) {
            editText.setHint(hintActivateText);
        } else {
            editText.setHint(R.string.cbg_searchbar_activate);
        }
    }

    /**
     * 获取当前状态
     *
     * @return int
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * 获取EditText
     *
     * @return EditText
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 设置当前搜索框状态
     *
     * @param state int
     */
    public void setCurrentState(int state) {
        this.currentState = state;
    }

    /**
     * 设置激活时hint显示的文字
     *
     * @param text String
     */
    public void setHintActivateText(String text) {
        this.hintActivateText = text;
    }

    /**
     * 设置未激活时显示的文字
     *
     * @param text 未激活时显示的文字
     */
    public void setHintNormalText(String text) {
        if (editText != null) {
            editText.setHint(text);
        }
    }

    /**
     * 设置搜索栏内容更新监听
     *
     * @param textChangedListener OnSearchBarTextChangedListener
     */
    public void setTextChangedListener(OnSearchBarTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Each edit moves currentState through 1, 2 and 3 in that order; text keeps the latest full
     * content, captured in onTextChanged.
     */
    public class SearchTextWatcher implements TextWatcher {
        public String text = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            currentState = 1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s.toString();
            currentState = 2;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The hint is replaced by the current text, so after the field is emptied by typing no
            // hint shows until updateHint or the clear button sets one.
            editText.setHint(text);
            currentState = 3;
            // The listener is called on every change, including one that leaves the field empty.
            if (textChangedListener != null) {
                textChangedListener.onTextChanged(text);
            }

            if (!TextUtils.isEmpty(text)) {
                CbgSearchBar.this.setClearImageVisibility(VISIBLE);
            } else {
                CbgSearchBar.this.setClearImageVisibility(GONE);
            }
        }
    }

    /** Told the search text after each change. */
    public interface OnSearchBarTextChangedListener {
        void onTextChanged(String text);
    }
}
