/*
 * Price configuration screen. On start the presenter is asked to load products, and updataView
 * turns each PriceBean into a tab: a service type paired with a fragment holding that type's rows,
 * shown in a ViewPager2 linked to a TabLayout. Saving runs on the application thread pool. It
 * collects the complete rows from every tab and replaces the stored FTTR_B and non-FTTR_B product
 * tables. It then updates flags and preferences and, back on the UI thread, either shows the
 * algorithm dialog on a first-time run or closes the screen. The back key and the restore button
 * both go to the exit confirmation instead of saving.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.atomicwidget.viewpager.pagerformer.DepthPageTransformer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileBProductDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileFProductDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBuilder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDeviceMap;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileBProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileFProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.CustomTabSelectedListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.IPriceConfContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.PriceConfPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格配置页面
 *
 */
public class PriceConfActivity extends BaseMVPActivity<IPriceConfContract.IPriceConfPresenter>
        implements IPriceConfContract.IPriceConfView, CustomTabSelectedListener {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * One entry per tab, in tab order, so a page position, a tab position and an index into this
     * list all name the same service type.
     */
    public final ArrayList<PriceConfBuilder> priceConfBuilders = new ArrayList<>();
    /**
     * Updated by the page-change callback and read through getSelectedPosition; it stays 0 until a
     * page is selected.
     */
    public int selectedPosition;
    /**
     * True only when the intent passes IntentValidTool's check and carries a true "isFristPrice"
     * extra.
     */
    public boolean isFirstPrice;

    @Override
    public final void initView() {
        Intent intent = getIntent();
        isFirstPrice = IntentValidTool.isIntentValidSucc(intent, "isFristPrice") && intent.getBooleanExtra("isFristPrice", false);
        TextView restoreSetting = findViewById(R.id.tv_restore_setting);
        restoreSetting.setOnClickListener(this);
        TextView saveSetting = findViewById(R.id.tv_save_setting);
        saveSetting.setOnClickListener(this);

        viewPager = findViewById(R.id.viewpager_price_conf);
        viewPager.setPageTransformer(new DepthPageTransformer());
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Initial value only; setupViewPager replaces it once the number of tabs is known.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.price_conf_table);
        tabLayout.addOnTabSelectedListener(this);
        // Tabs and pages are not built here but in updataView, once it is called with the product
        // data.
        presenter.initProduct();
    }

    @Override
    public void onBackPressed() {
        // The exit message reuses the page title string, and the screen is left only through the
        // confirmation rather than by finishing directly.
        String exitMessage = FttrGlobalContext.getInstance().getString(R.string.price_config_text);
        showExitConfirm(exitMessage);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_restore_setting) {
            // The restore button routes to the same confirmation as the back key, and this path
            // writes nothing.
            onBackPressed();
        } else if (viewId == R.id.tv_save_setting) {
            saveSettingsInBackground();
        } else {
            SysLogger.get().info("PriceConfActivity- onClick- switch default");
        }
    }

    @Override
    public final int getContentResId() {
        return R.layout.activity_price_conf;
    }

    @Override
    public Class<? extends IPriceConfContract.IPriceConfPresenter> registerPresenter() {
        return PriceConfPresenter.class;
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.price_config_text);
    }

    @Override
    public void updataView(List<PriceBean> list) {
        // Clearing first keeps a repeated call from adding duplicate tabs; every call creates
        // fresh fragments.
        priceConfBuilders.clear();
        for (PriceBean priceBean : list) {
            priceConfBuilders.add(new PriceConfBuilder(priceBean.getFttrServiceType(),
                    PriceConfFragment.newInstance(this, priceBean.getPriceConfBeans())));
        }

        setupViewPager();
        // The dialog is dismissed only after the pager has its adapter and tabs.
        getDiaLog().dismiss();
    }

    public final void saveSettingsInBackground() {
        // Saving writes to the database, so it runs on a pool thread; results reach the UI through
        // runOnUiThread in saveSettings.
        BaseApplication.getInstance().getThreadPool().execute(this::saveSettings);
    }

    /**
     * For example, an FTTR_B tab with three complete rows and one incomplete row adds three beans
     * to bProductBeans. Every tab whose type is not FTTR_B feeds bFProductBeans.
     */
    public final void saveSettings() {
        List<FileFProductBean> bFProductBeans = new ArrayList<>();
        List<FileBProductBean> bProductBeans = new ArrayList<>();
        // 遍历所有页签下的所有设备
        priceConfBuilders.forEach(priceConfBuilder -> {
            // The cast holds because updataView builds every tab with a PriceConfFragment. Reading
            // its adapter relies on each page having been created, which setupViewPager's
            // offscreen limit provides.
            PriceConfFragment priceConfFragment = (PriceConfFragment) priceConfBuilder.getFragment();

            priceConfFragment.getPriceConfAdapter().getPriceConfBeans().stream()
                    .filter(fileProductBean -> !ProductDeviceMap.isIncomplete(fileProductBean))
                    .forEach(fileProductBean -> {
                        // 根据页签的业务类型分别收集
                        FTTRServiceType serviceType = priceConfBuilder.getFttrServiceType();
                        if (serviceType == FTTRServiceType.FTTR_B) {
                            bProductBeans.add(
                                    FileBProductBean.getFileBProductBean(fileProductBean.getFileProductBean()));
                        } else {
                            bFProductBeans.add(
                                    FileFProductBean.getFileFProductBean(fileProductBean.getFileProductBean()));
                        }
                    });
        });
        // Each table is deleted and refilled only when its list is non-empty. If a type has no
        // complete rows, its stored rows are left untouched rather than wiped.
        if (!EmptyUtils.isEmpty(bProductBeans)) {
            DaoHelp bProductDao;
            synchronized (FileBProductDao.class) {
                bProductDao = FileBProductDao.InstanceHolder.INSTANCE;
            }
            bProductDao.deleteAlls();
            FileBProductDao.getInstance().insertBeans(bProductBeans);
        }
        if (!EmptyUtils.isEmpty(bFProductBeans)) {
            FileFProductDao.getInstance().deleteAlls();
            FileFProductDao.getInstance().insertBeans(bFProductBeans);
        }
        // This call and the preference writes below run even when both lists were empty and no
        // table changed.
        ProductDataLoader.updateDefaultFlags();
        SharedPreferencesUtils.setBooleanPreferences(PriceConfActivity.this,
                "is_default_data", false);

        SharedPreferencesUtils.setIntPreferences(this, "reload_b_conf_version", 1);
        SharedPreferencesUtils.setIntPreferences(this, "reload_f_conf_version", 1);

        // Dialogs and finish must run on the main thread, while this method runs on a pool thread.
        runOnUiThread(() -> {
            if (isFirstPrice) {
                showAlgorithmDialog();
            } else {
                finish();
            }
        });
    }

    /**
     * 显示算法设置dialog，确认后打开算法配置页面。
     */
    public final void showAlgorithmDialog() {
        // The dialog's click listener opens FragmentContainerActivity without history and names
        // "AlgorithmConfigFragment" as the fragment to show. It also passes "isFristPrice" as true
        // to carry the first-time flag forward.
        SpannableString algorithmTitle = new SpannableString(getString(R.string.txt_algorithm));
        CustomAlertDialogUtil.get().showAlert(algorithmTitle,
                null,
                (FastcheckOnClickListener) view -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFristPrice", true);
                    bundle.putString("fragmentTitleKey", getString(R.string.txt_algorithm_config));
                    bundle.putString("fragmentKey", "AlgorithmConfigFragment");
                    openActivityNoHistory(FragmentContainerActivity.class, bundle, false);
                });
    }

    /**
     * Math.max keeps the offscreen limit at least 1, because ViewPager2 rejects 0. With three tabs
     * the limit is 3, and with no tabs it is 1.
     */
    public final void setupViewPager() {
        // saveSettings reads every tab's list, so every tab's page is kept created.
        viewPager.setOffscreenPageLimit(Math.max(1, priceConfBuilders.size()));
        // 1.设置viewPager的适配器
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored fragment instance rather than a new one, so saveSettings
                // reads the same objects the pager shows.
                return priceConfBuilders.get(position).getFragment();
            }

            @Override
            public int getItemCount() {
                return priceConfBuilders.size();
            }
        });
        // Each page selection records the index and refreshes that tab's list, so edits and
        // visibility changes made elsewhere are shown when the tab is reached.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedPosition = position;
                ((PriceConfFragment) priceConfBuilders.get(position).getFragment()).notifyDataSetChanged();
                // 此处重新计算RecyclerView高度
                ((PriceConfFragment) priceConfBuilders.get(position).getFragment()).getPriceConfigRlv().requestLayout();
            }
        });

        // 2.绑定tabLayout和viewPager，适配FragmentStateAdapter
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setCustomView(R.layout.widget_tablayout_view);
            TextView tabTextView = tab.getCustomView().findViewById(R.id.table_tv);
            // The label comes from the builder at the same index as the tab, which relies on tab
            // and page order matching priceConfBuilders.
            tabTextView.setText(priceConfBuilders.get(position).getFttrServiceType().getServiceTypeStr());
        });
        // attach creates one tab per adapter item; the pager then starts on the first tab.
        mediator.attach();
        viewPager.setCurrentItem(0);
    }

    /**
     * getSelectedPosition
     *
     * @return selectedPosition
     */
    public int getSelectedPosition() {
        // Returns the last index reported by onPageSelected, or 0 before any page has been
        // selected.
        return selectedPosition;
    }
}
