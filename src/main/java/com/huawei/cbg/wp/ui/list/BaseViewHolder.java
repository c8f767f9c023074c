/*
 * A RecyclerView view holder that makes itself the click and long-click handler of its item view.
 * It passes each event, with the holder and its adapter position, to listeners kept in public
 * fields. Listeners can be set through the setters or directly. With no listener, clicks do
 * nothing and long clicks report unhandled.
 */
package com.huawei.cbg.wp.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    protected BaseViewHolder(View itemView) {
        super(itemView);
        // Registering in the constructor gives every subclass event forwarding with no extra
        // setup.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void onClick(View view) {
        // Reading the field once means the null check and the call use the same reference.
        OnItemClickListener onItemClickListener = this.onItemClickListener;
        if (onItemClickListener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the item is gone from the
            // adapter.
            onItemClickListener.onItemClick(this, getAdapterPosition());
        }
    }

    public boolean onLongClick(View view) {
        OnItemLongClickListener onItemLongClickListener = this.onItemLongClickListener;
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(this, getAdapterPosition());
            // Returning true consumes the long press, so Android does not also fire onClick.
            return true;
        }
        // Returning false lets the view continue its normal long-press handling.
        return false;
    }

    /**
     * 设置点击监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置长按点击监听
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 定义点击监听(接口)，
     * 可以利用ViewHolder来获取它 内的item view
     */
    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder baseViewHolder, int position);
    }

    /**
     * 定义长按点击监听(接口)，
     * 可以利用ViewHolder来获取它 内的item view
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(BaseViewHolder baseViewHolder, int position);
    }
}
