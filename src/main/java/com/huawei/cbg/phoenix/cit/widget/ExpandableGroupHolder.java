/*
 * Holds one ExpandableGroup, declared with a raw type, and exposes it through getGroup.
 */
package com.huawei.cbg.phoenix.cit.widget;

public class ExpandableGroupHolder<T, S> {

    private ExpandableGroup group;

    public ExpandableGroupHolder() {
    }

    public ExpandableGroup getGroup() {
        return group;
    }
}
