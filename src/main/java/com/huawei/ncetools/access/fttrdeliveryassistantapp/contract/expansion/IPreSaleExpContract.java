package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * ExpandContract
 *
 */
public interface IPreSaleExpContract {

    /**
     * View
     *
     * @param <T> t
     */
    interface IExpandView<T> extends IViewContract {

        /**
         * 刷新
         *
         * @param list 数据
         */
        void updateView(List<T> list);

    }

    /**
     * 页面操作
     *
     */
    interface IExpandPresenter extends IPresenterContract {
        /**
         * 扩展业务数据处理
         */
        void expandData();
    }
}
