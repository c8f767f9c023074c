/*
 * Declares the device-replacement screen contract. The presenter loads rows for a service type and
 * project, then saves the chosen device model against the original rows and the current device.
 * The view is told that the replacement finished and receives refreshed rows.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * setDeviceName base Activity
 *
 */
public interface IReplaceDviceContract {


    /**
     * setDeviceName view
     *
     */
    interface IReplaceDviceView extends IViewContract {
        void replaceDeviceOk(String deviceName, boolean isFirst);

        void updataView(List<ProjectListViewBean> mDataList);
    }

    /**
     * Both presenter methods return nothing, so their results can only come back through
     * IReplaceDviceView.
     */
    interface IReplaceDvicePresenter extends IPresenterContract {
        void intDataList(FTTRServiceType fttrServiceType, String pjc);

        /**
         * Function description
         *
         * @param deviceName 设备型号
         * @param orgDataList 原数据
         */
        void saveData(String deviceName, List<ProjectListViewBean> orgDataList, boolean b, ProjectListViewBean mNowDeviceInfo);
    }
}
