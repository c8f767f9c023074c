/*
 * Stacks a Material TabLayout and a ViewPager2 of fragments vertically, with the tab strip above
 * the pager for top tabs and below it for bottom tabs. The constructor builds both views and reads
 * the page transformer attribute. An initLayout call then stores the tab beans and posts the
 * adapter and TabLayoutMediator binding, which inflates a custom view for each tab. A selection
 * listener restyles the tab text, swaps bottom-tab icons and moves the pager, all by indexing the
 * shared tabBeanList with the tab position.
 */
package com.huawei.atomicwidget.tabnaviview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.viewpager.pagerformer.DepthPageTransformer;
import com.huawei.atomicwidget.viewpager.pagerformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Tab NaviLayout
 *
 */
public abstract class BaseTabNaviLayout<T extends TopTabNaviBean> extends LinearLayout {
    /**
     * Badge counts at or above this are shown as an ellipsis by BottomTabNaviLayout.
     */
    protected static final int MAX_CORNER_MARK = 100;
    protected ViewPager2 viewPager2;
    protected TabLayout tabLayout;
    /**
     * Starts empty and is replaced by reference in initLayout; the adapter, the mediator callback
     * and the selection listener all read this field when they run, so tab positions must match
     * list indexes.
     */
    protected List<T> tabBeanList = new ArrayList<>();
    /**
     * Only valid during the constructor; it is recycled once setupViewPager has read it.
     */
    private final TypedArray typedArray;
    private final TabType tabType;

    public enum TabType {
        /**
         * 顶部
         */
        TAB_TOP,
        /**
         * 底部
         */
        TAB_BOTTOM
    }

    public BaseTabNaviLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                             TabType tabType) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.tabType = tabType;

        setOrientation(LinearLayout.VERTICAL);

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabNaviLayout);

        tabLayout = new TabLayout(context);
        viewPager2 = new ViewPager2(context);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 with MATCH_PARENT lets the pager take all the height that the wrap-content tab
        // strip leaves.
        layoutParams.weight = 1.0f;
        addView(viewPager2, layoutParams);

        // The pager already sits at index 0, so index 0 puts the tabs above it and index 1 puts
        // them below it.
        int addViewPos = tabType == TabType.TAB_TOP ? 0 : 1;
        addView(tabLayout, addViewPos);

        setupTabLayout();
        setupViewPager();
        // Must follow setupViewPager, which reads the page transformer attribute from this array.
        typedArray.recycle();
    }

    /**
     * 初始化，用于在FragmentActivity中引入FragmentTabLayout
     *
     * @param fragmentActivity
     * @param tabBeanList
     */
    public void initLayout(FragmentActivity fragmentActivity, List<T> tabBeanList) {
        this.tabBeanList = tabBeanList;
        setMediator(new PagerFragmentStateAdapter(fragmentActivity));
    }

    private void setupTabLayout() {
        // Not null here, because addView gave the tab layout default LinearLayout params.
        ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabLayout.setLayoutParams(lp);
        // Bottom tabs share the width equally; top tabs scroll when they overflow.
        tabLayout.setTabMode(isBottomTab() ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // Zero indicator height hides the underline, so selection shows only through text style
        // and icon.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setBackgroundResource(isBottomTab() ? R.drawable.tab_bottom_bg : R.drawable.tab_top_bg);
        addTabSelectionListener();
        viewPager2.setCurrentItem(0);
    }

    private void addTabSelectionListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_tab_text);
                // The icon swap needs a BottomTabNaviBean; any other bean, or a top layout, only
                // gets the selected text style.
                if (tabType == TabType.TAB_BOTTOM
                        && tabBeanList.get(tab.getPosition()) instanceof BottomTabNaviBean) {
                    BottomTabNaviBean bean = (BottomTabNaviBean) tabBeanList.get(tab.getPosition());
                    ImageView imageView = customView.findViewById(R.id.iv_tab_icon);
                    imageView.setImageResource(bean.getTabSelectIcon());
                    textView.setTextAppearance(R.style.tab_bottom_text_select);
                } else {
                    textView.setTextAppearance(R.style.tab_top_text_select);
                }
                // Keeps the pager in step with taps, which for bottom tabs is the only way to
                // change pages because swiping is disabled.
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_tab_text);
                if (tabType == TabType.TAB_BOTTOM
                        && tabBeanList.get(tab.getPosition()) instanceof BottomTabNaviBean) {
                    BottomTabNaviBean bean = (BottomTabNaviBean) tabBeanList.get(tab.getPosition());
                    ImageView imageView = customView.findViewById(R.id.iv_tab_icon);
                    imageView.setImageResource(bean.getTabUnSelectIcon());
                    textView.setTextAppearance(R.style.tab_bottom_text);
                } else {
                    textView.setTextAppearance(R.style.tab_top_text);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                SysLogger.get().info("BaseTabNaviLayout onTabReselected");
            }
        });
    }

    /**
     * 初始化，用于在Fragment中引入FragmentTabLayout
     */
    public void initLayout(Fragment fragment, List<T> tabBeanList) {
        this.tabBeanList = tabBeanList;
        setMediator(new PagerFragmentStateAdapter(fragment));
    }

    public class PagerFragmentStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
        private PagerFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        private PagerFragmentStateAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Hands back the fragment stored in the bean for that position rather than creating
            // one.
            return tabBeanList.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return tabBeanList.size();
        }
    }

    private void setupViewPager() {
        // Swiping is turned off for bottom navigation, so pages change only through tab selection
        // or setDefaultCurrentItem.
        viewPager2.setUserInputEnabled(tabType != TabType.TAB_BOTTOM);
        // Attribute value 0 selects the zoom-out transformer and 1 the depth transformer; -1 when
        // unset, or any other value, leaves the default.
        int transformerType = typedArray.getInt(R.styleable.TabNaviLayout_pageTransformer, -1);
        if (transformerType == 0) {
            viewPager2.setPageTransformer(new ZoomOutPageTransformer());
        } else if (transformerType == 1) {
            viewPager2.setPageTransformer(new DepthPageTransformer());
        }
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
    }

    private void setMediator(FragmentStateAdapter adapter) {
        // An empty list skips binding, so bindTabLayout never divides by a zero size.
        if (EmptyUtils.isEmpty(tabBeanList)) {
            SysLogger.get().info("tabBeanList size is 0");
            return;
        }
        // Deferred with post so getWidth in bindTabLayout is read later than this call; before
        // layout the width is 0.
        post(() -> bindTabLayout(adapter));
    }

    private void bindTabLayout(FragmentStateAdapter adapter) {
        // Bottom tabs split the layout width evenly, e.g. 1080 px over 4 tabs gives 270 px each,
        // and integer division drops any remainder. Top tabs keep their own width.
        int tabWidth = isBottomTab() ? getWidth() / tabBeanList.size() : 0;
        viewPager2.setAdapter(adapter);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The mediator calls this once per adapter position to build that tab's custom view.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            View tabView = inflater.inflate(R.layout.item_base_tab, tabLayout, false);
            if (isBottomTab()) {
                tabView.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ImageView tabIconView = tabView.findViewById(R.id.iv_tab_icon);
            // Icons are shown only in bottom layouts; the unselected icon is set for every
            // BottomTabNaviBean, and onTabSelected swaps it later.
            tabIconView.setVisibility(isBottomTab() ? View.VISIBLE : View.GONE);
            if (tabBeanList.get(position) instanceof BottomTabNaviBean) {
                tabIconView.setImageResource(((BottomTabNaviBean) tabBeanList.get(position)).getTabUnSelectIcon());
            }
            TextView tabTextView = tabView.findViewById(R.id.tv_tab_text);
            tabTextView.setText(tabBeanList.get(position).getTabName());
            tabTextView.setTextAppearance(isBottomTab() ? R.style.tab_bottom_text : R.style.tab_top_text);
            tab.setCustomView(tabView);
        });
        // attach creates the tabs from the adapter and keeps tab and page selection linked.
        tabLayoutMediator.attach();
    }

    public List<T> getTabBeanList() {
        return tabBeanList;
    }

    /**
     * des:以uiThread方式设置当前显示的Fragment
     */
    @UiThread
    public void setDefaultCurrentItem(int defaultPosition) {
        if (viewPager2 == null) {
            return;
        }
        // Once the mediator is attached, selecting a page also selects its tab, which fires
        // onTabSelected to restyle it.
        viewPager2.setCurrentItem(defaultPosition);
    }

    private boolean isBottomTab() {
        return tabType == TabType.TAB_BOTTOM;
    }
}
