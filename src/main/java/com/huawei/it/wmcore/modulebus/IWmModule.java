package com.huawei.it.wmcore.modulebus;

/**
 * Contract for modules managed by WmModuleLoader. A module that has already been created can be
 * unregistered only if canDestroy() returns true.
 */
public interface IWmModule {
  /** 模块是否支持销毁 true 支持销毁，模块可以回收，以节省内存 false不支持销毁，则作为单例 */
  boolean canDestroy();

  /** 销毁模块 */
  void destroy();
}
