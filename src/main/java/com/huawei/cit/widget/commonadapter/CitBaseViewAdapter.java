/*
 * Adapts a list of items to a RecyclerView. Subclasses supply holders through getHolder, and each
 * bind passes the item at that position to the holder's bindData. The list given to setDataToList
 * is the one that is counted and bound.
 */
package com.huawei.cit.widget.commonadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装RecyclerView适配器
 *
 */
public abstract class CitBaseViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 本列表的数据
     */
    private List<T> dataList = new ArrayList<>();

    /**
     * 构造函数
     */
    public CitBaseViewAdapter() {
        super();
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list reference is held now. setDataToList only swaps that
        // reference and makes no notify call of its own.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not CitBaseViewHolder are left unbound. Holders returned by getHolder
        // always pass this check unless getHolder returns null.
        if (holder instanceof CitBaseViewHolder) {
            ((CitBaseViewHolder) holder).bindData(dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    /**
     * 抽象方法 动态获取Holder
     * 
     * @return CitBaseViewHolder<T>
     * @param parent ViewGroup
     * @param viewType int
     */
    public abstract CitBaseViewHolder<T> getHolder(ViewGroup parent, int viewType);

    /**
     * 更新数据
     * 
     * @param dataList List<T>
     */
    public void setDataToList(List<T> dataList) {
        if (dataList == null) {
            return;
        }
        // The caller's list is kept as given rather than copied, so later edits to it change what
        // is counted and bound.
        this.dataList = dataList;
    }
}
