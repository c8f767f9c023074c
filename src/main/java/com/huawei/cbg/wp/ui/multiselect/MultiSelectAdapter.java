/*
 * Abstract list adapter that holds a select-mode flag and a listener for item selection changes.
 * Switching select mode on or off rebinds every row so the bound views can show the new mode.
 */
package com.huawei.cbg.wp.ui.multiselect;

import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;

/**
 * Multi select adapter
 */
public abstract class MultiSelectAdapter<T> extends BaseListAdapter {
    /**
     * This is stored here for subclasses to use. No code in this class calls it.
     */
    public OnItemSelectChangeListener<T> selectChangeListener;

    public boolean selectMode;

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public int getItemCount() {
        // Not implemented here; concrete adapters override it
        throw null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Not implemented here; concrete adapters override it
        throw null;
    }

    public void setOnItemSelectChangeListener(OnItemSelectChangeListener<T> selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // The full rebind lets each visible row redraw for the new mode.
        notifyDataSetChanged();
    }
}
