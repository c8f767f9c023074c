/*
 * Shows the price entries in a RecyclerView and keeps the visible and default flags consistent
 * within each group of entries that share a device alias. After initView builds the list,
 * refreshAsync runs loadAssociatedDevices on the application thread pool. That method asks
 * ParserFileProductTool for the associated devices of every complete default entry, and each
 * answer returns through ExcludedDeviceCallBack into applyExcludedDevices. When the user ticks an
 * entry, onChecked runs applyDefaultDevice on the UI thread, which moves the default, repeats the
 * lookup and redraws only the rows around the recorded visible range.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDeviceMap;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.RecyclerViewOptimizer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.ModifyPriceListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.adapter.PriceConfAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 报价设置管理
 */
public class PriceConfFragment extends BaseFragment implements ModifyPriceListener {
    public PriceConfActivity priceConfActivity;
    public RecyclerView priceConfigRlv;
    public PriceConfAdapter priceConfAdapter;
    /**
     * Visible row range, widened by one row on each side, recorded by RlvOnScrollListener and used
     * by applyDefaultDevice to limit the redraw. Before any scroll, the range runs from 0 to the
     * list size, so the first tick redraws from row 0.
     */
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    /**
     * This list is given to the adapter in initView and walked by loadAssociatedDevices.
     */
    public List<PriceConfBean> priceConfBeans = new ArrayList<>();

    /**
     * The activity and the list are set through setters and read by initView, so both must be in
     * place before the view is built.
     */
    public static PriceConfFragment newInstance(PriceConfActivity priceConfActivity, List<PriceConfBean> priceConfBeans) {
        PriceConfFragment fragment = new PriceConfFragment();
        fragment.setPriceConfActivity(priceConfActivity);
        fragment.setPriceConfBeans(priceConfBeans);
        return fragment;
    }

    /**
     * Keeps the lookups off the UI thread; loadAssociatedDevices posts its own redraw back to the
     * UI thread.
     */
    public final void refreshAsync() {
        // 获取关联设备
        BaseApplication.getInstance().getThreadPool().execute(this::loadAssociatedDevices);
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_price_conf;
    }

    public PriceConfAdapter getPriceConfAdapter() {
        return priceConfAdapter;
    }

    public RecyclerView getPriceConfigRlv() {
        return priceConfigRlv;
    }

    @Override
    public final void initView(View rootView, Bundle savedInstanceState) {
        priceConfigRlv = rootView.findViewById(R.id.price_config_rlv);
        priceConfigRlv.setLayoutManager(new LinearLayoutManager(priceConfActivity));
        priceConfAdapter = new PriceConfAdapter(priceConfActivity);
        // 优化回收展示组件
        RecyclerViewOptimizer.optimizeRecyclerView(priceConfigRlv, 3);
        priceConfigRlv.setAdapter(priceConfAdapter);
        // The adapter gets its entries before refreshAsync runs, because the lookup results are
        // applied to the list read back through priceConfAdapter.getPriceConfBeans.
        priceConfAdapter.setPriceConfBeans(this.priceConfBeans);
        priceConfigRlv.addOnScrollListener(new RlvOnScrollListener());
        priceConfAdapter.setModifyPriceListener(this);
        refreshAsync();
        // 初始状态可见位置为全部
        lastVisiblePosition = priceConfBeans.size();
    }

    /**
     * 加载关联设备
     */
    public final void loadAssociatedDevices() {
        // Only entries that are complete and currently marked default start a lookup. They pass
        // replaceDefault false, so applyExcludedDevices may keep a default that differs from the
        // lookup's default device.
        for (PriceConfBean priceConfBean : priceConfBeans) {
            if (!ProductDeviceMap.isIncomplete(priceConfBean) && priceConfBean.getFileProductBean().isDefault()) {
                ParserFileProductTool.getInstance()
                        .filterAssociatedDevice(priceConfBean.getFileProductBean(),
                                new ExcludedDeviceCallBack(this, false));
            }
        }

        // The full redraw is posted to the UI thread because RecyclerView adapters must be
        // notified there.
        baseActivity.runOnUiThread(() -> priceConfAdapter.notifyDataSetChanged());
    }

    /**
     * Applies one lookup result to every complete entry whose device alias matches it. An entry is
     * hidden when its device type appears in the result's device list, and the group's default
     * flags are then reassigned.
     */
    public final void applyExcludedDevices(AssociatedDeviceBean associatedDeviceBean,
                                      boolean isDefaultChecked) {
        List<PriceConfBean> conBeans = priceConfAdapter.getPriceConfBeans()
                .stream()
                .filter(item -> !ProductDeviceMap.isIncomplete(item) && item.getFileProductBean()
                        .getDeviceAlias().equals(associatedDeviceBean.getDeviceAlias()))
                .collect(Collectors.toList());

        String defaultDevice = associatedDeviceBean.getDefaultDevice();
        conBeans.forEach(priceConfBean -> {
            priceConfBean
                    .setVisible(!associatedDeviceBean.getDevices()
                            .contains(priceConfBean.getFileProductBean().getDeviceType()));
        });

        // removeDefault is true only when the lookup did not come from a tick and the group
        // already has a default entry whose type differs from the result's default device.
        // Example: group types A, B, C, result default A, B currently default. With
        // isDefaultChecked false, B stays the only default and A and C are cleared; with true, A
        // becomes default and B and C are cleared.
        boolean removeDefault = !isDefaultChecked && conBeans.stream().anyMatch(
                bean -> bean.getFileProductBean().isDefault() && !defaultDevice
                        .equals(bean.getFileProductBean().getDeviceType()));
        Optional<PriceConfBean> optionalDefaultBean = conBeans.stream()
                .filter(item -> item.getFileProductBean().isDefault())
                .findFirst();
        conBeans.forEach(priceConfBean -> {
            // When removeDefault holds, anyMatch has already found a default entry, so the
            // Optional is present. The first default in list order is kept and every other entry
            // in the group is cleared.
            if (removeDefault && optionalDefaultBean.isPresent()) {
                // 保留当前已勾选的默认项
                priceConfBean.getFileProductBean()
                        .setDefault(optionalDefaultBean.get().equals(priceConfBean));
                return;
            }
            // Otherwise every entry whose type equals the result's default device becomes default,
            // and all others in the group lose the flag.
            priceConfBean.getFileProductBean()
                    .setDefault(defaultDevice.equals(priceConfBean.getFileProductBean().getDeviceType()));
        });
    }

    /**
     * 将当前勾选的设备设置为默认，其余的设置为非默认
     *
     * @param prcBean 勾选的报价项
     */
    public final void applyDefaultDevice(PriceConfBean prcBean) {
        // Only entries sharing the ticked entry's device alias are touched, matched by device
        // type, so entries in other groups keep their default flags.
        priceConfAdapter.getPriceConfBeans()
                .stream()
                .filter(item -> !ProductDeviceMap.isIncomplete(item) && item.getFileProductBean()
                        .getDeviceAlias().equals(prcBean.getFileProductBean().getDeviceAlias()))
                .forEach(item -> item.getFileProductBean()
                        .setDefault(item.getFileProductBean()
                                .getDeviceType()
                                .equals(prcBean.getFileProductBean().getDeviceType())));

        // 重新过滤依赖设备
        ParserFileProductTool.getInstance()
                .filterAssociatedDevice(prcBean.getFileProductBean(),
                        new ExcludedDeviceCallBack(this, true));

        // Example: first and last visible rows 4 and 10 are stored as 3 and 11, so 8 rows from row
        // 3 are redrawn. A span below 7 falls back to the whole list size, for instance an empty
        // list that records -2 and 0.
        int changeCount = lastVisiblePosition - firstVisiblePosition;
        if (changeCount < 7) {
            changeCount = priceConfBeans.size();
        }

        int finalChangeCount = changeCount;
        priceConfActivity.runOnUiThread(() -> {
            // A start of -1 (row 0 visible) or -2 (empty list) is clamped to 0, while the count
            // stays unchanged.
            priceConfAdapter.notifyItemRangeChanged(firstVisiblePosition < 0 ? 0 : firstVisiblePosition, finalChangeCount);
        });
    }

    /**
     * 刷新当前
     */
    public void notifyDataSetChanged() {
        // The adapter exists only after initView, so calls made before the view is built do
        // nothing.
        if (priceConfAdapter == null) {
            return;
        }

        priceConfAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChecked(PriceConfBean priceConfBean, int position) {
        // The default switch and the lookup run on the UI thread, where the adapter reads the
        // beans; applyDefaultDevice posts the redraw itself.
        priceConfActivity.runOnUiThread(() -> applyDefaultDevice(priceConfBean));
    }

    public class RlvOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Positions are refreshed only when the scroll state changes, such as when scrolling
            // stops, not on every scrolled offset.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                // 记录可见范围，前后各多出一项
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition() + 1;
            }
        }
    }

    public void setPriceConfActivity(PriceConfActivity priceConfActivity) {
        this.priceConfActivity = priceConfActivity;
    }

    public void setPriceConfBeans(List<PriceConfBean> priceConfBeans) {
        this.priceConfBeans = priceConfBeans;
    }
}
