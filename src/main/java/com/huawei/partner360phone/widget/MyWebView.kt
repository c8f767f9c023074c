/*
 * A WebView that, when scrolling is enabled, shares vertical drags with its parent. It keeps the
 * gesture while the page can still scroll in the drag direction and hands it to the parent at an
 * edge. Every event still goes on to WebView's own handling.
 */
package com.huawei.partner360phone.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var lastScrollY = 0F
    private var scrollAble = false

    fun setScrollAble(scrollAble: Boolean) {
        this.scrollAble = scrollAble
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (scrollAble && event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastScrollY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // y growing means the finger moves down, so the page would scroll up. For
                    // example, at the top of the page, a move from y 100 to 120 with
                    // canScrollVertically(-1) false lets the parent intercept.
                    if ((lastScrollY < event.y && !canScrollVertically(-1)) || (lastScrollY > event.y && !canScrollVertically(
                            1
                        ))
                    ) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    lastScrollY = event.y
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
