/*
 * ScrollView that registers itself with the nearest ScrollLayout ancestor when attached, forwards
 * each scroll change to an optional listener, and stops handling touches while its direct parent
 * is a ScrollLayout in the OPENED status. Registration walks all ancestors, but the touch check
 * looks only at the direct parent, so a ScrollLayout further up never blocks touches here.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {
    public OnScrollChangedListener scrollChangedListener;

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* access modifiers changed from: protected */
    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Register with the nearest enclosing ScrollLayout.
        for (ViewParent expanderLayout = getParent(); expanderLayout != null; expanderLayout = expanderLayout.getParent()) {
            if (expanderLayout instanceof ScrollLayout) {
                ((ScrollLayout) expanderLayout).setAssociatedScrollView(this);
                // Stopping at the first match links the innermost ScrollLayout; with none above,
                // nothing is registered.
                break;
            }
        }
    }

    /* access modifiers changed from: protected */
    @Override // android.widget.ScrollView, android.view.View
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Copied into a local so the null check and the call use the same listener.
        OnScrollChangedListener onScrollChangedListener = this.scrollChangedListener;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override // android.widget.ScrollView, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (!(parent instanceof ScrollLayout) || ((ScrollLayout) parent).getCurrentStatus() != ScrollLayout.Status.OPENED) {
            return super.onTouchEvent(ev);
        }
        // Returning false reports the event unhandled, so this view does not scroll while the
        // parent is opened.
        return false;
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
}
