package com.huawei.it.wmadapter.constant;

/**
 * Codes run consecutively from 6606501 to 6606519 and are passed to callers through
 * WmError.create. A new code should take an unused value so that callers can still tell errors
 * apart.
 */
public class WmAdapterError {
    //登录发起验证码,但没有数据返回
    public static final int LOGIN_VERIFY_NULL = 6606501;
    //登录发起验证码,返回的数据解析失败
    public static final int LOGIN_VERIFY_UNKNOW_CODE = 6606502;
    //登录发起验证码,用户取消验证码
    public static final int LOGIN_VERIFY_CANCEL = 6606503;
    //登录需要二次验证
    public static final int LOGIN_NEED_VERIFY = 6606504;
    //非法参数错误
    public static final int ILLEGAL_ARGUMENT = 6606505;
    //无网络错误
    public static final int NETWORK_ERROR = 6606506;
    //权限请求被拒绝
    public static final int REQUEST_PERMISSIONS_REFUSED = 6606507;
    //权限被永久拒绝
    public static final int REQUEST_PERMISSIONS_CLOSED_FOREVER = 6606508;
    //push token获取失败
    public static final int GET_PUSH_TOKEN_FAILED = 6606509;
    //push token移除失败
    public static final int REMOVE_PUSH_TOKEN_FAILED = 6606510;
    //地图定位入参错误
    public static final int MAP_PARAMS_ERROR = 6606511;
    //地图定位权限被用户关闭
    public static final int MAP_LOCATION_CLOSED = 6606512;
    //地图定位失败
    public static final int MAP_LOCATION_FAILED = 6606513;
    //打开文件失败
    public static final int OPEN_FILE_ERROR = 6606514;
    //下载文件失败
    public static final int DOWNLOAD_FILE_FAIL = 6606515;
    //文件不存在
    public static final int FILE_NOT_EXIST = 6606516;
    //文件上传失败
    public static final int UPLOAD_FILE_ERROR = 6606517;
    //请求头不合法
    public static final int INVALID_REQUEST_HEADER = 6606518;
    //扫码未得到结果
    public static final int SCAN_CODE_FAILED = 6606519;
}
