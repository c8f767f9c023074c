package com.huawei.cit.widget.tablayout.listener;

/**
 * One tab of {@link com.huawei.cit.widget.tablayout.CITBottomTabBar}: its title and icons (0 for
 * none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
