package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

public interface IProjectListContract$IProjectListView extends IViewContract {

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
