/*
 * Pairs a header with a list of child items and an expanded flag for grouped lists. The flag
 * starts false and toggleExpanded flips it.
 */
package com.huawei.cbg.phoenix.cit.widget;

import java.util.List;

public class ExpandableGroup<T, S> extends BaseGroup {

    private List<S> items;

    private T header;

    private boolean expanded;

    public List<S> getItems() {
        return items;
    }

    public T getHeader() {
        return header;
    }

    /**
     * A null list counts as having no items.
     */
    public boolean hasItems() {
        return getItems() != null && !getItems().isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }
}
