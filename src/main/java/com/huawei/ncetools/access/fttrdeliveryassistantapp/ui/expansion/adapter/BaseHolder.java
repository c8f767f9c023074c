/*
 * Base for the expansion list holders. It adds three collaborators to the common holder, and
 * adapters can inject them through setters before binding. Each field stays null until its setter
 * runs, so subclasses must cope with a missing value. EditsListAdapter, for one, injects only the
 * expansion info into title holders and only the operator into device holders.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.CommonBaseHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListOperator;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.ModifyPriceListener;

public abstract class BaseHolder<T> extends CommonBaseHolder<T> {
    protected ExpansionInfo expansionInfo;

    protected ModifyPriceListener modifyPriceListener;

    protected IProjectListOperator iProjectListOperator;

    public BaseHolder(BaseFuncActivity activity, ViewGroup parent, int layoutId) {
        super(activity, parent, layoutId);
    }

    public void setExpansionInfo(ExpansionInfo expansionInfo) {
        this.expansionInfo = expansionInfo;
    }

    public void setIProjectListOperator(IProjectListOperator iProjectListOperator) {
        this.iProjectListOperator = iProjectListOperator;
    }

    public void setModifyPriceListener(ModifyPriceListener modifyPriceListener) {
        this.modifyPriceListener = modifyPriceListener;
    }
}
