package com.huawei.partner360library.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A settings row that leads to another page: its text with an arrow at the end.
 */
class NextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.huawei.partner360library.R.drawable.lib_arrow_next, 0)
    }
}
