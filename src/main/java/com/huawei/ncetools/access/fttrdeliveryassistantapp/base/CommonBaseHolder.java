package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonBaseHolder
 *
 * @param <T> CommonBaseHolder
 */
public abstract class CommonBaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * This can be any Context with the first constructor. The layout constructor always passes a
     * BaseFuncActivity.
     */
    protected Context context;

    /**
     * CommonBaseHolder
     *
     * @param context context
     * @param convertView convertView
     */
    public CommonBaseHolder(Context context, @NonNull View convertView) {
        super(convertView);
        this.context = context;
    }

    /**
     * CommonBaseHolder
     *
     * @param context context
     * @param parent parent
     * @param layoutId layoutId
     */
    public CommonBaseHolder(
        BaseFuncActivity context,
        ViewGroup parent,
        @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * bindView
     *
     * @param bean bean
     * @param position position
     */
    public abstract void bindView(T bean, int position);
}
