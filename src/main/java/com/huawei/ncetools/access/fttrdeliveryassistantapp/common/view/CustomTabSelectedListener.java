/*
 * Gives any TabLayout listener default behaviour that swaps a tab's custom title text between the
 * selected and default styles, and only logs when a tab is reselected.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * Custom tab selected listener
 *
 */
public interface CustomTabSelectedListener extends TabLayout.OnTabSelectedListener {
    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        // Assumes each tab was given a custom view holding a TextView with id table_tv; otherwise
        // these lookups throw NullPointerException.
        View tabRoot = tab.getCustomView();
        TextView text = tabRoot.findViewById(R.id.table_tv);
        text.setTextAppearance(R.style.tabLayout_textStyle);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        View tabRoot = tab.getCustomView();
        TextView text = tabRoot.findViewById(R.id.table_tv);
        text.setTextAppearance(R.style.tabLayout_textStyle_defult);
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        SysLogger.get().info("CustomTabSelectedListener onTabReselected");
    }
}
