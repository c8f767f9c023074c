/*
 * Base for video screens that switches the player container between a 16:9 band under the title
 * and a full-height immersive view. initData reads the resource id and cover from the launching
 * Intent. initEvent registers a volume observer with this activity as its listener, switches to
 * full screen at once when started in landscape, and enables an orientation detector that
 * onDestroy disables. Subclasses must assign mPlayerContainer, mTitle and mVideoDetail before
 * initEvent runs in landscape, because setFullScreen uses all three.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver;
import com.huawei.partner360library.util.Partner360OrientationDetector;
import com.huawei.partner360library.view.HeaderView;

/**
 * 视频播放基类
 *
 */
public abstract class BaseVideoActivity extends BaseActivity implements PartnerVolumeChangeObserver.PartnerVolumeChangeListener {

    /**
     * 视频播放容器
     */
    public ViewGroup mPlayerContainer;

    /**
     * 视频资源Id
     */
    public String mResourceId;

    /**
     * 视频封面图
     */
    public String mContent;

    /**
     * 是否全屏
     */
    public boolean isFullScreen;

    /**
     * 展示title
     */
    public HeaderView mTitle;

    /**
     * 视频下部详情
     */
    public LinearLayout mVideoDetail;
    
    /**
     * Created in initEvent with this activity as both its context and its listener.
     */
    public PartnerVolumeChangeObserver mPartnerVolumeChangeObserver;

    /**
     * 方向传感器感应变化监听
     */
    public Partner360OrientationDetector orientationEventListener;

    /**
     * 设置横竖屏切换
     */
    private void setFullScreen() {
        // isFullScreen still holds the state before the toggle. When it is true, the title and
        // details come back because the screen is leaving full screen.
        mTitle.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        mVideoDetail.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        if (isFullScreen) {
            //显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            // The container gets LinearLayout params, so its parent must be a LinearLayout. On a
            // 1080 px wide display the height is (int)(1080 * 9 / 16d) = 607.
            mPlayerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (PhxDisplayInfo.getDisplayWidth(this) * 9 / 16d)));
        } else {
            //隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            mPlayerContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhxDisplayInfo.getRealScreenHeight()));
        }
        // Flipped last, once the layout already matches the new state.
        isFullScreen = !isFullScreen;
    }

    @Override
    public void initData() {
        // 获取数据
        Intent intent = getIntent();
        mResourceId = intent.getStringExtra("RESOURCE_PARAM");
        mContent = intent.getStringExtra("RESOURCE_CONTENT");
    }

    @Override
    public void initEvent() {
        mPartnerVolumeChangeObserver = new PartnerVolumeChangeObserver(this);
        mPartnerVolumeChangeObserver.setVolumeChangeListener(this);
        //横屏时隐藏标题及下部详情
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        }
        orientationEventListener = new Partner360OrientationDetector(this);
        // When the sensor cannot report orientation, the detector is kept disabled.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disabled before super.onDestroy so the detector stops reporting once the activity is
        // torn down; the null check covers an activity destroyed before initEvent ran.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onDestroy();
    }
}
