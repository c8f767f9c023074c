/*
 * Shows a product image above a tabbed pager of attribute pages. initData takes the product id and
 * an optional image path from the intent, binding the image at once or showing a loader when no
 * path came with it. It then requests the detail and the attributes. The detail result supplies
 * the image if none was given, sets the title and keywords, and hides the loader. The attribute
 * result builds one fragment and one tab per attribute and keeps tab and pager selection in step.
 * Each page change resizes the pager to the selected page's content height, and tapping the image
 * opens it in LargeImageActivity.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.CommonLoadingView;
import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.Partner360PhoneApplication;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.fragment.ResourceAttributeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品图片及属性详情界面.
 */
public class ProductActivity2 extends BaseActivity {
    public static final String TAG = "ProductActivity2";

    public ViewPager2 mViewPager;

    public HeaderView mHeaderView;

    public LinearLayout mLlProductAttrDetail;

    public RelativeLayout mRlNoAttrData;

    public CITBottomTabBar mTabBar;

    public TextView mTvKeywords;

    public TextView mTvAttrTitle;

    public FrameLayout mFlProductContainer;

    public ImageView mIvProduct;

    public CommonLoadingView mCommonLoading;

    /**
     * Path of the image currently shown. It stays null until it comes from the intent or the
     * detail reply, and taps on the image are ignored while it is null.
     */
    public String mImagePath;

    /**
     * Each attribute is handed to its own ResourceAttributeFragment as a serializable argument
     * under "RESOURCE_ATTRIBUTE". On null or empty input nothing changes, so the panel keeps its
     * previous visibility.
     */
    private void initAttribute(List<ResourceAttributeInfo> attrList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> attrTabEntites = new ArrayList<>();

        if (attrList == null || attrList.size() == 0) {
            return;
        }

        PhX.log().d(TAG, "size:" + attrList.size());
        for (int i = 0; i < attrList.size(); ++i) {
            ResourceAttributeFragment fragment = new ResourceAttributeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RESOURCE_ATTRIBUTE", attrList.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            attrTabEntites.add(new TabEntity(attrList.get(i).getTabName(), 0, 0));
        }

        if (attrTabEntites.size() > 0) {
            mLlProductAttrDetail.setVisibility(View.VISIBLE);
            mRlNoAttrData.setVisibility(View.GONE);
        } else {
            mLlProductAttrDetail.setVisibility(View.GONE);
            mRlNoAttrData.setVisibility(View.VISIBLE);
        }

        // With a single tab, equal spacing is turned off; with more, the tab bar's current setting
        // is kept.
        if (attrTabEntites.size() == 1) {
            mTabBar.setTabSpaceEqual(false);
        }

        // Keeps one page on each side of the current page alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mTabBar.setTabData(attrTabEntites);
        try {
            mTabBar.setCurrentTab(0);
        } catch (Exception e) {
            PhX.log().e(TAG, "initAttribute exception");
        }
        // The adapter and the listeners are attached only after the tabs are set, using the
        // fragment list built above in tab order.
        initViewPagerEvent(fragments);
    }

    private void initViewPagerEvent(ArrayList<Fragment> fragments) {
        mViewPager.setAdapter(new MyFragmentStateAdapter(this, fragments));
        mTabBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection drives the pager. The pager callback below then moves the tab
                // highlight back in step.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabBar.setCurrentTab(position);
                // Resizing is skipped when there is only one page. The post waits until the pager
                // has laid out, so the selected fragment's view exists; a page whose view is still
                // null is left at its current height.
                if (fragments != null && fragments.size() > 1) {
                    mViewPager.post(() -> {
                        View child = fragments.get(position).getView();
                        if (child != null) {
                            updatePagerHeightForChild(child, mViewPager);
                        }
                    });
                }
            }
        });
    }

    /**
     * Measures the child at its current width, with no height limit, to get its full content
     * height. The pager's height is then set to that value. The work is posted to the child's
     * queue so that it runs after the child's pending layout.
     */
    private void updatePagerHeightForChild(View view, ViewPager2 pager) {
        view.post(() -> {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            // Layout params are only replaced when the height actually differs, which avoids an
            // extra layout pass on every page change.
            if (pager.getLayoutParams().height != height) {
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                layoutParams.height = height;
                pager.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public boolean needHandler() {
        return false;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, no image is bound and no request is sent.
        if (intent == null) {
            return;
        }
        String productId = intent.getStringExtra("RESOURCE_PARAM");
        String imagePath = intent.getStringExtra("RESOURCE_CONTENT");
        // A missing or empty path shows the loader and leaves mImagePath null, so the detail reply
        // supplies the image. A non-empty path is shown at once and is never replaced.
        if (imagePath == null || imagePath.isEmpty()) {
            mCommonLoading.showLoading(true);
        } else {
            ImageUtil.bindImageToView(this, mIvProduct, imagePath);
            mImagePath = imagePath;
        }

        NetWorkUtil.getResourceDetail(this, productId);
        NetWorkUtil.getResourceAttribute(this, productId);
    }

    @Override
    public void initEvent() {
        NetWorkUtil.setOnResourceDetailListener(new NetWorkUtil.onResourceDetailListener() {
            @Override
            public void onSuccessDetail(ResourceDetailInfo detailInfo) {
                // The loader is hidden even when the detail is null, in which case no text or
                // image is set.
                if (detailInfo != null) {
                    if (mImagePath == null) {
                        mImagePath = detailInfo.getPath();
                        ImageUtil.bindImageToView(ProductActivity2.this, mIvProduct, mImagePath);
                    }
                    mHeaderView.setTitle(detailInfo.getName());
                    mTvAttrTitle.setText(detailInfo.getName());

                    if (detailInfo.getKeyword() != null) {
                        List<String> keywordList = detailInfo.getKeyword();
                        if (keywordList != null && !keywordList.isEmpty()) {
                            mTvKeywords.setText(CommonUtils.getKeyword(keywordList));
                        }
                    }
                }

                mCommonLoading.showLoading(false);
            }

            @Override
            public void onFailedDetail(String code) {
                // A failed detail request only hides the loader; the title, keywords and image
                // keep whatever they had.
                mCommonLoading.showLoading(false);
            }

            @Override
            public void onSuccessAttributeDetail(List<ResourceAttributeInfo> detailInfo) {
                initAttribute(detailInfo);
            }

            @Override
            public void onFailedAttributeDetail(String code) {
                // A failed attribute request replaces the attribute panel with the no-data view
                // and also hides the loader.
                mLlProductAttrDetail.setVisibility(View.GONE);
                mRlNoAttrData.setVisibility(View.VISIBLE);
                mCommonLoading.showLoading(false);
            }
        });
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mFlProductContainer = findViewById(R.id.fl_product_container);
        // The image container gets a 16:9 height: 9/16 of the display width, truncated to whole
        // pixels.
        int mPlayerHeight = (int) (PhxDisplayInfo.getDisplayWidth(this) * 0.5625);
        ViewGroup.LayoutParams playLayout = mFlProductContainer.getLayoutParams();
        playLayout.height = mPlayerHeight;

        mIvProduct = findViewById(R.id.iv_product);
        mTvKeywords = findViewById(R.id.tv_video_keywords);
        mTvAttrTitle = findViewById(R.id.tv_video_title);
        mHeaderView = findViewById(R.id.app_title);
        mViewPager = findViewById(R.id.fragment_attribute_vp);
        mLlProductAttrDetail = findViewById(R.id.ll_video_attr_detail);
        mRlNoAttrData = findViewById(R.id.rl_no_data);
        mTabBar = findViewById(R.id.cit_video_attr_bar);
        mCommonLoading = findViewById(R.id.loading_video_view);
        mCommonLoading.setLoadingView(
                1, Partner360PhoneApplication.getLoadingViewHeight(),
                this);
        // The activity itself is the click listener; onViewClick below handles the image's id.
        mIvProduct.setOnClickListener(this);
    }

    @Override
    public void onViewClick(int viewId) {
        if (viewId == R.id.iv_product) {
            // Nothing opens until an image path is known, either from the intent or from the
            // detail reply.
            if (mImagePath != null) {
                Intent intent = new Intent(this, LargeImageActivity.class);
                intent.putExtra("RESOURCE_LARGE_IMAGE", mImagePath);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_product2;
    }

    /**
     * Serves the fragments built in initAttribute by position. The page count equals the list
     * size, and each position returns the same fragment instance that was created for that tab.
     */
    public static class MyFragmentStateAdapter extends FragmentStateAdapter {
        public ArrayList<Fragment> fragments;

        public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity,
                ArrayList<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
