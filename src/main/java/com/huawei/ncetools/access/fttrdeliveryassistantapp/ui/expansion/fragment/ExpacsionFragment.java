/*
 * Hosts a tabbed pager whose pages are the pre-sale plan list and the product introduction list.
 * initView builds the page fragments and hands them to a FragmentStateAdapter on a horizontal
 * ViewPager2. It then links a TabLayout to the pager through TabLayoutMediator, which gives each
 * tab a custom view whose label comes from tabTitles by position. A nested listener swaps the
 * label style as tabs are selected and unselected.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.atomicwidget.viewpager.pagerformer.ZoomOutPageTransformer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.CustomTabSelectedListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment.presale.PreSaleExpFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment.presale.ProductIntroductionFragment;

import java.util.ArrayList;

public class ExpacsionFragment extends BaseFragment implements CustomTabSelectedListener {

    /**
     * Title resources indexed by tab position; the mediator callback reads an entry only while the
     * position is below 3.
     */
    public static final int[] tabTitles={R.string.text_expacsion_befor_sold,
            R.string.text_product_introduction,R.string.text_success_case};

    /**
     * Page instances in tab order. initView clears and refills it, so a repeated initView gives
     * two pages, not four. It is a raw type, so createFragment casts each entry back to Fragment.
     */
    public final ArrayList fragments = new ArrayList<>();

    /**
     * Stores text under key_title in the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static ExpacsionFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        ExpacsionFragment listFragment = new ExpacsionFragment();
        bundle.putString("key_title", text);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_expacsion;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        ViewPager2 viewpager2 = view.findViewById(R.id.viewpager_expacsion);
        TabLayout tablayout = view.findViewById(R.id.tablayout);
        // The listener reads each tab's custom view, which the mediator callback below sets for
        // every tab it creates.
        tablayout.addOnTabSelectedListener(new TabCustomTabSelectedListener());
        fragments.clear();
        fragments.add(PreSaleExpFragment.newInstance(this.getString(R.string.presale_exp_titile)));
        fragments.add(ProductIntroductionFragment.newInstance(this.getString(
                R.string.text_product_introduction)));
        // 设置ViewPager2加载缩放Transformer
        viewpager2.setPageTransformer(new ZoomOutPageTransformer());
        // 竖着滚动需要修改
        viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewpager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Fragment展示
        viewpager2.setAdapter(new FragmentStateAdapter(this) {

            // 个数
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            // 实例 Fragment
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in initView rather than a new one; with two entries
                // the pager has two pages.
                return (Fragment) fragments.get(position);
            }
        });

        // 关联ViewPager2
        new TabLayoutMediator(tablayout, viewpager2, (tab, position) -> {
            tab.setCustomView(R.layout.widget_tablayout_view);
            TextView table_tv = (TextView) tab.getCustomView().findViewById(R.id.table_tv);
            table_tv.setTextColor(FttrGlobalContext.getInstance().getResources().getColor(R.color.color_333,null));
            if(position<3){
                table_tv.setText(tabTitles[position]);
            }else{
                // Positions past the end of tabTitles get an empty label instead of an
                // out-of-range read.
                table_tv.setText("");
            }
        }).attach();
        viewpager2.setCurrentItem(0);
    }

    /**
     * Switches the label between the main and default text appearances. Each tab must carry the
     * widget_tablayout_view custom view, or getCustomView() returns null and findViewById throws.
     */
    public static class TabCustomTabSelectedListener implements CustomTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            CustomTabSelectedListener.super.onTabSelected(tab);
            TextView table_tv = (TextView) tab.getCustomView().findViewById(R.id.table_tv);
            table_tv.setTextAppearance(R.style.tabLayout_textStyle_main);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            CustomTabSelectedListener.super.onTabUnselected(tab);
            TextView table_tv = (TextView) tab.getCustomView().findViewById(R.id.table_tv);
            table_tv.setTextAppearance(R.style.tabLayout_textStyle_defult_main);
        }
    }
}
