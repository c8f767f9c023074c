/*
 * Base row holder that inflates its layout and wires click, long-click and touch on the whole row
 * to one optional listener. It leaves view lookup and data binding to subclasses through initView
 * and bindData. Positions passed to the listener come from getAdapterPosition when the event
 * happens, not from when the row was bound.
 */
package com.huawei.cit.widget.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 封装ViewHolder
 *
 */

public abstract class CitBaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {

    /**
     * 适配器回调接口
     */
    private CitBaseAdapterListener myAdapterListener;

    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param parent 父视图
     * @param layoutId 布局文件id
     * @param myAdapterListener 适配器回调接口
     */
    public CitBaseViewHolder(Context context, ViewGroup parent, int layoutId,
        CitBaseAdapterListener myAdapterListener) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while parent
        // still supplies the layout params.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // 保存适配器回调
        this.myAdapterListener = myAdapterListener;

        // 给ItemView设置点击事件
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The listener is stored before these handlers are attached, and initView is called last
        // so it sees the inflated row. Because it runs inside this super constructor, before any
        // subclass constructor body, subclass fields are still unset at that point.
        itemView.setOnTouchListener(this);

        // 初始化控件
        initView(itemView);
    }

    /**
     * 从外面获得Context
     * 
     * @return Context
     */
    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 绑定数据
     * 
     * @param bean 抽象方法 数据bean
     */
    public abstract void bindData(T bean);

    /**
     * 初始化视图
     * 
     * @param itemView 子项View
     */
    public abstract void initView(View itemView);

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the events are then simply dropped.
        if (null != myAdapterListener) {
            // 回调点击事件
            myAdapterListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != myAdapterListener) {
            // 回调长按事件
            myAdapterListener.onItemLongClick(getAdapterPosition());
        }
        // Returning true consumes the long press, so no click is reported after it.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (null != myAdapterListener) {
            // 回调
            myAdapterListener.onItemTouchEvent(view, motionEvent);
        }
        // Returning false leaves the event unconsumed, so the touch callback only observes it
        // while click and long-click detection still run.
        return false;
    }

    /**
     * 适配器回调接口
     * 
     */
    public interface CitBaseAdapterListener {
        /**
         * 抽象方法单击回调
         * 
         * @param position 子项位置
         */
        void onItemClick(int position);

        /**
         * 抽象方法长按回调
         * 
         * @param position 子项位置
         */
        void onItemLongClick(int position);

        /**
         * 触摸回调
         *
         * @param view 子项View
         * @param motionEvent 触摸事件
         */
        void onItemTouchEvent(View view, MotionEvent motionEvent);
    }
}
