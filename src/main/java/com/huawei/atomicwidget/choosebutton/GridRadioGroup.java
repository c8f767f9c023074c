/*
 * Arranges its children in a grid with a fixed number of columns. onMeasure splits the width
 * evenly across columnNum columns after keeping one pixel for each gap before, between and after
 * them, then sets the height from the number of rows. onLayout places each child by its index,
 * filling each row left to right, using the sizes that onMeasure gave. columnNum is the only state
 * the two passes share; it comes from the columnNum attribute (default 2) or from setColumnNum.
 */
package com.huawei.atomicwidget.choosebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.atomicwidget.R;

/**
 * GridRadioGroup
 */

public class GridRadioGroup extends RadioGroup {
    private int columnNum;

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.GridRadioGroup, 0, 0);
        try {
            this.columnNum = typedArray.getInt(R.styleable.GridRadioGroup_columnNum, 2);
            // Any configured value of 1 or less, including 0 and negatives, becomes 1, so the
            // divisions by columnNum have a nonzero divisor.
            if (this.columnNum <= 1) {
                this.columnNum = 1;
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int itemRow = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Child i goes to column i % columnNum, and the row advances whenever a new row
            // starts. With 3 columns of 99px children, child 5 sits in row 1, column 2, at left 1
            // + 2 + 198 = 201 and right 300.
            int itemColumn = i % columnNum;
            if (i >= columnNum && itemColumn == 0) {
                itemRow++;
            }
            // children are separated by 1px gaps
            childView.layout(1 + itemColumn + childWidth * itemColumn,
                    1 + itemRow + childHeight * itemRow,
                    1 + itemColumn + childWidth * itemColumn + childWidth,
                    1 + itemRow + childHeight * itemRow + childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = MeasureSpec.getSize(widthMeasureSpec);
        // There are columnNum + 1 one-pixel gaps. For example, a width of 301 with 3 columns
        // leaves 297, so each child gets 99.
        int childTotalWidth = childWidth - (1 + columnNum);
        if (columnNum == 0) {
            SysLogger.get().error("ColumnNum can not be 0!");
            return;
        }
        childWidth = childTotalWidth / (columnNum);
        int childCount = getChildCount();
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child is measured at exactly the column width with an unspecified height. The
            // last child's height is then used for every row.
            childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0);
            childHeight = childView.getMeasuredHeight();
        }
        // The row count is rounded up: 7 children in 3 columns give 3 rows, so the height is 3 row
        // heights plus 1 + 3 gap pixels.
        int itemCount = childCount % (columnNum) == 0 ?
                childCount / (columnNum) : childCount / (columnNum) + 1;
        int tempHeight = childHeight * itemCount;
        setMeasuredDimension(widthMeasureSpec, tempHeight + 1 + itemCount);
    }

    public void setColumnNum(int columnNum) {
        // Non-positive values are logged and ignored, so the current column count stays.
        if (columnNum > 0) {
            this.columnNum = columnNum;
        } else {
            SysLogger.get().error("Column can not set to 0!");
        }
    }
}
