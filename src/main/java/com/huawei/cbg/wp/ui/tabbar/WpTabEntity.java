/*
 * Tab data built on the library TabEntity, adding an expand icon resource and a showing flag
 * exposed through WpCustomTabEntity.
 */
package com.huawei.cbg.wp.ui.tabbar;

import com.huawei.cit.widget.tablayout.entity.TabEntity;

public class WpTabEntity extends TabEntity implements WpCustomTabEntity {
    /**
     * Holds 0 unless it is set by the four-argument constructor or by setTabExpandIcon.
     */
    public int tabExpandIcon;

    /**
     * Starts false and changes only through setIsShowing.
     */
    public boolean isShowing = false;

    public WpTabEntity(String tabText) {
        super(tabText);
    }

    public WpTabEntity(String tabText, int unSelectIcon, int selectIcon) {
        super(tabText, unSelectIcon, selectIcon);
    }

    public WpTabEntity(String title, int tabIcon, int tabChoosedIcon, int tabExpandIcon) {
        super(title, tabIcon, tabChoosedIcon);
        this.tabExpandIcon = tabExpandIcon;
    }

    @Override
    public int getTabExpandIcon() {
        return tabExpandIcon;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void setTabExpandIcon(int tabExpandIcon) {
        this.tabExpandIcon = tabExpandIcon;
    }
}
