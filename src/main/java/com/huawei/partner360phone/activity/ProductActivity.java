/*
 * Shows a product screen with a horizontally paged, one-item-at-a-time content list above a tabbed
 * list of attribute entries. initData reads the product id from the launching intent and requests
 * both the product detail and its attributes. The listener registered in initEvent routes the
 * results: the detail fills the content adapter and the titles, and the attributes are flattened
 * into one entry list per tab. The tab bar then feeds those lists to the attribute adapter.
 * Configuration changes toggle an immersive full-screen mode, and pause, resume and destroy are
 * forwarded to an optional lifecycle callback.
 */
package com.huawei.partner360phone.activity;

import android.content.res.Configuration;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceAttributeInfo.ModelInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.ProductAttrAdapter;
import com.huawei.partner360phone.adapter.ProductContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity {
    public static final String TAG = "ProductActivity";

    public RecyclerView mRvProductContent;

    public TextView mTvIndicator;

    public HeaderView mHeaderView;

    public LinearLayout mLlProductAttrDetail;

    public LinearLayout mLlProductTitleDetail;

    public RelativeLayout mRlNoAttrData;

    public CITBottomTabBar mTabBar;

    public TextView mTvKeywords;

    public TextView mTvAttrTitle;

    public FrameLayout mFlPlayContainer;

    /**
     * Set to the 16:9 player height in initView; a landscape start then overwrites it with the
     * display width.
     */
    public int mPlayerHeight;

    public ProductAttrAdapter mAttrAdapter = new ProductAttrAdapter(this);

    public RecyclerView mRvAttrDetail;

    /**
     * Holds one entry list per attribute tab, in the same order as the tab entities, so a tab
     * position indexes straight into this list.
     */
    public List<List<ModelInfo>> mProductAttrList = new ArrayList<>();

    public ProductContentAdapter mContentAdapter = new ProductContentAdapter(this);

    /**
     * True while the screen is in full-screen mode; setFullScreen reads it to choose the branch
     * and then flips it.
     */
    public boolean isFullScreen;

    /**
     * Receives the activity's pause, resume and destroy calls once set through
     * setOnProductLifeCycle; stays null otherwise.
     */
    public ProductContentAdapter.OnProductLifeCycle mOnProductLifeCycle;

    /**
     * Last page index shown in the indicator, so the text is only rewritten when the visible page
     * actually changes.
     */
    public int mLastPosition = 0;

    /**
     * Flattens each attribute's models into display entries, then builds the tabs. On null or
     * empty input the old lists are cleared but the tab bar and the no-data view are left as they
     * were.
     */
    private void initProductAttr(List<ResourceAttributeInfo> attrList) {
        mProductAttrList.clear();
        if (attrList == null || attrList.isEmpty()) {
            return;
        }

        ArrayList<CustomTabEntity> attrTabEntites = new ArrayList<>();

        for (ResourceAttributeInfo attr : attrList) {
            attrTabEntites.add(new TabEntity(attr.getTabName(), 0, 0));
            ArrayList<ModelInfo> tempAttrList = new ArrayList<>();
            List<ModelInfo> modelInfoList = attr.getModelList();
            if (modelInfoList == null || modelInfoList.isEmpty()) {
                // The tab entity is already added at this point, so an empty list is added for
                // this attribute to keep the lists aligned with the tabs.
                mProductAttrList.add(tempAttrList);
                continue;
            }

            // For each model, an optional text entry comes first, followed by one entry per file
            // path. For example, a model with text and two paths yields three entries: text,
            // path1, path2.
            for (ModelInfo modelInfo : modelInfoList) {
                List<String> filePathList = modelInfo.getFilePathList();
                if (modelInfo.getText() != null && !modelInfo.getText().isEmpty()) {
                    ModelInfo modelTempInfo = new ModelInfo();
                    modelTempInfo.setText(modelInfo.getText());
                    modelTempInfo.setTextEn(modelInfo.getTextEn());
                    tempAttrList.add(modelTempInfo);
                }

                for (String path : filePathList) {
                    ModelInfo modelTempInfo = new ModelInfo();
                    modelTempInfo.setFilePath(path);
                    tempAttrList.add(modelTempInfo);
                }
            }
            mProductAttrList.add(tempAttrList);
        }

        // Tab entities are built in the same loop as the lists, so the tab count equals the number
        // of entry lists.
        setTabBar(attrTabEntites);
    }

    private void initProductAttrTitle(ResourceDetailInfo resourceDetailInfo) {
        mHeaderView.setTitle(resourceDetailInfo.getName());
        mTvAttrTitle.setText(resourceDetailInfo.getName());

        // The keyword text view keeps its previous content when the keyword list is null or empty.
        if (resourceDetailInfo.getKeyword() != null) {
            List<String> keywordList = resourceDetailInfo.getKeyword();
            if (keywordList == null || keywordList.isEmpty()) {
                return;
            }

            mTvKeywords.setText(CommonUtils.getKeyword(keywordList));
        }
    }

    /**
     * Toggles between the normal layout and an immersive player. When isFullScreen is true, the
     * header and detail panels are shown again, the window flags are cleared and the player goes
     * back to a 16:9 height. Otherwise the panels are hidden, the status and navigation bars are
     * hidden, and the player takes the real screen height.
     */
    private void setFullScreen() {
        mHeaderView.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        mLlProductAttrDetail.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        mLlProductTitleDetail.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        if (isFullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(0);
            // The factor 0.5625 is 9/16. For a display 1080 px wide, (int) (1080 * 0.5625) = (int)
            // 607.5 = 607 px.
            mFlPlayContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (PhxDisplayInfo.getDisplayWidth(this) * 0.5625)));
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            mFlPlayContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, PhxDisplayInfo.getRealScreenHeight()));
        }

        // Flipped only after the layout change, so each call reverses the previous one. Two calls
        // in a row restore the starting state.
        isFullScreen = !isFullScreen;
    }

    private void setTabBar(ArrayList<CustomTabEntity> mTabEntities) {
        if (mTabEntities.isEmpty()) {
            mLlProductAttrDetail.setVisibility(View.GONE);
            mRlNoAttrData.setVisibility(View.VISIBLE);
            return;
        } else {
            mLlProductAttrDetail.setVisibility(View.VISIBLE);
            mRlNoAttrData.setVisibility(View.GONE);
        }

        // Tabs share the width equally only when there are two or more of them.
        mTabBar.setTabSpaceEqual(mTabEntities.size() != 1);
        mTabBar.setTabData(mTabEntities);
        try {
            mTabBar.setCurrentTab(0);
        } catch (Exception e) {
            PhX.log().e(TAG, "error:" + e.getMessage());
        }

        // The listener is registered after setCurrentTab(0), so the first tab's data is pushed
        // directly at the end of this method rather than through onTabSelect.
        mTabBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions past the end of the list are ignored.
                if (position < mProductAttrList.size()) {
                    mAttrAdapter.setData(mProductAttrList.get(position));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // tabs without models add an empty entry to the attribute list
        if (!mProductAttrList.isEmpty()) {
            mAttrAdapter.setData(mProductAttrList.get(0));
        }
    }

    @Override
    public void initData() {
        // The same id is used for both requests. The two results arrive independently through the
        // listener set in initEvent, so initEvent must have registered it before these replies
        // come back.
        String productId = getIntent().getStringExtra("RESOURCE_PARAM");
        NetWorkUtil.getResourceDetail(this, productId);
        NetWorkUtil.getResourceAttribute(this, productId);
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
    public void initEvent() {
        // Registers this screen as the single detail/attribute listener on NetWorkUtil, replacing
        // whatever listener was set before.
        NetWorkUtil.setOnResourceDetailListener(new NetWorkUtil.onResourceDetailListener() {
            @Override
            public void onSuccessDetail(ResourceDetailInfo detailInfo) {
                mContentAdapter.setData(detailInfo);
                initProductAttrTitle(detailInfo);
            }

            @Override
            public void onFailedDetail(String code) {
            }

            @Override
            public void onSuccessAttributeDetail(List<ResourceAttributeInfo> detailInfo) {
                initProductAttr(detailInfo);
            }

            @Override
            public void onFailedAttributeDetail(String code) {
                // A failed attribute request shows the no-data view in place of the attribute
                // panel.
                mLlProductAttrDetail.setVisibility(View.GONE);
                mRlNoAttrData.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mRvProductContent = findViewById(R.id.rv_product_content);
        mTvKeywords = findViewById(R.id.tv_video_keywords);
        mTvAttrTitle = findViewById(R.id.tv_video_title);
        mTvIndicator = findViewById(R.id.tv_indicator);
        mHeaderView = findViewById(R.id.app_title);
        mRvAttrDetail = findViewById(R.id.rv_attr_detail);
        mLlProductAttrDetail = findViewById(R.id.ll_video_attr_detail);
        mLlProductTitleDetail = findViewById(R.id.ll_video_attr_title);
        mRlNoAttrData = findViewById(R.id.rl_no_data);
        mTabBar = findViewById(R.id.cit_video_attr_bar);
        mFlPlayContainer = findViewById(R.id.fl_play_container);
        // Sets the player height to a 16:9 ratio of the display width. The existing layout params
        // object is modified in place.
        mPlayerHeight = (int) (PhxDisplayInfo.getDisplayWidth(this) * 0.5625);
        ViewGroup.LayoutParams playLayout = mFlPlayContainer.getLayoutParams();
        playLayout.height = mPlayerHeight;

        // attachToRecyclerView throws if an OnFlingListener is already set, so any existing one is
        // cleared before the PagerSnapHelper installs its own.
        mRvProductContent.setOnFlingListener(null);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvProductContent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mRvProductContent.setLayoutManager(layoutManager);
        mRvProductContent.setAdapter(mContentAdapter);

        mRvAttrDetail.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRvAttrDetail.setAdapter(mAttrAdapter);

        // Starting in landscape enters full-screen mode right away. isFullScreen is false here, so
        // setFullScreen takes the hide branch and then sets the flag to true.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerHeight = PhxDisplayInfo.getDisplayWidth(this);
            setFullScreen();
        }

        // The indicator total is fixed at 2. Page index 0 shows "1/2" and index 1 shows "2/2".
        mTvIndicator.setText("1/2");
        mRvProductContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is read on every scroll state change, including drag start. With the snap
                // helper, the first visible item after settling is the page that was snapped to.
                int position = layoutManager.findFirstVisibleItemPosition();
                PhX.log().d(TAG, "position:" + position);
                if (mLastPosition != position) {
                    mTvIndicator.setText((position + 1) + "/2");
                    mLastPosition = position;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onViewClick(int viewId) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_product;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change flips the mode, not only orientation changes. The screen
        // stays in sync with rotation only if each rotation produces exactly one call.
        setFullScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback runs after the framework's own lifecycle handling; nothing happens when no
        // callback was set.
        if (mOnProductLifeCycle != null) {
            mOnProductLifeCycle.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOnProductLifeCycle != null) {
            mOnProductLifeCycle.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOnProductLifeCycle != null) {
            mOnProductLifeCycle.onResume();
        }
    }

    public void setOnProductLifeCycle(ProductContentAdapter.OnProductLifeCycle onProductLifeCycle) {
        mOnProductLifeCycle = onProductLifeCycle;
    }
}
