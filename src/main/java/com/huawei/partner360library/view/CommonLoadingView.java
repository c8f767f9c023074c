/*
 * A FrameLayout that shows an animated loading image in one of two styles. setLoadingView inflates
 * the chosen layout into this view, keeps its image and that image's background animation, and
 * hides the view. showLoading then toggles visibility and starts or stops the animation, so
 * setLoadingView must run before showLoading.
 */
package com.huawei.partner360library.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.partner360library.R;
import com.huawei.partner360library.util.CommonUtils;

/**
 * 全局loading view
 */
public class CommonLoadingView extends FrameLayout {
    public ImageView loadingImg;

    public AnimationDrawable mAnimationDrawable;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化loadingView
     * @param flag 1：通用loading 2：播放器loading
     * @param size 自定义样式
     * @param context 上下文
     */
    public void setLoadingView(int flag, int[] size, Context context) {
        // 通用loading
        if (flag == 1) {
            LayoutInflater.from(context).inflate(R.layout.partner_loading_view, this);
            loadingImg = findViewById(R.id.loading_img);
            // Resizing happens only when both entries are nonzero. For example, {48, 32} sets
            // width 48 dp and height 32 dp, converted to pixels; null, a shorter array or a zero
            // entry keeps the layout's own size.
            if (size != null && size.length >= 2 && size[1] != 0 && size[0] != 0) {
                ViewGroup.LayoutParams layoutParams = loadingImg.getLayoutParams();
                layoutParams.height = CommonUtils.dp2px(context, size[1]);
                layoutParams.width = CommonUtils.dp2px(context, size[0]);
                loadingImg.setLayoutParams(layoutParams);
            }
        } else if (flag == 2) { // 播放器loading
            LayoutInflater.from(context).inflate(R.layout.partner_video_loading_view, this);
            loadingImg = findViewById(R.id.loading_video);
        }
        // Only flags 1 and 2 assign loadingImg, and the image's background must be an
        // AnimationDrawable for this cast.
        mAnimationDrawable = (AnimationDrawable) loadingImg.getBackground();
        // The view starts hidden until showLoading(true) is called.
        setVisibility(View.GONE);
    }

    /**
     * 显示/隐藏loading
     */
    public void showLoading(boolean flag) {
        // Visibility and animation change together, so the animation runs only while the view is
        // shown.
        setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag) {
            mAnimationDrawable.start();
        } else {
            mAnimationDrawable.stop();
        }
    }
}
