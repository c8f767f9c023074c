/*
 * Page that displays one image in a zoomable PhotoView. initView colours the top area and finds
 * the view, then initData loads the image named by the RESOURCE_LARGE_IMAGE extra into it.
 * initView must therefore run first.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.os.Message;

import com.github.chrisbanes.photoview.PhotoView;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360phone.R;

/**
 * 大图页面
 *
 */
public class LargeImageActivity extends BaseActivity {

    public PhotoView mLargePhotoView;

    @Override
    public void onViewClick(int viewId) {
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_large_image;
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mLargePhotoView = findViewById(R.id.large_photo_view);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra passes null to ImageUtil.bindImageToView.
            String content = intent.getStringExtra("RESOURCE_LARGE_IMAGE");
            ImageUtil.bindImageToView(this, mLargePhotoView, content);
        }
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
}
