package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;

/**
 * A top-level interface whose name holds $; it is paired with
 * IProjectListContract$IProjectListView.
 */
public interface IProjectListContract$IProjectListPresenter extends IPresenterContract {

    /**
     * 数据初始化
     *
     * @param mExpansionInfo ExpansionInfo
     */
    void intDataList(ExpansionInfo mExpansionInfo);

    /**
     * 导出excel数据
     *
     * @param mExpansionInfo ExpansionInfo
     */
    void exportExcel(ExpansionInfo mExpansionInfo);

    /**
     * Returns the ExpansionInfo that matches pjc; callers use it before calcProductBudget or an
     * export.
     */
    ExpansionInfo getExpansionInfo(String pjc);

    void calcProductBudget(ExpansionInfo mExpansionInfo);

    void exportList(RecyclerView recyclerView, ExpansionInfo mExpansionInfo);
}
