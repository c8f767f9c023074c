/*
 * Abstract base with no state, extended by ExpandableGroup.
 */
package com.huawei.cbg.phoenix.cit.widget;

public abstract class BaseGroup {

    public BaseGroup() {
    }
}
