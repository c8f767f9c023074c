/*
 * Feeds an expandable list with visited pages grouped by day. Two parallel lists share one index:
 * parentList holds each group's day label, and list holds, at the same position, a map in which
 * that label keys the pages of the day. Group rows show the label in a stock one-line layout.
 * Child rows show the page name, or the URL when the name is empty, above the URL. historyClear
 * empties both lists, which are the caller's own, and redraws.
 */
package com.huawei.safebrowser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.huawei.safebrowser.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * History grouped by day: group i is day parentList[i], its children the pages of list[i].
 */
public class HistoryAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Must be at least as long as parentList, or looking up a group's children throws
     * IndexOutOfBoundsException.
     */
    private final List<Map<String, ArrayList<HistoryEntity>>> list;
    private final List<String> parentList;

    public HistoryAdapter(Context context, List<Map<String, ArrayList<HistoryEntity>>> list, List<String> parentList) {
        this.context = context;
        this.list = list;
        this.parentList = parentList;
    }

    /**
     * Empties the list after the history was deleted.
     */
    public void historyClear() {
        // The constructor stored the caller's lists, not copies, so the caller sees them emptied
        // as well.
        list.clear();
        parentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up list[i] under the key parentList[i]. A missing key gives a fresh empty list, so the
     * group shows no children. For example, parentList ["A"] with a map keyed only "B" gives group
     * 0 a child count of 0.
     */
    private List<HistoryEntity> children(int groupPosition) {
        List<HistoryEntity> children = list.get(groupPosition).get(parentList.get(groupPosition));
        return children == null ? new ArrayList<>() : children;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a row only until the
        // lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text is set again.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(parentList.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        // The child comes from the same lookup getChildrenCount used, so a childPosition below
        // that count is in range.
        HistoryEntity entity = children(groupPosition).get(childPosition);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(TextUtils.isEmpty(entity.getName()) ? entity.getUrl() : entity.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(entity.getUrl());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
