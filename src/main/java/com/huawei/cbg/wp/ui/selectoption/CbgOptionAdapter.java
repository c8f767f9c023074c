/*
 * Concrete single-choice adapter that only supplies row holders inflated from
 * cbg_layout_option_item; binding, selection marking and click reporting all come from
 * AbsCbgOptionAdapter.
 */
package com.huawei.cbg.wp.ui.selectoption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgOptionAdapter;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionBean;

import java.util.List;

/**
 * 单选择列表适配器
 */
public class CbgOptionAdapter extends AbsCbgOptionAdapter {
    /**
     * 构造方法
     *
     * @param dataList 列表
     * @param selected 选择
     */
    public CbgOptionAdapter(List<ICbgOptionBean> dataList, ICbgOptionBean selected) {
        super(dataList, selected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder.
        return createOptionViewHolder(parent);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent ViewGroup
     * @return AbsOptionViewHolder
     */
    public AbsOptionViewHolder createOptionViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params while letting
        // RecyclerView attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.cbg_layout_option_item,
            parent,
            false
        );
        return new OptionViewHolder(view);
    }

    /**
     * ListViewHolder
     */
    public static class OptionViewHolder extends AbsCbgOptionAdapter.AbsOptionViewHolder {
        /**
         * Adds nothing to the base holder, whose constructor looks up tv_show_name and
         * iv_selected, so the row layout must contain both ids.
         */
        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
