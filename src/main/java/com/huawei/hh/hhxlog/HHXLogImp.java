package com.huawei.hh.hhxlog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志接口
 */
public interface HHXLogImp {
    /**
     * 日志输出时回调
     * @param module 日志所属模块
     * @param tag 日志标识
     * @param level 日志级别
     * @param msg 日志信息
     * @param tr 堆栈信息
     */
    void log(@NonNull String module, @NonNull String tag, int level, @Nullable String msg, @Nullable Throwable tr);
}
