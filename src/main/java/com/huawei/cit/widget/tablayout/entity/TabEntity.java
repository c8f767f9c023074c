/*
 * Implements the tab contract with three public, non-final fields that the getters return as they
 * stand, so a change to a field shows on the next read. The one-argument constructor passes 0 for
 * both icons, the tab contract's value for no icon.
 */
package com.huawei.cit.widget.tablayout.entity;

import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;

/**
 * A plain tab: a title with an unselected and a selected icon.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int unSelectedIcon;
    public int selectedIcon;

    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
