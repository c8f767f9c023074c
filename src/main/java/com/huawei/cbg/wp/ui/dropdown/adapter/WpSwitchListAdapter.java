/*
 * A RecyclerView adapter that shows a list of option items as plain TextViews built in code and
 * keeps at most one of them marked selected through the shared selectedView field. Items arrive
 * through setDataList. Each bind stores the item as the view's tag and marks the view selected
 * when the item reports itself selected. A click hands the tagged item to the listener, then moves
 * the selected mark from the previous selectedView to the clicked view.
 */
package com.huawei.cbg.wp.ui.dropdown.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.dropdown.callback.IWpSwitchPopListListener;
import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;
import com.huawei.cit.WpResourceUtil;

import java.util.ArrayList;

public class WpSwitchListAdapter extends RecyclerView.Adapter<WpSwitchListAdapter.ListViewHolder> {
    /**
     * Stays null until setDataList receives a non-null list; until then getItemCount reports 0 and
     * no rows bind.
     */
    public ArrayList<WpDropdownSwitchListData> dataList;
    public IWpSwitchPopListListener            listItemListener;
    /**
     * The row currently marked selected, written both by setTextData at bind time and by the click
     * handler, so the old row can be cleared before the new one is marked.
     */
    public TextView                            selectedView;
    public Context                             context;

    public WpSwitchListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The layout params ask for a cbg_dp_40 row while setHeight asks for cbg_dp_36 on the text
     * view itself.
     */
    private TextView crateTextView(Context context) {
        int height =
            (int) WpResourceUtil.getDimension(context, "cbg_dp_40"); // item 高度
        ConstraintLayout.LayoutParams params =
            new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(
            (int) WpResourceUtil.getDimension(context, "cbg_dp_36"));
        // COMPLEX_UNIT_PX applies the resolved dimension as raw pixels, so it is not scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            WpResourceUtil.getDimension(context, "cbg_subtitle"));
        // A color state list lets the text color vary with view state, such as the selected flag
        // toggled on click.
        textView.setTextColor(context.getResources()
            .getColorStateList(WpResourceUtil.getDrableId(context, "pop_date_select")));
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing at all, not even a change of
                // selection.
                if (listItemListener != null) {
                    // The tag is the item stored by setTextData, and the listener sees it before
                    // the selection moves.
                    listItemListener.onSwitchPopListListener((WpDropdownSwitchListData) v.getTag());
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    v.setSelected(true);
                    selectedView = (TextView) v;
                }
            }
        });
        return textView;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        if (dataList != null && dataList.size() > 0) {
            WpDropdownSwitchListData data = dataList.get(position);
            holder.setTextData(data);
        }
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built with the adapter's constructor context rather than the parent's context.
        return new ListViewHolder(crateTextView(context));
    }

    public void setDataList(ArrayList<WpDropdownSwitchListData> dataList) {
        // A null list is ignored, so the earlier list is kept; nothing is notified here, so
        // callers must refresh the adapter themselves.
        if (dataList == null) {
            return;
        }
        this.dataList = dataList;
    }

    public void setListItemListener(IWpSwitchPopListListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView itemView;

        public ListViewHolder(TextView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void setTextData(WpDropdownSwitchListData data) {
            itemView.setTag(data);
            itemView.setText(data.getName());
            TextView view = itemView;
            // An unselected item resets the flag to false, so a recycled view does not keep an
            // earlier row's highlight.
            boolean isSelected = false;
            if (data.isSelected()) {
                selectedView = itemView;
                view = selectedView;
                isSelected = true;
            }
            view.setSelected(isSelected);
        }
    }
}
