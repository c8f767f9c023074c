/*
 * Builds the price configuration lists, one PriceBean per service type returned by
 * FTTRServiceType.getFTTRF2B. initProduct clears the shown list and queues loadPriceBeans on the
 * application pool. loadPriceBeans reloads product configs, groups each type's products under
 * device-type headers and swaps the result into priceBeans on the UI thread.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.IPriceConfContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.adapter.PriceConfAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PriceConfPresenter extends PresenterBase<IPriceConfContract.IPriceConfView>
        implements IPriceConfContract.IPriceConfPresenter {
    /**
     * Shared with the view through showPriceList; replaced as a whole only on the UI thread once a
     * load finishes.
     */
    public final ArrayList<PriceBean> priceBeans = new ArrayList<>();

    public final void showPriceList() {
        view.updataView(priceBeans);
    }

    public final void loadPriceBeans() {
        // Configs are reloaded before the managers are read, so the lists reflect the reloaded
        // product data.
        ProductDataLoader.reloadProductConfigs(view.findContext(), false);
        ArrayList<PriceBean> loadedBeans = new ArrayList<>();
        for (FTTRServiceType fttrServiceType : FTTRServiceType.getFTTRF2B()) {
            ArrayList<PriceConfBean> priceConfBeans = new ArrayList<>();
            FileProductManager productManager = FileProductManager.getInstance(fttrServiceType);
            List<FileProductBean> productBeans = productManager.getAllProducts();
            // Descending permutation code, e.g. 3, 7, 5 becomes 7, 5, 3.
            Collections.sort(productBeans, (o1, o2) -> o2.getPermutationCode() - o1.getPermutationCode());
            for (FileProductBean productBean : productBeans) {
                PriceConfBean priceConfBean = new PriceConfBean(PriceConfAdapter.PRICE_DEVICE_VIEW, productBean.getProductType(),
                        productBean);
                priceConfBean.setDeviceAlias(productBean.getDeviceAlias());
                priceConfBeans.add(priceConfBean);
            }
            String[] deviceTypes = view.findContext().getResources().getStringArray(R.array.device_type);

            for (String deviceType : deviceTypes) {
                PriceConfBean priceConfBean = new PriceConfBean(PriceConfAdapter.PRICE_DEVICE_VIEW, deviceType, null);
                // The probe row is located with PriceConfBean.equals; both inserts use the same
                // index, so the type row ends up before the title row and ahead of the group's
                // first product.
                int index = priceConfBeans.indexOf(priceConfBean);
                if (-1 != index) {
                    priceConfBeans.add(index, new PriceConfBean(PriceConfAdapter.PRICE_TITLE_VIEW, null, null));
                    priceConfBeans.add(index, new PriceConfBean(PriceConfAdapter.PRICE_TYPE_VIEW, deviceType, null));
                }

                // Example: a group at indexes 0 to 2 moves to 2 to 4 after the two inserts, so
                // lastIndexOf gives 4 and the split line goes in at 5.
                index = priceConfBeans.lastIndexOf(priceConfBean);
                if (-1 != index) {
                    priceConfBeans.add(index + 1, new PriceConfBean(PriceConfAdapter.PRICE_SPLIT_LINE_VIEW, null, null));
                }
            }
            loadedBeans.add(new PriceBean(fttrServiceType, priceConfBeans));
        }
        // Built in a local list off the UI thread, then swapped in here so the view is not handed
        // a partly built list.
        view.getBaseActivity().runOnUiThread(() -> {
            priceBeans.clear();
            priceBeans.addAll(loadedBeans);
            showPriceList();
        });
    }

    @Override
    public final void initProduct() {
        // Clearing first leaves the view's list empty until the load finishes.
        priceBeans.clear();
        BaseApplication.getInstance().getThreadPool().execute(this::loadPriceBeans);
    }
}
