package com.huawei.cbg.phoenix.modules;

/**
 * Marker for every Phoenix module that PhX hands out and that can be registered with
 * {@link com.huawei.cbg.phoenix.PhX#registerModule(Class, IPhxModule)}.
 */
public interface IPhxModule {
}
