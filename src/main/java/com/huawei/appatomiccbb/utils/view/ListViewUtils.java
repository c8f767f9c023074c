/*
 * Sets a ListView's height to the sum of all its rows and dividers by building and measuring every
 * adapter view, then writing the total into the list's layout params.
 */
package com.huawei.appatomiccbb.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * listview自适应高度
 */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /**
     * listview自适应高度
     *
     * @param listView 列表
     */
    public static void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        // Without an adapter the height is left untouched.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            View listItem = adapter.getView(index, null, listView);
            // UNSPECIFIED specs let each row report its natural height, free of the list's current
            // bounds.
            listItem.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one; e.g. three rows of 100 px with a
        // 2 px divider give 304.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
