/*
 * Screen that shows a static tips image and picks one of two layouts by screen height.
 * getContentView chooses the top-aligned layout on tall screens and the centred one otherwise.
 * initView then finds the image view, and initData sets its drawable.
 */
package com.huawei.partner360phone.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360phone.R;

public class MyRecommendActivity extends BaseActivity {

    public static final String TAG = "MyRecommendActivity";
    public ImageView mTipsImageView;

    @Override
    public void onViewClick(int viewId) {
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public int getContentView() {

        // The layout choice is made once, when the content view is requested, and is not revisited
        // if the window size changes.
        if (isShowInTop(this)) {
            return R.layout.activity_my_recommend;
        } else {
            return R.layout.activity_my_recommend_middle;
        }
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mTipsImageView = findViewById(R.id.tips_img);
    }

    @Override
    public void initData() {
        mTipsImageView.setImageDrawable(
            getResources().getDrawable(R.drawable.partner360phone, this.getTheme()));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public boolean needHandler() {
        return true;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    /**
     * 根据屏幕高度计算是否布局居上/居中
     *
     * @param activity Activity
     * @return true 活动提示布局居上，false居中
     */
    private boolean isShowInTop(Activity activity) {
        if (activity == null) {
            // A null activity yields the centred layout.
            return false;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float mScreenHeight = outMetrics.heightPixels;

        Resources resources = activity.getResources();
        // The height in pixels is compared with the dimension in pixels. For example, if _549dp
        // resolves to 1647 px, a 2340 px high screen gets the top layout and a 1600 px one gets
        // the centred layout.
        return mScreenHeight >= resources.getDimension(R.dimen._549dp);
    }
}
