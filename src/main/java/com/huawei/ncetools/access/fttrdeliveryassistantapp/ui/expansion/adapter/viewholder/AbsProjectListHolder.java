/*
 * Base for project list item holders: it inflates a layout as the item view and keeps the context
 * and two flags that callers can set and read. Subclasses implement the abstract bind, which takes
 * the bean, its ExpansionInfo and the position.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;

/**
 * AbsProjectListHolder
 *
 */
public abstract class AbsProjectListHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    /**
     * Public and also reachable through a getter and setter, so it can be changed either way;
     * nothing in this class reads it.
     */
    public boolean successStory;

    public boolean createImage;

    /**
     * Inflates the given layout as the item view.
     *
     * @param mContext mContext
     * @param parent   parent
     * @param layoutId layoutId
     */
    public AbsProjectListHolder(Context mContext, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to the RecyclerView.
        super(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        this.mContext = mContext;
    }

    public boolean isSuccessStory() {
        return successStory;
    }

    public void setSuccessStory(boolean successStory) {
        this.successStory = successStory;
    }

    public boolean isCreateImage() {
        return createImage;
    }

    public void setCreateImage(boolean createImage) {
        this.createImage = createImage;
    }

    /**
     * Bind View
     *
     * @param bean           bean
     * @param expansionInfos expansionInfos
     * @param pos            pos
     */
    public abstract void bindView(ProjectListViewBean bean, ExpansionInfo expansionInfos, int pos);
}
