/*
 * Keeps the activity's tabs in step with the selection. Choosing a tab closes an open file type
 * menu, hands the position and the current tab group's fragment list to
 * PhxFileActivity.onTabChanged, and makes the tab bold. Leaving a tab makes it plain again.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFileActivity;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
	public final PhxFileActivity activity;

	public TabSelectListener(PhxFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		if (activity.binding.fileTypeMenu.getVisibility() == View.VISIBLE) {
			activity.hideTabMenu();
		}
		PhxFileActivity.onTabChanged(activity,
		                                     tab.getPosition(),
											 1 == activity.currentTab ? activity.fileTabFragments : activity.appTabFragments);
		activity.setTabBold(tab.getPosition(), true);
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
		activity.setTabBold(tab.getPosition(), false);
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}
}
