package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

/**
 * MantleButtonClickCallBack
 *
 */
public interface MantleButtonClickCallBack {
    /**
     * 当前知道了按钮点击回调
     */
    void iKonwOnClick();
}
