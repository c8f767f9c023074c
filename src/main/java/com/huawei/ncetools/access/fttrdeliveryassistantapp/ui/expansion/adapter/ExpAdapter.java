/*
 * Backs an expansion list whose rows are ExpItemBean entries, choosing among five holder kinds by
 * each item's view type. The OtherParBean given at construction is fixed and is handed to every
 * holder on each bind. Each bind also passes the whole item list and the position, so every holder
 * reads its own entry from the list. setItmeBeans swaps the list without refreshing, so callers
 * notify the adapter afterwards.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpBaseHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpConfigHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpDefaultHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpNumberDevHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpOtherHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ExpTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpAdapter extends RecyclerView.Adapter<ExpBaseHolder> {

    /**
     * Shared by all rows, and set again on each bind because holders are recycled between
     * positions.
     */
    public final OtherParBean otherParBean;

    public final BaseFuncActivity activity;

    /**
     * Starts empty, so the count is 0 until setItmeBeans runs; getItmeBeans returns this same
     * list, so changes made to it reach the adapter.
     */
    public List<ExpItemBean> expItemBeans = new ArrayList<>();

    public ExpAdapter(BaseFuncActivity activity, OtherParBean otherParBean) {
        this.activity = activity;
        this.otherParBean = otherParBean;
    }

    @NonNull
    @Override
    public ExpBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Four ExpConstants values map to their own holders; any other view type gets
        // ExpDefaultHolder, so an unlisted type still produces a row.
        return switch (viewType) {
            case ExpConstants.TITLE_VIEW -> new ExpTitleHolder(activity, parent);
            case ExpConstants.CONDFIG_VIEW -> new ExpConfigHolder(activity, parent);
            case ExpConstants.NUMBER_DEVICES_VIEW -> new ExpNumberDevHolder(activity, parent);
            case ExpConstants.OTHER_VIEW -> new ExpOtherHolder(activity, parent);
            default -> new ExpDefaultHolder(activity, parent);
        };
    }

    @Override
    public void onBindViewHolder(ExpBaseHolder holder, int position) {
        holder.setOtherParBean(otherParBean);
        holder.bindView(expItemBeans, position);
    }

    @Override
    public int getItemCount() {
        return expItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item at position must exist; its view type is the value onCreateViewHolder switches
        // on.
        ExpItemBean expItemBean = expItemBeans.get(position);
        return expItemBean.getViewType();
    }

    public List<ExpItemBean> getItmeBeans() {
        return expItemBeans;
    }

    public void setItmeBeans(List<ExpItemBean> itmeBeans) {
        this.expItemBeans = itmeBeans;
    }

    public OtherParBean getOtherParBean() {
        return otherParBean;
    }
}
