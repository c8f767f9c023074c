/*
 * Extension helpers for Android views: time-filtered click listeners, null-tolerant visibility
 * setters, a count formatter, and small helpers for tabs, drawables, touch areas and text. Each
 * click filter keeps its last click time in one top-level variable, and every view using that
 * helper shares it.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import com.huawei.cbg.phoenix.PhX
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.partner360library.R
import java.math.BigDecimal

/**
 * 上次单击时间，用于防止重复点击
 */
var lastClickTime: Long = 0
/**
 * Skips a click that comes within interval ms of the last click on any onClick view. The time is
 * updated even when a click is skipped. With 500, clicks at 1000, 1300 and 1900 ms run the first
 * and the third.
 */
inline fun View.onClick(interval: Long = 500L, crossinline action: (View) -> Unit) {
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        val isDouble = lastClickTime == 0L || now - lastClickTime >= interval
        lastClickTime = now
        if (isDouble) {
            action.invoke(view)
        }
    }
}

/**
 * 防止第一次点击误触发
 */
var lastDoubleClickTime: Long = 0
/**
 * Runs action only when a click follows the previous one by less than interval ms, so a single
 * click never fires it.
 */
inline fun View.doubleClick(interval: Long = 400L, crossinline action: (View) -> Unit) {
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        val isInDouble = lastDoubleClickTime != 0L && now - lastDoubleClickTime < interval
        lastDoubleClickTime = now
        if (isInDouble) {
            action.invoke(view)
        }
    }
}


/**
 * Returning true marks the long press as consumed, so no normal click follows it.
 */
inline fun View.onLongClick(crossinline block: (View) -> Unit) {
    setOnLongClickListener {
        block.invoke(it)
        true
    }
}

/**
 * Counts above the divisor (10000 under a Chinese system language, otherwise 1000) are divided,
 * rounded half-up to one decimal and put into simplify_count. For example, 12345 gives 1.2 or
 * 12.3. A count equal to the divisor is shown in full, and negatives become "0".
 */
fun Int.formatCount(context: Context): String {
    val divisor = if (LanguageUtil.isSystemChinese()) 10000 else 1000
    return if (this > divisor) {
        // 除以千或万 保留一位小数
        val digit = BigDecimal(this.toDouble() / divisor).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
        context.getString(R.string.simplify_count).format(digit.toString())
    } else {
        if (this < 0) {
            "0"
        } else {
            toString()
        }
    }
}


/**
 * A null receiver is ignored, and visibility is written only when it changes; gone and invisible
 * below follow the same rule.
 */
inline fun View?.visible() {
    this ?: return
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

inline fun View?.gone() {
    this ?: return
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

inline fun View?.invisible() {
    this ?: return
    if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
}

inline fun View?.visibleOrGone(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

inline fun View?.visibleOrInvisible(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Switches to the first tab only if another tab is selected, and logs the error if the setter
 * throws.
 */
fun CITBottomTabBar?.resetTab() {
    this ?: return
    if (this.currentTab != 0) {
        try {
            this.currentTab = 0
        }catch (error:Exception){
            PhX.log().e("CITBottomTabBar","error:"+error.message)
        }
    }
}

/**
 * The bounds must be set here because setCompoundDrawables draws with the drawable's own bounds.
 */
fun TextView.setCompoundTopDrawable(id: Int,width:Int,height:Int) {
    val drawable: Drawable = resources.getDrawable(id)
    drawable.setBounds(0, 0, dp2px(width), dp2px(height))
    this.setCompoundDrawables(null, drawable, null, null)
}

/**
 * Posted to the parent so the hit rect is read after layout. The rect grows by extendSpace pixels
 * on each side and replaces any touch delegate the parent already had.
 */
fun View.setExpandTouchDelegate(extendSpace: Int) {
    val parentView = parent as View
    parentView.post {
        val touchRect = Rect()
        getHitRect(touchRect)

        touchRect.apply {
            top -= extendSpace
            bottom += extendSpace
            left -= extendSpace
            right += extendSpace
        }

        parentView.touchDelegate = TouchDelegate(touchRect, this)
    }
}

fun TextView?.setTextViewColor(colorId: Int){
    if (this == null) return
    this.setTextColor(this.resources.getColor(colorId))
}

fun TextView?.setTextViewText(id: Int){
    if (this == null) return
    this.text =  this.resources.getString(id)
}
