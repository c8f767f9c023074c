package com.huawei.it.wmcore.beans;

import android.content.Context;

/**
 * 安全能力初始化需要的上下文信息
 */
public class WmSecurityFoundationOption {

    /**
     * 实例化所需的context信息
     */
    public Context context = null;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * logs输出文件夹
     */
    public String logPath;
    /**
     * 沙盒文件夹路径
     */
    public String sanboxPath;
    /**
     * 工作目录
     */
    public String workPath;
    /**
     * 是否是生产环境
     */
    public boolean isProEnvironment;
}
