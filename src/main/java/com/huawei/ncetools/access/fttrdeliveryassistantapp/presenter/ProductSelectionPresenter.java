/*
 * Holds the static product-selection state that every presenter subclass shares: the current
 * parameters, the product list, the current plan and the plan DAO. loadProducts must run before
 * the lookup and save methods in the subclasses, because they read these fields. It replaces the
 * parameters, reloads the product configurations and rebuilds productList for the service type.
 * For a device-replacement calculation, it also flags the products already in use as defaults.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.CalculationType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 产品选型基础Presenter，维护选型数据与配置状态
 */
public class ProductSelectionPresenter<V extends IViewContract> extends PresenterBase<V> {
    /**
     * Starts as an empty OtherParBean and is replaced by each call to loadProducts.
     */
    public static OtherParBean otherParBean = new OtherParBean();
    /**
     * Static and final: loadProducts clears and refills it in place, so every reference to it sees
     * the new contents.
     */
    public static final ArrayList<FileProductBean> productList = new ArrayList<>();
    public static ExpansionInfo expansionInfo;
    public static ExpansionInfoDao expansionInfoDao;

    /**
     * 加载产品配置并为替换型方案填充默认值
     */
    public static synchronized boolean loadProducts(OtherParBean parBean, List initialProducts) {
        otherParBean = parBean;
        ProductDataLoader.reloadProductConfigs(FttrGlobalContext.getInstance().getGlobalContext(), true);
        productList.clear();

        FTTRServiceType fttrServiceType = otherParBean.getFttrServiceType();
        FileProductManager manager = FileProductManager.getInstance(fttrServiceType);
        List<FileProductBean> loaded = manager.getAllProducts();
        // A null product list from the manager is treated as empty, so productList ends up empty
        // rather than failing.
        productList.addAll(loaded == null ? Collections.emptyList() : loaded);

        expansionInfoDao = ExpansionInfoDao.getInstance();

        // Defaults are flagged only when replacing devices and initial products are given.
        // Otherwise the flags keep whatever values the freshly loaded beans carry.
        if (otherParBean.getCalculationType() == CalculationType.REPLAS_DEVICE && !EmptyUtils.isEmpty(initialProducts)) {
            for (ProductInfo initialProduct : (List<ProductInfo>) initialProducts) {
                // Each initial product resets every product with its alias. If two initial
                // products share an alias, the later one's flags win.
                productList.stream()
                        .filter(p -> initialProduct.getDeviceAlias().equals(p.getDeviceAlias()))
                        .forEach(p -> {
                            boolean match = initialProduct.getProductName().equals(p.getDeviceType());
                            p.setDefault(match);
                            p.setTemporaryReplace(match);
                        });
            }
        }
        return !EmptyUtils.isEmpty(productList);
    }
}
