package com.huawei.appatomiccbb.logger.writer;

import java.io.File;

/**
 * 日志输出接口
 */
public abstract class LogFileWriter {

    /**
     * 日志输出至固定代理方法
     *
     * @param logFile 代理日志文件
     * @return true : 成功，false：失败
     */
    public abstract boolean openLogFile(File logFile);

    /**
     * 将日志内容写入日志
     *
     * @param log log内容
     */
    public abstract void writeLog(String log);

    /**
     * 关闭日志文件
     *
     * @return true: 关闭成功，false: 关闭失败
     */
    public abstract boolean closeLogFile();

    /**
     * 获取当前代打日志文件
     *
     * @return 被打开日志输出代理文件 File对象
     */
    public abstract File getOpenedLogFile();

    /**
     * 获取当前被打开的输出代理文件名称
     *
     * @return 被打开日志输出代理文件名称
     */
    public abstract String getOpenedLogFileName();

    /**
     * 返回当前是否有打开日志输出文件
     *
     * @return 是否打开
     */
    public abstract boolean isOpened();
}
