/*
 * Integer result codes that bridge APIs report, all in the 6604xxx range. NORMAL (6604000) marks
 * success; each other constant marks a failure class: bad parameters, refused permissions,
 * whitelist, login and token problems, user cancellation, file and sandbox path checks, unzip size
 * and path limits, network errors and fetch aborts, Bluetooth adapter and connection states,
 * encryption and decryption, and generic internal or system errors. The values are plain ints
 * compared by value, and they are not assigned in declaration order.
 */
package com.huawei.it.wmbridge.constant;

/**
 * When adding a code, choose a number not yet used: the sequence has gaps (6604003, 6604004,
 * 6604008 and 6604009 are free) and jumps from 6604039 to 6604501, so the next free value cannot
 * be read from the last line. Two distinct codes exist for user cancellation, CANCELLED_BY_USER
 * (6604019) and CANCELLED_BY_USER_ERROR_CODE (6604015), and they compare unequal.
 */
public class WmBridgeError {
    /**
     * 正常返回的状态码
     */
    public static final int NORMAL = 6604000;
    /**
     * 参数入错误
     */
    public static final int PARAM_INVALID_ERROR_CODE = 6604001;
    /**
     * 权限申请未通过
     */
    public static final int REQUEST_PERMISSION_FAILED = 6604002;
    /**
     * 白名单错误
     */
    public static final int WHITELIST_ERROR_CODE = 6604006;
    /**
     * 内部错误
     */
    public static final int INTERNAL_ERROR = 6604005;
    /**
     * http返回参数错误
     */
    public static final int HTTP_RESPONSE_PARAMS_ERROR = 6604007;
    /**
     * 获取wifi uuid时，wifi未连接
     */
    public static final int WIFI_UNCONNECTED_ERROR_CODE = 6604016;
    /**
     * 获取token，用户未登陆
     */
    public static final int NOT_USER = 6604017;
    /**
     * 获取token，获取token为空
     */
    public static final int TOKEN_EMPTY = 6604018;
    /**
     * 用户取消
     */
    public static final int CANCELLED_BY_USER = 6604019;

    /**
     * 用户取消错误码
     */
    public static final int CANCELLED_BY_USER_ERROR_CODE = 6604015;
    /**
     * 加密失败
     */
    public static final int ENCRYPTION_ERROR = 6604013;
    /**
     * 路径是uri类型
     */
    public static final int URI_ERROR_CODE = 6604014;

    /**
     * 文件名超过长度限制
     */
    public static final int FILENAME_EXCEED_LENGTH_LIMIT = 6604010;
    /**
     * 文件不存在
     */
    public static final int FILE_NOT_EXIST = 6604011;
    /**
     * 不是沙箱路径
     */
    public static final int NOT_SANDBOX_PATH = 6604012;
    /**
     * 用户未登录
     */
    public static final int NOT_LOGIN = 6604020;
    /**
     * 用于终止发起的网络请求。fetch内部使用
     */
    public static final int FETCH_INTERNAL_REQUEST = 6604022;

    /**
     * 接口不被支持或者该客户端暂时还没有对应的api实现
     */
    public static final int API_NOT_SUPPORTED = 6604021;

    /**
     * 目前正在录屏 无法录屏
     */
    public static final int CURRENTLY_RECORDING = 6604023;
    /**
     * 保存图片失败
     */
    public static final int SAVE_IMG_FAILED = 6604024;
    /**
     * 预览媒体文件参数错误
     */
    public static final int PREVIEW_MEDIA_PARAM_ERROR_CODE = 6604025;
    /**
     * 解压文件目录大小超过上限
     */
    public static final int EXCEED_UNZIP_MAX_SIZE = 6604026;
    /**
     * 解压文件源文件目录大小超过上限
     */
    public static final int EXCEED_UNZIP_ORIGINAL_MAX_SIZE = 6604027;
    /**
     * 解压文件目标路径异常
     */
    public static final int UNZIP_TARGET_PATH_ERROR = 6604028;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 6604029;
    /**
     * 终止网络请求失败
     */
    public static final int ABORT_TASK_ID_NOT_EXIST = 6604030;
    /**
     * 蓝牙接口 未初始化蓝牙适配器
     */
    public static final int BLUETOOTH_NO_INIT = 6604031;
    /**
     * 蓝牙接口 当前蓝牙适配器不可用
     */
    public static final int BLUETOOTH_NO_AVAILABLE = 6604032;
    /**
     * 蓝牙接口 未连接设备
     */
    public static final int BLUETOOTH_NO_CONNECTION = 6604033;
    /**
     * 蓝牙接口 连接超时
     */
    public static final int BLUETOOTH_CONNECT_TIMEOUT = 6604034;
    /**
     * 蓝牙接口 连接已经开启
     */
    public static final int BLUETOOTH_DISCOVERY_STARTED = 6604035;
    /**
     * 蓝牙接口 连接失败
     */
    public static final int BLUETOOTH_CONNECT_FAIL = 6604036;
    /**
     * 蓝牙接口 写特征值失败
     */
    public static final int BLUETOOTH_WRITE_FAIL = 6604037;
    /**
     * 蓝牙接口 读特征值失败
     */
    public static final int BLUETOOTH_READ_FAIL = 6604038;
    /**
     * 通用错误码 系统错误
     */
    public static final int SYSTEM_ERROR = 6604039;

    /**
     * 权限申请失败
     */
    public static final int REQUEST_PERMISSIONS_FAIL = 6604501;

    /**
     * 文件操作，创建文件夹失败
     */
    public static final int CREATE_DIR_ERROR = 6604502;

    /**
     * 解密失败
     */
    public static final int DECRYPTION_ERROR = 6604503;
}
