/*
 * TextView that prefixes text given to setText(String) with the indent string resource drawn in a
 * zero-alpha color, so it takes space but stays unseen, and removes that prefix again when the
 * text is read.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

public class IndentTextView extends AppCompatTextView {
    public IndentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getText() {
        CharSequence te = super.getText();
        // Only spanned text longer than two characters that starts with the indent is trimmed;
        // anything else is returned untouched.
        if (te instanceof Spanned && te.length() > 2 && getContext().getString(R.string.indent).equals(te.subSequence(0, 2).toString())) {
            te = te.subSequence(2, te.length());
        }
        return te;
    }

    public void setText(String s) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(R.string.indent) + s);
        // The span ends at 2, the same two characters getText strips.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0x00000000), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setText(spannableStringBuilder);
    }
}
