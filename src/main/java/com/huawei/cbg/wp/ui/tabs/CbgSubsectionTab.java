/*
 * A tab strip built as a LinearLayout that hosts a single GridView bound to a
 * SubsectionTabAdapter. The constructors build the grid first and then copy background drawables,
 * text colours, text size and item sizes from XML attributes into the adapter's public fields. A
 * tap stores the position in adapter.selectedPosition, redraws the grid and passes the index and
 * its label from items to the registered listener.
 */
package com.huawei.cbg.wp.ui.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;


import com.huawei.cbg.phoenix.wp.ui.SubsectionTabAdapter;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;

import java.util.List;

public class CbgSubsectionTab extends LinearLayout {
    public GridView gridView;
    public SubsectionTabAdapter adapter;
    public List<String> items;
    public OnSubTabItemClickListener itemClickListener;

    /**
     * Unlike the attribute constructors this one never calls applyAttributes, so the adapter keeps
     * whatever style values SubsectionTabAdapter starts with.
     */
    public CbgSubsectionTab(Context context) {
        super(context, null);
        initView(context);
    }

    public CbgSubsectionTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSubsectionTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must come first: it creates the adapter, and every setter used by
        // applyAttributes drops its value while adapter is null.
        initView(context);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        // Each attribute left out of the XML falls back to a library drawable, colour or
        // dimension, so every setter receives a usable value.
        TypedArray typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CbgSubsectionTab);
        if (typedArray != null) {
            int resId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_leftDrawableSelectResId,
                    R.drawable.cbg_subsectiontab_item_left_checked
                );
            int defId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_leftDrawableNormalResId,
                    R.drawable.cbg_subsectiontab_item_left_normal
                );
            setLeftDrawableSelectRes(resId);
            setLeftDrawableNormalRes(defId);

            resId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_middleDrawableSelectResId,
                    R.drawable.cbg_subsectiontab_item_middle_checked
                );
            defId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_middleDrawableNormalResId,
                    R.drawable.cbg_subsectiontab_item_middle_normal
                );
            setMiddleDrawableSelectRes(resId);
            setMiddleDrawableNormaResl(defId);

            resId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_rightDrawableSelectResId,
                    R.drawable.cbg_subsectiontab_item_right_checked
                );
            defId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_rightDrawableNormalResId,
                    R.drawable.cbg_subsectiontab_item_right_normal
                );
            setRightDrawableSelectRes(resId);
            setRightDrawableNormalRes(defId);

            resId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_itemColorSelectResId,
                    R.color.cbg_textColorPrimaryInverse
                );
            defId =
                typedArray.getResourceId(
                    R.styleable.CbgSubsectionTab_itemColorNormalResId,
                    R.color.cbg_textColorPrimary
                );
            setItemColorSelectRes(resId);
            setItemColorNormalRes(defId);

            // getDimension yields pixels, e.g. the default from cbg_body_1 or an XML textSize, and
            // pxToSp converts it before it is stored, so adapter.textSize holds the converted
            // value rather than pixels.
            float ef = context.getResources().getDimension(R.dimen.cbg_body_1);
            ef = typedArray.getDimension(R.styleable.CbgSubsectionTab_textSize, ef);
            ef = DensityUtil.pxToSp(context, ef);
            setTextSize(ef);

            int height = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_28);
            // The item height defaults to cbg_dp_28 in pixels when itemHeight is not set.
            height = typedArray.getDimensionPixelSize(R.styleable.CbgSubsectionTab_itemHeight, height);
            setItemHeight(height);

            // The height variable is reused here for the width, which defaults to cbg_dp_10 in
            // pixels.
            height = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_10);
            height = typedArray.getDimensionPixelSize(R.styleable.CbgSubsectionTab_itemWidth, height);
            setItemWidth(height);
            // recycle returns the TypedArray for reuse, so no value may be read from it after this
            // call.
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        // The guard keeps a second call from adding another grid and replacing the adapter.
        if (gridView != null) {
            return;
        }
        gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        // The adapter starts without items; labels reach it only through the adapter field.
        adapter = new SubsectionTabAdapter(context, null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the position and calling notifyDataSetChanged redraws every cell, so the
                // previously selected cell loses its selected look.
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
                if (itemClickListener != null) {
                    // items is a public field this class never fills; when it is null or shorter
                    // than the clicked index, the listener receives an empty string, e.g. a tap on
                    // index 2 with two items reports "".
                    itemClickListener.onSubTabItemClick(
                        i, items != null && items.size() > i ? items.get(i) : ""
                    );
                }
            }
        });
        // 隐藏滚动条与点击效果
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        // A colour value of 0 is fully transparent, which removes the grid's press highlight.
        gridView.setSelector(new ColorDrawable(0));

        addView(gridView);

        // Centring and the cbg_dp_15 side padding apply to the whole strip, not to each grid cell.
        setGravity(Gravity.CENTER);
        int paddingH = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_15);
        setPadding(paddingH, 0, paddingH, 0);
        setBackgroundResource(R.color.cbg_colorSurface);
    }

    /**
     * Attr: leftDrawableSelectResId 左边选中背景
     *
     * @param  resId  int
     */
    public void setLeftDrawableSelectRes(int resId) {
        if (adapter != null) {
            adapter.leftDrawableSelectRes = resId;
        }
    }

    /**
     * Attr: leftDrawableNormalResId 左边默认背景
     *
     * @param  resId  int
     */
    public void setLeftDrawableNormalRes(int resId) {
        if (adapter != null) {
            adapter.leftDrawableNormalRes = resId;
        }
    }

    /**
     * Attr: middleDrawableSelectResId 中间选中背景
     *
     * @param  resId  int
     */
    public void setMiddleDrawableSelectRes(int resId) {
        if (adapter != null) {
            adapter.middleDrawableSelectRes = resId;
        }
    }

    /**
     * Attr: middleDrawableNormalResId 中间默认背景
     *
     * @param  resId  int
     */
    public void setMiddleDrawableNormaResl(int resId) {
        if (adapter != null) {
            adapter.middleDrawableNormalRes = resId;
        }
    }

    /**
     * Attr: rightDrawableSelectResId 右边选中背景
     *
     * @param  resId  int
     */
    public void setRightDrawableSelectRes(int resId) {
        if (adapter != null) {
            adapter.rightDrawableSelectRes = resId;
        }
    }

    /**
     * Attr: rightDrawableNormalResId 右边默认背景
     *
     * @param  resId  int
     */
    public void setRightDrawableNormalRes(int resId) {
        if (adapter != null) {
            adapter.rightDrawableNormalRes = resId;
        }
    }

    /**
     * Attr: itemColorSelectResId item选中颜色
     *
     * @param  resId  int
     */
    public void setItemColorSelectRes(int resId) {
        if (adapter != null) {
            adapter.itemColorSelectRes = resId;
        }
    }

    /**
     * Attr: itemColorNormalResId item默认颜色
     *
     * @param  resId  int
     */
    public void setItemColorNormalRes(int resId) {
        if (adapter != null) {
            adapter.itemColorNormalRes = resId;
        }
    }

    /**
     * Attr: textSize item默认字体大小
     *
     * @param  textSize  float
     */
    public void setTextSize(float textSize) {
        if (adapter != null) {
            adapter.textSize = textSize;
        }
    }

    public void setItemHeight(int height) {
    }

    public void setItemWidth(int height) {
    }

    public void setHeight(int height) {
    }

    /**
     * 设置点击事件
     *
     * @param listener OnSubTabItemClickListener
     */
    public void setOnSubTabItemClickListener(OnSubTabItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Subtab item点击监听
     */
    public interface OnSubTabItemClickListener {
        /**
         * 点击监听
         *
         * @param index 点击项
         * @param value 值
         */
        void onSubTabItemClick(int index, String value);
    }
}
