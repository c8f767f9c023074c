/*
 * Adds selected and unselected icon resource ids and a badge count to a tab bean;
 * BaseTabNaviLayout swaps the icons on selection and BottomTabNaviLayout draws the count.
 */
package com.huawei.atomicwidget.tabnaviview;

import androidx.fragment.app.Fragment;

/**
 * BottomTabNaviBean
 *
 */
public class BottomTabNaviBean extends TopTabNaviBean {
    private int tabSelectIcon;
    private int tabUnSelectIcon;
    /**
     * Defaults to 0, which hides the badge; a changed value reaches the screen only through
     * upLoadView.
     */
    private int cornerMark;

    public BottomTabNaviBean(String tabName, Fragment fragment, int tabSelectIcon, int tabUnSelectIcon) {
        super(tabName, fragment);
        this.tabSelectIcon = tabSelectIcon;
        this.tabUnSelectIcon = tabUnSelectIcon;
    }

    public int getCornerMark() {
        return cornerMark;
    }

    public int getTabSelectIcon() {
        return tabSelectIcon;
    }

    public int getTabUnSelectIcon() {
        return tabUnSelectIcon;
    }

    /**
     * 设置角标数目
     * 0:不显示
     * 0~99:精确值
     * >=100:省略号
     */
    public void setCornerMark(int cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setTabSelectIcon(int tabSelectIcon) {
        this.tabSelectIcon = tabSelectIcon;
    }

    public void setTabUnSelectIcon(int tabUnSelectIcon) {
        this.tabUnSelectIcon = tabUnSelectIcon;
    }
}
