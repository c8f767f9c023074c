/*
 * Logging module contract: each level method takes a tag, a module name and a message; closeModule
 * takes only a module name.
 */
package com.huawei.it.wmcore.modules.adapter;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * 日志模块<br>
 * 提供日志的一系列接口
 */
public interface IWmLogManager extends IWmModule {

  void debug(String tag, String module, String msg);

  void info(String tag, String module, String msg);

  void warm(String tag, String module, String msg);

  void error(String tag, String module, String msg);

  void closeModule(String module);
}
