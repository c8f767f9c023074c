package com.huawei.cbg.wp.ui.tabbar;

import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;

/**
 * A tab that can also show an expand icon and remember whether its pop-up is showing.
 */
public interface WpCustomTabEntity extends CustomTabEntity {
    int getTabExpandIcon();

    boolean isShowing();

    void setIsShowing(boolean isShowing);
}
