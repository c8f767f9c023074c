/*
 * Adds space around each RecyclerView item and paints a filled band in the gap above every item
 * except the one at adapter position 0. Sizes come either as pixels through the constructor or as
 * dimension resource ids through the newInstance factories. getItemOffsets reserves the space, and
 * onDraw fills, for each visible row, the strip of reserved space that sits just above it, using a
 * paint built once in the constructor.
 */
package com.huawei.atomicwidget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * RecyclerView 通用分割线装饰器
 *
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线宽度
     */
    private final int spacing;
    
    /**
     * 分割线颜色
     */
    private final int color;
    
    /**
     * 首末项上下空间
     */
    private final int edgeSpacing;
    
    /**
     * 左右间隔
     */
    private final int horizontalPadding;
    
    /**
     * 画笔
     */
    private Paint dividerPaint;
    
    /**
     * Converts a dimension resource id to whole pixels through the application singleton, so the
     * factories only work once that instance exists.
     */
    private static int dimenToPixel(int res) {
        return BaseApplication.getInstance().getResources().getDimensionPixelSize(res);
    }
    
    /**
     * 构造方法
     *
     * @param space 分割线宽度（尺寸资源id）
     * @param color 分割线颜色
     * @param edge 首末项上下空间（尺寸资源id）
     * @param padding 左右间隔（尺寸资源id）
     * @return CommonItemDecoration CommonItemDecoration实例
     */
    public static CommonItemDecoration newInstance(@DimenRes int space, @ColorInt @Nullable int color, @DimenRes int edge,
            @DimenRes int padding) {
        return new CommonItemDecoration(dimenToPixel(space), color, dimenToPixel(edge), dimenToPixel(padding));
    }
    
    /**
     * 构造方法
     *
     * @param space 分割线宽度（尺寸资源id）
     * @param edge 首末项上下空间（尺寸资源id）
     * @param padding 左右间隔（尺寸资源id）
     * @return CommonItemDecoration CommonItemDecoration实例
     */
    public static CommonItemDecoration newInstance(@DimenRes int space, @DimenRes int edge, @DimenRes int padding) {
        // Same as the other factory, but the colour comes from the library's colour resource.
        return new CommonItemDecoration(dimenToPixel(space),
            BaseApplication.getInstance().getColor(R.color.color_white_f2), dimenToPixel(edge), dimenToPixel(padding));
    }
    
    /**
     * 构造方法
     *
     * @param space 分割线宽度
     * @param color 分割线颜色
     * @param edge 首末项上下空间
     * @param padding 左右间隔
     */
    public CommonItemDecoration(int space, @ColorInt @Nullable int color, int edge, int padding) {
        this.spacing = space;
        this.color = color;
        this.edgeSpacing = edge;
        this.horizontalPadding = padding;
        initPaint();
    }
    
    private Paint initPaint() {
        dividerPaint = new Paint();
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setDither(false);
        dividerPaint.setFilterBitmap(false);
        return dividerPaint;
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        
        // By default each item gets the horizontal padding on both sides, no top gap and spacing
        // below. Example with spacing 2px, edge 16px and 5 items: position 0 gets top 16 and
        // bottom 2, positions 1 to 3 get bottom 2, and position 4 gets bottom 16.
        int left = horizontalPadding;
        int right = horizontalPadding;
        int top = 0;
        int bottom = spacing;
        
        // The first-item test runs first, so in a single-item list that item gets the edge space
        // on top but only the ordinary spacing below.
        if (parent.getChildAdapterPosition(view) == 0) {
            top = edgeSpacing;
            bottom = spacing;
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            bottom = edgeSpacing;
        }
        
        outRect.set(left, top, right, bottom);
    }
    
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        
        // Only attached children are visited. Each band spans the parent's inner width minus the
        // horizontal padding and covers the spacing-high strip just above the child, which is the
        // bottom gap reserved for the previous item.
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (parent.getChildAdapterPosition(view) != 0) {
                int startX = parent.getPaddingLeft() + horizontalPadding;
                int endX = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;
                int startY = view.getTop() - spacing;
                int endY = view.getTop();
                canvas.drawRect(startX, startY, endX, endY, dividerPaint);
            }
        }
    }
}
