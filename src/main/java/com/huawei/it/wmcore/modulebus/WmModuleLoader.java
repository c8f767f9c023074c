/*
 * Registry that maps a module interface class to an implementation class and creates one instance
 * of it on demand. registerModule has to come first: getModule uses the registered
 * implementation's no-argument constructor and caches the instance, so later calls return the same
 * object. unregisterModule destroys that instance and drops both entries. Every method is
 * synchronized on the loader, and that lock guards the two plain HashMaps.
 */
package com.huawei.it.wmcore.modulebus;

import com.huawei.it.wmcore.log.WmLog;

import java.util.HashMap;
import java.util.Map;

public class WmModuleLoader {

  private static final String TAG = "wema:core:WmModuleLoader";

  /**
   * Interface class to implementation class, filled only by registerModule.
   */
  private final Map<Class<? extends IWmModule>, Class<? extends IWmModule>> mModuleClasses =
      new HashMap<>();
  /**
   * Interface class to its cached instance. A key appears here only if the same key is in
   * mModuleClasses.
   */
  private final Map<Class<? extends IWmModule>, IWmModule> mModuleInstances = new HashMap<>();

  private WmModuleLoader() {}

  public static WmModuleLoader getInstance() {
    return WmModuleLoader.SingletonHolder.INSTANCE;
  }

  /** 获取模块 @module IWmModule子类Class */
  @SuppressWarnings("unchecked")
  public synchronized <T extends IWmModule> T getModule(Class<T> module) {
    // A null class is logged and yields null rather than an exception.
    if (null == module) {
      WmLog.e(TAG, "module is null");
      return null;
    }

    // 找到模块实例，返回模块
    IWmModule iModule = mModuleInstances.get(module);
    if (null != iModule) {
      return (T) iModule;
    }

    // 未找到模块实例，查找模块实现类象，创建模块实例，返回模块
    Class<? extends IWmModule> moduleClass = mModuleClasses.get(module);
    if (null == moduleClass) {
      WmLog.e(TAG, "miss registerModule <" + module.getName() + ">");
      return null;
    }
    try {
      // This needs an accessible no-argument constructor. If it fails with one of the two caught
      // exceptions, the failure is logged and null is returned, and nothing is cached, so a later
      // call tries again.
      iModule = moduleClass.newInstance();
    } catch (InstantiationException | IllegalAccessException e) {
      WmLog.e(TAG, "failed to instance module <" + module.getName() + ">", e);
      return null;
    }
    if (null == iModule) {
      WmLog.e(TAG, "instance module is null <" + module.getName() + ">");
      return null;
    }
    // Cached under the interface key, so getModule(IWmEventBus.class) returns this same object
    // until it is unregistered.
    mModuleInstances.put(module, iModule);
    return (T) iModule;
  }

  /** 注册模块 @module IWmModule子类Class @moduleImpl IWmModule子类实现类象Class */
  public synchronized <T extends IWmModule> boolean registerModule(
      Class<T> module, Class<? extends T> moduleImpl) {
    if (null == module || null == moduleImpl) {
      WmLog.e(TAG, "module or implClass is null");
      return false;
    }
    // The first registration wins: a second registerModule for the same interface returns false
    // and keeps the old implementation.
    if (null != mModuleClasses.get(module)) {
      Class<? extends IWmModule> oldModuleImpl = mModuleClasses.get(module);
      WmLog.w(
          TAG,
          "module <"
              + module.getName()
              + "> is already registered as <"
              + oldModuleImpl.getName()
              + ">");
      return false;
    }
    WmLog.w(TAG, "registerModule <" + module.getName() + "> : <" + moduleImpl.getName() + ">");
    mModuleClasses.put(module, moduleImpl);
    return true;
  }

  /** 反注册模块 @module IWmModule子类Class */
  public synchronized <T extends IWmModule> boolean unregisterModule(Class<T> module) {
    if (null == module) {
      WmLog.e(TAG, "module is null");
      return false;
    }
    if (null == mModuleClasses.get(module)) {
      WmLog.w(TAG, "module <" + module.getName() + "> is no exist");
      return false;
    }
    // A module that was registered but never fetched has no instance, so it is removed without
    // calling destroy.
    IWmModule iModule = mModuleInstances.get(module);
    if (null != iModule) {
      // Modules whose canDestroy is false, such as the event bus, stay registered for good once
      // instantiated.
      if (!iModule.canDestroy()) {
        WmLog.w(
            TAG,
            "module <"
                + module.getName()
                + "> : <"
                + iModule.getClass().getName()
                + "> can not destroy");
        return false;
      }
      iModule.destroy();
    }
    Class<? extends IWmModule> oldModuleImpl = mModuleClasses.get(module);
    WmLog.w(
        TAG,
        "unregisterModule <"
            + module.getName()
            + "> : <"
            + oldModuleImpl.getName()
            + ">");
    // Both entries are removed, so a later getModule returns null until the interface is
    // registered again.
    mModuleClasses.remove(module);
    mModuleInstances.remove(module);
    return true;
  }

  /**
   * The JVM initializes the holder class on first access, so the loader is created lazily and only
   * once.
   */
  public static class SingletonHolder {
    private static final WmModuleLoader INSTANCE = new WmModuleLoader();

    private SingletonHolder() {}
  }
}
