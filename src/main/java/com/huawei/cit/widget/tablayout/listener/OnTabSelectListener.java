package com.huawei.cit.widget.tablayout.listener;

/**
 * Told when the user taps a tab: another tab is selected, or the current one again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
