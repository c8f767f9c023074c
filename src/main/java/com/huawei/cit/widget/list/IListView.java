/*
 * Lets a list view switch its layout among a vertical list, a vertical grid and sectioned display.
 */
package com.huawei.cit.widget.list;

public interface IListView {
	
	public static enum DisplayMode {
		VerticalList,
		VerticalGrid,
		Section;
	}

	void setDisplayMode(DisplayMode mode);
}
