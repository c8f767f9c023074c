package com.huawei.appatomiccbb.logger.strategy.clean;

import java.io.File;

/**
 * 日志文件清理接口
 */
public interface LogCleanStrategy {

    /**
     *日志文件清理触发条件
     *@param file 日志文件
     *@return 是否需要清理
     */
    boolean needClean(File file);

    /**
     *日志文件清理方式
     *@param file 日志文件
     *@return 清理结果
     */
    boolean clean(File file);
}
