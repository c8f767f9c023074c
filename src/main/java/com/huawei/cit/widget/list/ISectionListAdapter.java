/*
 * Describes a sectioned adapter: each section has its own header view type, item count and display
 * mode, and items are addressed by section plus position within it.
 */
package com.huawei.cit.widget.list;

import android.view.View;

public interface ISectionListAdapter {
	int getSectionCount();
	int getSecionViewType(int section);
	int getItemViewType(int section, int position);
	int getItemCount(int section);
	
	IListView.DisplayMode getSectionDisplayMode(int section);
	View createSectionView(int section);
	View createItemView(int section, int position); 
	
	void bindSectionView(int section, CITViewHolder holder);
	void bindItemView(int section, int position, CITViewHolder holder);
}
