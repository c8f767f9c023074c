/*
 * Backs a RecyclerView of ProjectListViewBean rows, choosing each row's holder from the bean's own
 * view type. The activity goes to each holder when it is created, and the listener goes to it on
 * each bind. The bean list is held by reference and read for every count, type and bind call, so
 * changing it without notifying the adapter leaves the list out of step.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.EditsTypeHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ReplaceDeviceHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.RaplaceDeviceListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.SplitHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ReplaceDviceAdapter
 *
 */
public class ReplaceDviceAdapter extends RecyclerView.Adapter<BaseHolder> {
    public static final int EDITS_TITLE_VIEW = 1;

    public static final int VIEW_PRODUCT_DETAIL = 2;

    public final BaseFuncActivity activity;

    public List<ProjectListViewBean> beans = new ArrayList<>();

    /**
     * Null until setRaplaceDeviceListener is called, and read only at bind time, so a listener set
     * later reaches only rows bound after that.
     */
    public RaplaceDeviceListener raplaceDeviceListener;

    public ReplaceDviceAdapter(BaseFuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return this.beans.get(position).getViewType();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Maps the bean's view type to a holder: 1 gives EditsTypeHolder, 2 gives
        // ReplaceDeviceHolder, and any other value gives a SplitHolder with a log entry instead of
        // a failure.
        switch (viewType) {
            case EDITS_TITLE_VIEW:
                holder = new EditsTypeHolder(activity, parent);
                break;
            case VIEW_PRODUCT_DETAIL:
                holder = new ReplaceDeviceHolder(activity, parent);
                break;
            default:
                holder = new SplitHolder(activity, parent);
                SysLogger.get().info("EditsListAdapter onCreateViewHolder switch default");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The listener is pushed on every bind, so a recycled holder always gets the current
        // listener, which may be null.
        if (holder instanceof ReplaceDeviceHolder) {
            ((ReplaceDeviceHolder) holder).setRaplaceDeviceListener(raplaceDeviceListener);
        }
        holder.bindView(this.beans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.beans.size();
    }

    public List<ProjectListViewBean> getPriceConfBeans() {
        return this.beans;
    }

    /**
     * Swaps the list reference without notifying the adapter, so the caller must call a notify
     * method for the new rows to show.
     */
    public void setPriceConfBeans(List<ProjectListViewBean> beans) {
        this.beans = beans;
    }

    public void setRaplaceDeviceListener(RaplaceDeviceListener raplaceDeviceListener) {
        this.raplaceDeviceListener = raplaceDeviceListener;
    }
}
