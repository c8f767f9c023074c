package com.huawei.cit.widget.vlayout;

import java.util.List;

/**
 * 助手帮助选择器
 */
public abstract class LayoutHelperFinder implements Iterable<LayoutHelper> {

    /**
     * 获取位置的布局帮助
     *
     * @param position 位置
     * @return 帮助
     */
    public abstract LayoutHelper getLayoutHelper(int position);

    /**
     * 获取布局帮助
     *
     * @return 布局帮助
     */
    public abstract List<LayoutHelper> getLayoutHelpers();

    /**
     * 重新设置布局
     *
     * @param layouts 布局帮助
     */
    public abstract void setLayouts(List<LayoutHelper> layouts);

    /**
     * A second traversal alongside the iterator() required by Iterable. Subclasses define both
     * orders.
     */
    public abstract Iterable<LayoutHelper> reverse();
}
