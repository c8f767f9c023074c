/*
 * Declares the contract for the page that edits a project's product list and budget. The presenter
 * loads rows by project id, computes a budget from an ExpansionInfo, changes device-linked data
 * without recalculating, and saves edits. The view receives the rows together with the budget, a
 * save confirmation, and a separate price-only refresh.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

public interface IEditsListContract {
    interface IEditsListPresenter extends IPresenterContract {

        /**
         * Takes the id of the project whose rows should be loaded; it returns nothing, so loaded
         * data can only reach the screen through the view's own methods.
         */
        void intDataList(String projectId);

        /**
         * 产品预算
         *
         * @param mExpansionInfo ExpansionInfo
         */
        void calcProductBudget(ExpansionInfo mExpansionInfo);

        /**
         * 4号页面不记录的数据，变更设备关联数据设置
         *
         * @param dataList 数据
         * @param pjId     项目id
         */
        void noRecalculate(List<ProjectListViewBean> dataList, String pjId, String equipmentDeviceName);

        /**
         * 4号页面保存编辑数据
         *
         * @param pjId     项目id
         * @param dataList 数据
         */
        void saveEditsDb(String pjId, List<ProjectListViewBean> dataList);

    }

    /**
     * updataView gets the row list and its ExpansionInfo in one call, while refreshItme is kept
     * separate so changeable prices can be redrawn on their own.
     */
    interface IEditsListView extends IViewContract {

        /**
         * 填充产品集合与预算结果
         *
         * @param mDataList
         * @param mExpansionInfo
         */
        void updataView(List<ProjectListViewBean> mDataList, ExpansionInfo mExpansionInfo);


        /**
         * 当期项目保存编辑结果刷新
         */
        void saveEditsOk();

        /**
         * 4号页子列表的记录与4号页面业务类型
         * 此处单独做刷新只针对4号页面可变更的价格
         */
        void refreshItme();
    }


}
