package com.huawei.cbg.wp.ui.multiselect;

/**
 * Told before and after a row of a multi-select list changes its selection.
 *
 * @param <T> the rows' data type
 */
public interface OnItemSelectChangeListener<T> {
    /**
     * @return false to keep the row as it is
     */
    boolean preItemSelectChange(T item, boolean isSelected);

    void onItemSelectChange(T item, boolean isSelected);
}
