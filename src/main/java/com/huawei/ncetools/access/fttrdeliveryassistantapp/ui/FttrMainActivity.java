/*
 * Main screen that shows a ViewPager2 holding a single expansion page. The pager draws its pages
 * from the shared fragments list through an anonymous FragmentStateAdapter. Swiping and page
 * animation are disabled. The toolbar's right action shows a settings icon and opens
 * SettingActivity. MainPresenter is registered as the presenter for this view.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.IMainContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.main.MainPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment.ExpacsionFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.SettingActivity;

import java.util.ArrayList;

/**
 * describe 项目开发主界面MVP框架。
 */
public class FttrMainActivity extends BaseMVPActivity<IMainContract.IMainPresenter>
        implements IMainContract.IMainView {
    /**
     * Backing list for the pager adapter, where a page's position is its index in this list.
     * initView fills it before the adapter is set.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public final int getContentResId() {
        return R.layout.fttr_activity_main;
    }


    @Override
    public final String setToolbarTitle() {
        return getString(R.string.text_expacsion);
    }

    @Override
    public final void initView() {
        // Only page added, so the pager holds exactly one item. The same title string used for the
        // toolbar is passed to newInstance.
        Fragment expanceFragment = ExpacsionFragment.newInstance(getString(R.string.text_expacsion));
        fragments.add(expanceFragment);
        ViewPager2 viewPager2 = findViewById(R.id.fttr_view_pager);
        // With swiping disabled, the user cannot change pages by gesture.
        viewPager2.setUserInputEnabled(false);
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already stored in the list rather than creating a new
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Evaluates to 1 with the single page added above.
                return fragments.size();
            }
        };
        viewPager2.setAdapter(fragmentStateAdapter);
        //设置切换方式
        viewPager2.setPageTransformer(null);
        // -1 is ViewPager2's default offscreen limit, which leaves page caching to the underlying
        // RecyclerView.
        viewPager2.setOffscreenPageLimit(-1);
    }

    /**
     * Pairs with getActionRightIconResId: tapping the settings icon opens SettingActivity with no
     * extras.
     */
    @Override
    public void onActionRightClickListener(View actionRight) {
        openActivity(SettingActivity.class, null, false);
    }

    @Override
    public int getActionRightIconResId() {
        return R.drawable.icon_setting;
    }

    @Override
    public Class<? extends IMainContract.IMainPresenter> registerPresenter() {
        // Class the base activity uses as this view's presenter.
        return MainPresenter.class;
    }
}
