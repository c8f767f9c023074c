/*
 * Shows the product introduction list in a RecyclerView, filled by CachedPreSaleExpPresenter.
 * onResume asks the presenter for data each time the page becomes active. The presenter returns it
 * through updateView, which swaps the adapter contents and redraws every row.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment.presale;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.atomicwidget.recyclerview.CommonItemDecoration;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.PresaleIntroduction;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IPreSaleExpContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.CachedPreSaleExpPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ProductIntroductionAdapter;

import java.util.List;

public class ProductIntroductionFragment extends BaseMVPFragment<IPreSaleExpContract.IExpandPresenter>
        implements IPreSaleExpContract.IExpandView<PresaleIntroduction> {
    public ProductIntroductionAdapter introductionAdapter;
    public static ProductIntroductionFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        ProductIntroductionFragment listFragment = new ProductIntroductionFragment();
        bundle.putString("key_title", text);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_product_introduction;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        // Uses the same divider spacing and vertical layout as the pre-sale plan list.
        RecyclerView presale_exp_rlv= view.findViewById(R.id.product_introduce_view);
        //产品介绍列表添加分割线
        presale_exp_rlv.addItemDecoration(CommonItemDecoration.newInstance(R.dimen.dp_12, R.dimen.dp_12,
                R.dimen.dp_12));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        presale_exp_rlv.setLayoutManager(linearLayoutManager);
        introductionAdapter=new ProductIntroductionAdapter(baseActivity);
        presale_exp_rlv.setAdapter(introductionAdapter);
    }

    @Override
    public Class<? extends IPreSaleExpContract.IExpandPresenter> registerPresenter() {
        // Same contract as the plan list, but a different presenter class supplies the rows.
        return CachedPreSaleExpPresenter.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside the pager, only the current page reaches the resumed state, so this reloads each
        // time the tab is shown again.
        presenter.expandData();
    }

    @Override
    public void updateView(List<PresaleIntroduction> data) {
        // Replaces the full list and redraws all rows, with no per-item change tracking.
        introductionAdapter.setProducts(data);
        introductionAdapter.notifyDataSetChanged();
    }
}
