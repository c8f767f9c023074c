package com.huawei.atomicwidget.bottompopupwindow;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of the bottom popup: its items, the selected row and the colour resource the
 * selected row is drawn in.
 */
public abstract class AbsBottomPopupAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    protected int defaultSelection = -1;
    protected int selectColor;

    public AbsBottomPopupAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectPosition(int position) {
        this.defaultSelection = position;
        notifyDataSetChanged();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }
}
