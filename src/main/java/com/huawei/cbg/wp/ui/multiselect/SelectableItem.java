package com.huawei.cbg.wp.ui.multiselect;

/**
 * One row of a multi-select list: the data and whether it is selected.
 *
 * @param <T> the data's type
 */
public class SelectableItem<T> {
    public T data;

    public boolean selected;

    public SelectableItem(T data) {
        this.data = data;
    }
}
