/*
 * Lists ExpansionInfo entries with a single holder kind, PlannedHolder. Each holder gets the click
 * listener when it is created, and the whole list plus a position when it is bound.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.PlaHodlerClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.PlannedHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpansionAdapter extends RecyclerView.Adapter<PlannedHolder> {

    public final BaseFuncActivity activity;

    /**
     * Null when the one-argument constructor is used; every holder is created with this value, so
     * in that case each PlannedHolder receives null.
     */
    public final PlaHodlerClickListener listener;

    /**
     * Starts empty. setExpansionInfos replaces the list without notifying, so callers must refresh
     * the adapter afterwards, and getExpansionInfos returns this same list.
     */
    public List<ExpansionInfo> expansionInfos = new ArrayList<>();

    public ExpansionAdapter(BaseFuncActivity activity, PlaHodlerClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public ExpansionAdapter(BaseFuncActivity activity) {
        this.activity = activity;
        this.listener = null;
    }

    @NonNull
    @Override
    public PlannedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlannedHolder(activity, parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PlannedHolder holder, int position) {
        holder.bindView(expansionInfos, position);
    }

    @Override
    public int getItemCount() {
        return expansionInfos.size();
    }

    public List<ExpansionInfo> getExpansionInfos() {
        return expansionInfos;
    }

    public void setExpansionInfos(List<ExpansionInfo> expansionInfos) {
        this.expansionInfos = expansionInfos;
    }
}
