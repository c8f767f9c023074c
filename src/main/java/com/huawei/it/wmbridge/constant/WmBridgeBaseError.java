/*
 * Integer error codes in the 6603xxx range reported when the page builder is missing and when
 * permission-scope requests lack parameters or name an unknown scope.
 */
package com.huawei.it.wmbridge.constant;

public class WmBridgeBaseError {
    /**
     * 页面统一整合工具类没有初始化
     */
    public static final int MISS_PAGE_BUILDER = 6603001;
    /**
     * 权限申请请求错误
     */
    public static final int PERMISSION_SCOPE_MISS_PARAMS = 6603011;
    /**
     * 权限查询请求错误
     */
    public static final int PERMISSION_QUERY_SCOPE_MISS_PARAMS = 6603012;
    /**
     * 权限删除请求错误
     */
    public static final int PERMISSION_REMOVE_SCOPE_MISS_PARAMS = 6603013;
    /**
     * 权限检查请求错误
     */
    public static final int PERMISSION_SCOPE_NOT_EXIST = 6603012;
    /**
     * 权限查询请求错误
     */
    public static final int PERMISSION_HAS_SCOPE_MISS_PARAMS = 6603012;
}
