/*
 * Shows a list of strings in a ListView, one TextView row per item, inflated from
 * item_search_result and reused through a ViewHolder kept in the row's tag. The list is held by
 * reference, so changes the owner makes in place appear after notifyDataSetChanged; a null list
 * gives zero rows.
 */
package com.huawei.atomicwidget.searchbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

import java.util.List;

/**
 * 搜索结果ListView的Adapter
 */
public class SearchAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public SearchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        // A null list returns an empty string rather than throwing.
        return items == null ? "" : (String) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag, so only new rows are inflated
        // and looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_result, null);
            holder.text = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly instead of through getItem.
        String keyName = (String) items.get(position);
        holder.text.setText(keyName);
        return convertView;
    }

    /**
     * ViewHolder类
     */
    public static class ViewHolder {
        TextView text;
    }
}
