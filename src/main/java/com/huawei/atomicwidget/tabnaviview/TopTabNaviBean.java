/*
 * Holds a tab's title and the fragment shown for it; the tab layouts read these when building tab
 * views and pages.
 */
package com.huawei.atomicwidget.tabnaviview;

import androidx.fragment.app.Fragment;

/**
 * TopTabNaviBean
 *
 */
public class TopTabNaviBean {
    private String tabName;
    /**
     * The pager adapter's createFragment returns this instance as is.
     */
    private Fragment fragment;

    public TopTabNaviBean(String tabName, Fragment fragment) {
        this.tabName = tabName;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTabName() {
        return tabName;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
