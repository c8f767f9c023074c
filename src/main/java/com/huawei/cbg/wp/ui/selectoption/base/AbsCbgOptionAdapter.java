/*
 * Base RecyclerView adapter for a single-choice list: it holds the options, the currently selected
 * option and a click listener. Each bound row shows its name and is marked when its value equals
 * the selected option's value. Subclasses supply onCreateViewHolder with holders extending
 * AbsOptionViewHolder. A click does not change selected; it only hands the clicked option to
 * selectListener.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;

import java.util.List;

/**
 * 单选择列表适配器
 */
public abstract class AbsCbgOptionAdapter extends RecyclerView.Adapter {
    // 列表
    public List<ICbgOptionBean> dataList;

    // 选择
    public ICbgOptionBean selected;

    // 监听
    public OnSelectListener selectListener;

    /**
     * 构造方法
     *
     * @param options  列表
     * @param selected 选择
     */
    public AbsCbgOptionAdapter(List<ICbgOptionBean> options, ICbgOptionBean selected) {
        this.dataList = options;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 点击监听
     */
    public interface OnSelectListener {
        /**
         * 点击监听
         *
         * @param item 点击项
         */
        void onSelectOption(ICbgOptionBean item);
    }

    /**
     * 设置点击监听
     *
     * @param listener 监听
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders from onCreateViewHolder must extend AbsOptionViewHolder or this cast throws
        // ClassCastException.
        AbsOptionViewHolder targetHolder = (AbsOptionViewHolder) holder;
        ICbgOptionBean option = dataList.get(position);
        targetHolder.nameView.setText(option.getShowName());
        // Matching is by getValue and equals, so a different bean instance with an equal value is
        // still marked selected.
        if (selected != null && selected.getValue().equals(option.getValue())) {
            targetHolder.selectedIcon.setVisibility(View.VISIBLE);
            targetHolder.itemView.setBackgroundColor(
                targetHolder.itemView.getResources().getColor(R.color.cbg_selected_bg)
            );
        } else {
            // Both branches reset icon and background because recycled rows keep the look of their
            // previous item; INVISIBLE keeps the icon's space so row layouts stay the same size.
            targetHolder.selectedIcon.setVisibility(View.INVISIBLE);
            targetHolder.itemView.setBackgroundColor(
                targetHolder.itemView.getResources().getColor(R.color.white)
            );
        }
        // Each bind replaces the click listener, so a recycled row always reports the option it
        // currently shows.
        targetHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelectOption(option);
                }
            }
        });
    }

    /**
     * ListViewHolder
     */
    public abstract static class AbsOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View selectedIcon;

        public AbsOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_show_name);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }
}
