/*
 * Base fragment for a multi-select list of SelectableItem wrappers: subclasses build the
 * MultiSelectAdapter, and this class registers itself as that adapter's selection listener. It
 * also offers scans over items for any or all selected entries. preItemSelectChange returns true
 * for every call, and the other hooks are empty.
 */
package com.huawei.cbg.wp.ui.simplemultiselect;

import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseListFragment;
import com.huawei.cbg.wp.ui.multiselect.MultiSelectAdapter;
import com.huawei.cbg.wp.ui.multiselect.OnItemSelectChangeListener;
import com.huawei.cbg.wp.ui.multiselect.SelectableItem;

/**
 * 多选列表页面
 *
 * @param <T> 泛型
 */
public abstract class WpSimpleMultiSelectListFragment<T> extends BaseListFragment<SelectableItem<T>>
    implements OnItemSelectChangeListener<T> {

    public boolean selectable = true;

    /**
     * 是否有选中项
     *
     * @return true：有，false：没有
     */
    public boolean hasSelection() {
        // An empty list returns false.
        for (int i = 0, length = items.size(); i < length; i++) {
            if (items.get(i).selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否都选中了
     *
     * @return true：都选中了，false：没有全部选中
     */
    public boolean allSelected() {
        // An empty list returns true, since no entry is unselected.
        for (int i = 0, length = items.size(); i < length; i++) {
            if (!items.get(i).selected) {
                return false;
            }
        }
        return true;
    }

    public void onAllSelectChange(boolean selected) {
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Routing through prepareAdapter attaches this fragment as the selection listener to every
        // adapter a subclass creates.
        return prepareAdapter();
    }

    /**
     * 创建多选列表
     *
     * @return MultiSelectAdapter
     */
    public MultiSelectAdapter prepareAdapter() {
        MultiSelectAdapter<T> adapter = createMultiSelectAdapter();
        adapter.setOnItemSelectChangeListener(this);
        return adapter;
    }

    @Override
    public boolean preItemSelectChange(T t, boolean isSelected) {
        return true;
    }

    @Override
    public void onItemSelectChange(T t, boolean isSelected) {
    }

    public abstract MultiSelectAdapter<T> createMultiSelectAdapter();
}
