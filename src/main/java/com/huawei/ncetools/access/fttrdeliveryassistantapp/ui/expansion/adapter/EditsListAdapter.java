/*
 * Feeds a RecyclerView with rows for editing an expansion, picking a holder for each row from that
 * row's view type. Rows live in priceConfBeans. Before each bind the adapter pushes the shared
 * expansion info into title holders and the list operator into device holders, then calls bindView
 * with the row and its position. The setters only swap references and do not refresh, so callers
 * must notify the adapter after changing its data.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListOperator;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.EditsDeviceHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.EditsTitleHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.EditsTypeHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.SplitHolder;

import java.util.ArrayList;
import java.util.List;

public class EditsListAdapter extends RecyclerView.Adapter<BaseHolder<?>>{

    /**
     * View type codes; types 3 and 4 are matched as bare numbers in onCreateViewHolder.
     */
    public static final int EDITS_TITLE_VIEW = 1;

    public static final int EDITS_SPLIT_VIEW = 5;

    public final BaseFuncActivity activity;

    /**
     * Starts empty, so getItemCount is 0 before any data arrives; getPriceConfBeans hands out this
     * same list, so changes made through it reach the adapter.
     */
    public List<ProjectListViewBean> priceConfBeans = new ArrayList<>();

    public ExpansionInfo expansionInfo;

    public IProjectListOperator projectListOperator;

    @NonNull
    @Override
    public BaseHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder<?> baseHolder;
        // Types 1, 3, 4 and 5 each get their own holder. Any other value, such as 2, falls back to
        // a split holder and is logged at info level, so an unknown row still renders instead of
        // failing.
        switch (viewType) {
            case EDITS_TITLE_VIEW:
                baseHolder =  new EditsTitleHolder(activity, parent);
                break;
            case 3:
                baseHolder = new EditsTypeHolder(activity, parent);
                break;
            case 4:
                baseHolder = new EditsDeviceHolder(activity, parent);
                break;
            case EDITS_SPLIT_VIEW:
                baseHolder = new SplitHolder<>(activity, parent);
                break;
            default:
                baseHolder = new SplitHolder<>(activity, parent);
                SysLogger.get().info("EditsListAdapter onCreateViewHolder switch default");
                break;
        }
        return baseHolder;
    }

    public EditsListAdapter(BaseFuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // 刷信息
        if (!EmptyUtils.isEmpty(expansionInfo)) {
            // Holders are reused across positions, so the injection repeats on every bind. An
            // empty info or operator is not pushed, and the holder keeps whatever value it held
            // before.
            if (holder instanceof EditsTitleHolder) {
                holder.setExpansionInfo(expansionInfo);
            }
        }
        if (!EmptyUtils.isEmpty(projectListOperator)) {
            if (holder instanceof EditsDeviceHolder) {
                holder.setIProjectListOperator(projectListOperator);
            }
        }
        // The raw holder type lets bindView take the row bean without a cast; the row at position
        // must exist, or get throws.
        holder.bindView(priceConfBeans.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row bean's own view type decides which holder onCreateViewHolder builds.
        ProjectListViewBean projectListViewBean = priceConfBeans.get(position);
        return projectListViewBean.getViewType();
    }

    @Override
    public int getItemCount() {
        return priceConfBeans.size();
    }

    public List<ProjectListViewBean> getPriceConfBeans() {
        return priceConfBeans;
    }

    public void setPriceConfBeans(List<ProjectListViewBean> priceConfBeans) {
        this.priceConfBeans = priceConfBeans;
    }

    public void setExpansionInfo(ExpansionInfo expansionInfo) {
        this.expansionInfo = expansionInfo;
    }

    public ExpansionInfo getExpansionInfo() {
        return expansionInfo;
    }

    public void setIProjectListOperator(IProjectListOperator projectListOperator) {
        this.projectListOperator = projectListOperator;
    }
}
