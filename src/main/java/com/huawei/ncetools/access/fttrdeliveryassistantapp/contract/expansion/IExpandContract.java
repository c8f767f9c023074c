/*
 * Declares the expansion-planning screen contract. The presenter initializes products from an
 * OtherParBean, saves an item list with an ExpansionInfo, and fetches school, small-enterprise and
 * industry-site data by option code. The view has a matching fill method for each of those three
 * data sets, plus load-status, district refresh and error callbacks.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * ExpandContract
 */
public interface IExpandContract {

    interface IExpandView extends IViewContract {
        /**
         * Takes a boxed Boolean, so a caller may pass null here, unlike a primitive flag.
         */
        void loadedSuccessfully(Boolean bl);

        void updataView(String sl_district);

        void fillSchoolData(List<ExpItemBean> expItemBeans);

        void fillSmallEntData(List<ExpItemBean> expItemBeans);

        void fillIndustryData(List<ExpItemBean> data);

        void errData();
    }

    interface IExpandPresenter extends IPresenterContract {
        void initProduct(OtherParBean otherParBean);

        void updataDB(List<ExpItemBean> listData, ExpansionInfo mExpansionInfo, boolean fts_type);
        //学校数据

        void schoolData(boolean i, String optionCode);

        //小微企业数据
        void smallEnterprisesData(boolean i, String optionCode);
        //行业网点数据

        void industryData(boolean i, String optionCode);

    }
}
