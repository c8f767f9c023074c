package com.huawei.it.wmcore.beans;

/**
 * 打开文档时的参数
 */
public class WmSecurityFoundationOpenDocOption {
    /**
     * 文档文件路径
     */
    public String filePath = null;
}
