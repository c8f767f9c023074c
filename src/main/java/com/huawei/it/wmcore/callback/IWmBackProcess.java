package com.huawei.it.wmcore.callback;

/**
 * 物理返回键处理不同小应用的特殊处理逻辑
 */
public  interface IWmBackProcess {
    /**
     * 用户实现这个方法处理返回键
     */
    void onWmBackProcess();
}
