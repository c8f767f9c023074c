/*
 * LinearLayoutManager whose horizontal scrolling can be turned off at run time: RecyclerView asks
 * canScrollHorizontally before scrolling, and the answer is the public flag.
 */
package com.huawei.partner360phone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * True by default, so the manager scrolls like a plain LinearLayoutManager until a caller
     * clears it.
     */
    public boolean horizontalScrollEnabled = true;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public boolean canScrollHorizontally() {
        return horizontalScrollEnabled;
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
