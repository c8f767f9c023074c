/*
 * Declares what a panorama view implementation must offer. Callers register click, change and load
 * listeners, read or set the zoom level and the camera heading and pitch, and show or hide the
 * indoor album icon. A load goes through onLoadPanoramaBegin and then onLoadPanoramaEnd, which
 * carries a success flag and the image pid. The int constants name image-quality levels and
 * panorama kinds.
 */
package com.huawei.gaia.map.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 全景操作接口。
 */
public interface GaiaPanorama {

    /**
     * 默认的全景图像质量。
     */
    int LOW = 0;

    /**
     * 中等全景图像质量。
     */
    int MIDDLE = 1;

    /**
     * 高全景图像质量。
     */
    int HIGH = 2;

    /**
     * 室内全景。
     */
    int INTERIOR = 1;

    /**
     * 街景全景。
     */
    int STREET = 2;


    /**
     * With SOURCE retention this annotation is dropped from compiled classes, and its empty body
     * places no check on values. MIDDLE and INTERIOR are both 1, and HIGH and STREET are both 2,
     * so a bare int cannot tell quality from kind.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Definition {
        // Empty
    }

    /**
     * 设置全景触摸事件的点击监听。
     */
    void setOnPanoramaClickListener(GaiaPanorama.OnPanoramaClickListener listener);

    /**
     * 设置全景变化监听。
     */
    void setOnPanoramaChangedListener(GaiaPanorama.OnPanoramaChangedListener listener);

    /**
     * 设置全景加载监听。
     */
    void setOnPanoramaLoadListener(GaiaPanorama.OnPanoramaLoadListener onPanoramaLoadListener);

    /**
     * 设置放大级别
     */
    void setZoom(int level);

    /**
     * 获取放大级别
     */
    int getZoom();

    /**
     * 移除panoramaView视图中的室内相册图标。
     */
    void hideIndoorAlbum();

    /**
     * 添加室内相册图标显示在panoramaView视图，用户可以单击它查看室内相册。
     */
    void showIndoorAlbum();

    /**
     * 设置相机朝向角。
     */
    void setHeading(float heading);

    /**
     * 获取相机朝向角。
     */
    float getHeading();

    /**
     * 设置相机俯仰角。
     */
    void setPitch(float pitch);

    /**
     * 获取相机俯仰角。
     */
    float getPitch();

    /**
     * 全景触摸事件的监听器接口。
     */
    interface OnPanoramaClickListener {
        /**
         * 调用点击全景图像周围的指定位置。
         */
        void onPanoramaClick();
    }

    /**
     * 全景更改事件的监听器接口。
     */
    interface OnPanoramaChangedListener {
        /**
         * 当全景图像更改时发生回调。
         */
        void onPanoramaChanged();
    }

    /**
     * 全景类型。
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }


    /**
     * 全景图像加载事件的监听接口。
     */
    interface OnPanoramaLoadListener {
        /**
         * 当全景图像开始加载时发生回调。
         */
        void onLoadPanoramaBegin();

        /**
         * 当全景图像完成加载时发生回调。
         *
         * @param isSuccess 返回值表示图像是否被成功加载，如果加载失败,应向客户返回失败原因。
         * @param pid       全景图像的pid。
         */
        void onLoadPanoramaEnd(boolean isSuccess, String pid);
    }

}
