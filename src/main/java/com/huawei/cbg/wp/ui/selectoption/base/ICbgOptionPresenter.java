package com.huawei.cbg.wp.ui.selectoption.base;

/**
 * What the select-option page's layout calls.
 */
public interface ICbgOptionPresenter {
    void closePage();
}
