/*
 * RecyclerView adapter base where subclasses only build holders in createItemViewHolder;
 * onCreateViewHolder then hands each new holder the click and long-click listeners currently
 * stored on the adapter.
 */
package com.huawei.cbg.wp.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public BaseViewHolder.OnItemClickListener onItemClickListener;

    public BaseViewHolder.OnItemLongClickListener onItemLongClickListener;

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(BaseViewHolder.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders receive the listeners held at the moment they are created; setting a listener
        // afterwards does not pass it to holders already made.
        BaseViewHolder holder = createItemViewHolder(parent, viewType);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        return holder;
    }
}
