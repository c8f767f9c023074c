package com.huawei.it.wmbridgeext.constant;

/**
 * Description: 错误码
 */
public class WmBridgeExtError {

    /**
     * 参数无效
     */
    public static final int PARAM_INVALID = 6605001;


    /**
     * 请求权限失败
     */
    public static final int REQUEST_PERMISSION_FAILED = 6605002;

    /**
     * API 未提供
     */
    public static final int API_NOT_SUPPORTED = 6605021;

    /**
     * 非法的文件路径
     */
    public static final int NOT_SANDBOX_PATH = 6605022;

    /**
     * 文件不存在
     */
    public static final int FILE_NOT_EXIST = 6605023;

    /**
     * 解压文件失败
     */
    public static final int UNZIP_FILE_FAILED = 6605024;
}
