/*
 * Holds the shared result codes, message templates, HTTP header names, URL path pieces and
 * parameter keys as public static final values. Because they are compile-time constants,
 * referencing code gets them inlined, so changing a value means recompiling every module that uses
 * it. Message templates contain %s placeholders for String.format. For example,
 * MESSAGE_PARAM_EMPTY with "file" gives "file parameter can't empty.", and MESSAGE_VERSION_ERROR
 * and MESSAGE_THUMB_SIZE_ERROR each need two arguments: the parameter name and its rejected value.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.huawei.cbg.phoenix.edm.core;

import androidx.annotation.Keep;

/**
 * Description: constants
 */
@Keep
public class EDMConstants {

    /**
     * 成功状态码.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * 异常状态码.
     */
    public static final int CODE_FAILED = -1;

    /**
     * Parameter error.
     */
    public static final int CODE_PARAM_ERROR = 14001;

    /**
     * Decrypt failed.
     */
    public static final int CODE_DECRYPT_FAILED = 14002;

    /**
     * ResumeUpload failed .
     */
    public static final int CODE_RESUME_FAILED = 14003;

    /**
     * Error occurred when uploading multiple files.
     */
    public static final int CODE_MULTI_FAILED = 14004;

    /**
     * File error.
     */
    public static final int CODE_FILE_ERROR = 12005;

    /**
     * 文件不是文件夹.
     */
    public static final String MESSAGE_PARAM_NOT_FOLDER = "%s isn't a folder.";

    /**
     * get best site failed.
     */
    public static final String INIT_FAILED_MESSAGE = "get best site failed.";

    /**
     * File is not exist.
     */
    public static final String MESSAGE_PARAM_FILE_NOT_EXISTS = "%s isn't exists.";

    /**
     * parameter can't empty.
     */
    public static final String MESSAGE_PARAM_EMPTY = "%s parameter can't empty.";

    /**
     * 文件不是文件.
     */
    public static final String MESSAGE_PARAM_NOT_FILE = "%s isn't a file.";

    /**
     * 参数必须存在.
     */
    public static final String MESSAGE_PARAM_REQUIRED = "%s parameter is required.";
    /**
     * No files.
     */
    public static final String MESSAGE_PARAM_NO_FILE = "No files.";

    /**
     * Files upload failed.
     */
    public static final String MESSAGE_MULTI_FAILED = "Files upload failure!";

    /**
     * All files upload success.
     */
    public static final String MESSAGE_SUCCESS = "All files upload success!";

    /**
     * Task not exists.
     */
    public static final String MESSAGE_TASK_NOT_EXISTS = "%s task isn't exists.";

    /**
     * Paused.
     */
    public static final String MESSAGE_PAUSED = "Paused";

    /**
     * It must be vx ,x is a any number.
     */
    public static final String MESSAGE_VERSION_ERROR = "%s parameter is %s, it must be start with V and end " + "with " + "number.";

    /**
     * It must be like 100*100.
     */
    public static final String MESSAGE_THUMB_SIZE_ERROR = "%s parameter is %s, it must be like '100*100'";

    /**
     * Canceled.
     */
    public static final String MESSAGE_CANCELED = "Canceled";

    /**
     * Default document library value, kept as a bare name without slashes, unlike the path
     * constants below that begin with '/'.
     */
    public static final String DEFAULT_DOC_LIB = "edm";

    /**
     * Begins with '/' and has no trailing slash; appending it to a base URL that already ends in
     * '/' would give a double slash.
     */
    public static final String EDOC_MOBILE_PUBLIC = "/edoc/mobile/public";

    /**
     * HTTP header names are matched case-insensitively by the protocol, so only the spelling of
     * these header strings matters to a server.
     */
    public static final String HEADER_SOA_TOKEN = "Hw-Soa-Token";

    public static final String HEADER_IMEI = "Hw-Imei-Number";

    public static final String HEADER_EDM_TOKEN = "EDM-Token";

    public static final String VERSION_NAME = "1.9.5";

    /**
     * Standard HTTP Range request header name; its value asks for a byte range, such as
     * "bytes=100-" for everything from offset 100 on.
     */
    public static final String HEADER_RANGE = "Range";

    public static final String HEADER_VERSION = "version";

    public static final String EDM_AUTH = "/auth";

    /**
     * 获取文件下载URL地址.
     */
    public static final String EDM_DOWNLOAD = "/download";

    /**
     * 上传文件.
     */
    public static final String EDM_UPLOAD = "/upload";

    /**
     * Log tag prefix ending in ':' so a class or feature name can be appended directly.
     */
    public static final String LOG_TAG = "phx:edmcore:";

    public static final String OID = "phoenixOid";

    public static final String MOBILE_PUBLIC = "/mobile/public";

    /**
     * 是否是https.
     */
    public static final String PARAM_IS_HTTPS = "isHttps";

    /**
     * 4G分段读取大小.
     */
    public static final String PARAM_4G_BLOCK_SIZE = "blockSize4G";

    /**
     * Wifi分段读取大小.
     */
    public static final String PARAM_WIFI_BLOCK_SIZE = "blockSizeWifi";

    /**
     * 3G、2G分段读取大小.
     */
    public static final String PARAM_3G_2G_BLOCK_SIZE = "blockSizeOther";

    /**
     * Private constructor prevents instances; the class only carries static values.
     */
    private EDMConstants() {}
}
