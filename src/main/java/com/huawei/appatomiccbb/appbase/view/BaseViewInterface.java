package com.huawei.appatomiccbb.appbase.view;

import android.os.Bundle;
import android.view.View;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * Description:提供公共的View界面功能
 *
 */
public interface BaseViewInterface {
    /**
     * 获取toolbar右部按钮icon的resourceId
     * 默认为不显示
     * @return resouceId
     */
    default int getActionRightIconResId() {
        // 0 hides the toolbar's right icon in BaseActivity.
        return 0;
    }

    /**
     * 需要显示在toolbar右部文本
     * 默认为不显示
     * @return rightTitle
     */
    default String getRightTitleStr() {
        SysLogger.get().info("getRightTitleStr");
        // An empty string hides the toolbar's right text in BaseActivity.
        return "";
    }

    /**
     * 初始化View相关数据
     * @param savedInstanceState 保存对象bundle
     */
    default void initView(Bundle savedInstanceState) {
        SysLogger.get().info("initView");
    }

    /**
     * toolbar右部按钮点击事件，需要具体页面单独实现
     * @param view 当前onclick view对象
     */
    default void onActionRightClickListener(View view) {
        // BaseActivity also routes clicks on the right text here.
        SysLogger.get().info("getRightTitleStr");
    }
}
