/*
 * Supplies the photo picker's folder list to a list widget, showing each ImageFolder as its alias
 * followed by its count. getCount and getView read whatever list the adapter holds at that moment,
 * so a list passed to setDataList, or one changed through getDataList, is what they use.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoNameAdapter
 */
public class PhotoNameAdapter extends BaseAdapter {
    private List<ImageFolder> folders = new ArrayList<>();

    @Override
    public int getCount() {
        return folders.size();
    }

    public List<ImageFolder> getDataList() {
        return folders;
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Recycled rows keep their ViewHolder as a tag, so findViewById runs only once for each
        // inflated row.
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item, null, false);
            holder.nameText = view.findViewById(R.id.spinner_itme_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ImageFolder imageFolder = folders.get(position);
        // For example, a folder aliased "Camera" with count 12 shows as "Camera 12".
        holder.nameText.setText(imageFolder.getAliasName() + " " + imageFolder.getCount());
        return view;
    }

    public void setDataList(List<ImageFolder> data) {
        this.folders = data;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder {
        TextView nameText;
    }
}
