package com.huawei.it.wmcore.callback;

import android.webkit.ValueCallback;

import com.huawei.it.wmcore.beans.WmCheckResult;

/**
 * Carries lifecycle, layout, theme, menu, back-key and update events. onBackPress returns a
 * boolean and also takes a ValueCallback for a string result.
 */
public interface IWmBridgeManager {

    /**
     * 显示视图,生命周期回调
     */
    void onShow();

    /**
     * 隐藏视图,生命周期回调
     */
    void onHide();

    /**
     * 销毁视图,生命周期回调
     */
    void destroy();

    /**
     * 屏幕宽高变化回调
     *
     * @param orientation 0:横竖屏切换 1：无序半屏切换
     */
    void onResize(int orientation, int displayMode);

    /**
     * 方向变化回调
     *
     * @param isVertical true:竖屏 false:横屏
     */
    void onOrientation(boolean isVertical);

    /**
     * 主题变化回调
     *
     * @param isLight true:浅色 false:深色
     */
    void onUiMode(boolean isLight);

    /**
     * 用户点击小程序右上角菜单回调
     *
     * @param menuIndex 点击的item index
     */
    void onClickBottomMenu(int menuIndex);

    /**
     * 返回键回调
     */
    boolean onBackPress(ValueCallback<String> callback);

    /**
     * 小程序通知版本更新回调
     */
    void onCheckForUpdate(WmCheckResult wmCheckResult);

    /**
     * 小程序版本下载等待重启回调
     */
    void onUpdateReady();

    /**
     * 小程序版本更新失败回调
     */
    void onUpdateFailed();

}
