/*
 * Renders each list row as a TextView inflated from pop_bottom_layout_item, reusing convertView
 * through a ViewHolder kept in the view tag. Text comes from PressLine.getText, from
 * HtmlLine.getHtmlText, or else from toString. The row at defaultSelection is coloured with the
 * selectColor resource when that value is positive, and every other row is black.
 */
package com.huawei.atomicwidget.bottompopupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.atomicwidget.R;

import java.util.List;

public class PopupAdapter<T> extends AbsBottomPopupAdapter<T> {

    public PopupAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        // 复用convertview中的数据
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.pop_bottom_layout_item, null);
            holder.textView = view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            view = convertView;
            // Recycled rows carry the ViewHolder that was stored in their tag when they were first
            // inflated.
            holder = (ViewHolder) view.getTag();
        }
        T t = mData.get(position);
        // 判断列表项类型：PressLine、HtmlLine，否则直接toString
        if (t instanceof PressLine) {
            holder.textView.setText(((PressLine) t).getText());
        } else if (t instanceof HtmlLine) {
            holder.textView.setText(((HtmlLine) t).getHtmlText(mContext));
        } else {
            holder.textView.setText(t.toString());
        }
        // The else branch resets recycled rows to black; without it, a row that once showed the
        // selection colour would keep that colour after scrolling. A selectColor of zero or less
        // leaves every row black.
        if (defaultSelection == position && selectColor > 0) {
            holder.textView.setTextColor(ContextCompat.getColor(mContext, selectColor));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        return view;
    }

    public static class ViewHolder {
        TextView textView;
    }

}
