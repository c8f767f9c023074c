package com.huawei.appatomiccbb.logger.strategy.backup;

import java.io.File;

/**
 *日志备份策略相关接口
 */
public interface LogBackUpStrategy {
    /**
     * 判断当前被写入的日志文件是否达到备份条件
     * @param openedLogFile 当前被写入的日志文件
     * @return  true表示需要备份
     */
    boolean needBackup(File openedLogFile);

    /**
     * 实现日志文件备份方式
     * @param openedLogFile 当前被写入的日志文件
     * @return true备份成功
     */
    boolean backUp(File openedLogFile);

    /**
     * 构造备份文件名称方法
     *
     * @param fileName 日志文件名
     * @return 返回拼接之后的文件名
     */
    default String getBackupFileName(File fileName) {
        // Only the file's own name is used, never its directory, e.g. "app.log" gives
        // "app.log.bak". MaxFileSizeBackupStrategy does not use this method; it builds numbered
        // names instead.
        return fileName.getName() + ".bak";
    }
}
