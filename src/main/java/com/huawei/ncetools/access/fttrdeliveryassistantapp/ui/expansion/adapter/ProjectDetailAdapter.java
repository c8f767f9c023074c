/*
 * Renders a project detail list in which each ProjectListViewBean names one of eight row kinds by
 * a code from 1 to 8. Each kind maps to a holder with its own layout. Binding passes the row, the
 * shared ExpansionInfo and the position. The list may be null, and then the adapter reports no
 * rows. The setters replace state without notifying, so callers must refresh the adapter
 * afterwards.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.AbsProjectListHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListIndustrialAreaHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductDetailHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductImgTitleHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductImgTopologyHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductNameHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductSplitHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductUserInfoHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListSepTitleHolder;

import java.util.List;

public class ProjectDetailAdapter extends RecyclerView.Adapter<AbsProjectListHolder> {

    /**
     * Row kind codes 1 to 8; each bean's getViewType should return one of these, and
     * onCreateViewHolder pairs each code with a holder class and a layout.
     */
    public static final int VIEW_INDUSTRIAL_AREA = 1;

    public static final int VIEW_SEP_TITLE = 2;

    public static final int VIEW_PRODUC_TTITLE = 3;

    public static final int VIEW_PRODUCT_DETAIL = 4;

    public static final int VIEW_IMG_TITLE = 5;

    public static final int VIEW_IMG_TOPOLOGY = 6;

    public static final int VIEW_USER_INFO = 7;

    public static final int VIEW_SPLIT_LINE = 8;

    public final Context context;
    /**
     * May be null; getItemCount then returns 0, so RecyclerView asks for no view type and makes no
     * bind call.
     */
    public List<ProjectListViewBean> dataList;
    /**
     * Passed to every holder on bind, whatever its row kind; setExpansionInfo replaces it for
     * later binds.
     */
    public ExpansionInfo expansionInfo;

    public boolean successStory;


    /**
     * Keeps the given list itself, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public ProjectDetailAdapter(Context context, ExpansionInfo expansionInfo, List<ProjectListViewBean> dataList) {
        this.context = context;
        this.expansionInfo = expansionInfo;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AbsProjectListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsProjectListHolder holder = null;
        switch (viewType){
            case VIEW_INDUSTRIAL_AREA:
                holder = new ListIndustrialAreaHolder(context, parent, R.layout.item_project_list_area);
                break;
            case VIEW_SEP_TITLE:
                holder = new ListSepTitleHolder(context,parent,R.layout.item_project_list_sep_title);
                break;
            case VIEW_PRODUC_TTITLE:
                holder = new ListProductNameHolder(context,parent,R.layout.item_project_list_level2_title);
                break;
            case VIEW_PRODUCT_DETAIL:
                holder = new ListProductDetailHolder(context,parent,R.layout.item_project_list_product_details);
                break;
            case VIEW_IMG_TITLE:
                holder = new ListProductImgTitleHolder(context,parent,R.layout.item_project_list_img_title);
                break;
            case VIEW_IMG_TOPOLOGY:
                holder = new ListProductImgTopologyHolder(context,parent,R.layout.item_project_list_img_topology);
                break;
            case VIEW_USER_INFO:
                holder = new ListProductUserInfoHolder(context,parent,R.layout.item_project_list_user_info);
                break;
            case VIEW_SPLIT_LINE:
                holder = new ListProductSplitHolder(context,parent, R.layout.list_product_split_view);
                break;
            default:
                // An unknown code is logged as an error and falls back to the ListSepTitleHolder
                // layout, so the list keeps rendering rather than failing.
                SysLogger.get().error(" unsupport view type,please check viewType!");
                holder = new ListSepTitleHolder(context,parent,R.layout.item_project_list_sep_title);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsProjectListHolder holder, int position) {
        ProjectListViewBean projectListViewBean = dataList.get(position);
        holder.bindView(projectListViewBean, expansionInfo, position);
    }

    @Override
    public int getItemCount() {
        int size = dataList == null
            ? 0
            : dataList.size();
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check matches getItemCount; with a null list the count is 0, so RecyclerView
        // never reaches this method through a position.
        return dataList == null
            ? 0
            : dataList.get(position).getViewType();
    }

    public void setExpansionInfo(ExpansionInfo expansionInfo) {
        this.expansionInfo = expansionInfo;
    }

    public List<ProjectListViewBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProjectListViewBean> dataList) {
        this.dataList = dataList;
    }

    public boolean isSuccessStory() {
        return successStory;
    }

    public void setSuccessStory(boolean successStory) {
        this.successStory = successStory;
    }
}
