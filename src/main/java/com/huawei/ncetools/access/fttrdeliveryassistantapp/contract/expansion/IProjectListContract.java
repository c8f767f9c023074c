package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * Contract for the project list: the presenter loads, budgets and exports a project, and the view
 * shows it.
 */
public interface IProjectListContract {
    interface IProjectListPresenter extends IPresenterContract {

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

    interface IProjectListView extends IViewContract {

        /**
         * 刷新页面
         *
         * @param mExpansionInfo ExpansionInfo
         */
        void updateView(ExpansionInfo mExpansionInfo);

        /**
         * Receives the full item list each time the adapter is built.
         */
        void initAdapter(List<ProjectListViewBean> mDataList);

        /**
         * Receives the path and name of a written file to add to the album.
         */
        public void pushAlbum(String filePath, String fileName);

    }
}
