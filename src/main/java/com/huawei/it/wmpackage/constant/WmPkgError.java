/*
 * Holds the numeric error codes of the package module as int constants. General failures sit in
 * one block and a second, separate block starts at INVALID_PARAMS_ERROR. The update strategies
 * pass WE_CODE_NOT_AVAILABLE and INTERNAL_ERROR to WmError.create. Each constant has its own
 * value, so a new code must not reuse one already listed.
 */
package com.huawei.it.wmpackage.constant;

/**
 * WmPkgError
 *
 */
public class WmPkgError {

    /**
     * internalError
     */
    public static final int INTERNAL_ERROR = 6602001;

    /**
     * parameter error
     */
    public static final int PARAMS_INCORRECT = 6602002;

    /**
     * HTTP error
     */
    public static final int HTTP_ERROR = 6602003;

    /**
     * Database error
     */
    public static final int WE_CODE_DATABASE_ERROR = 6602004;

    /**
     * JSON error
     */
    public static final int WE_CODE_JSON_PARSE_ERROR = 6602005;

    /**
     * file operate error
     */
    public static final int WE_CODE_OPERATE_FILE_ERROR = 6602006;

    /**
     * package error
     */
    public static final int PACKAGE_ERROR = 6602011;

    /**
     *  docId error
     */
    public static final int MISS_DOC_ID = 6602012;

    /**
     * id conflict
     */
    public static final int ID_CONFLICT = 6602013;

    /**
     * missing package
     */
    public static final int MISS_PACKAGE = 6602014;

    /**
     * load app error
     */
    public static final int LOAD_APP_ERROR = 6602015;

    /**
     * These five codes continue the first block directly after LOAD_APP_ERROR, one apart each.
     */
    public static final int NO_NEED_UPGRADE = 6602016;

    public static final int WE_DEBUG_ERROR = 6602017;

    public static final int WE_CODE_NOT_AVAILABLE = 6602018;

    public static final int WE_CODE_EXCEEDED_SIZE_LIMIT = 6602019;

    public static final int WE_DEBUG_ERROR_NOAUTH = 6602020;

    /**
     * invalid params
     */
    public static final int INVALID_PARAMS_ERROR = 6602501;

    /**
     * checkWeCode fail
     */
    public static final int CHECK_WM_APP_FAIL = 6602502;

    /**
     * Continues the second block directly after CHECK_WM_APP_FAIL, as does WM_REQUEST_ERROR below.
     */
    public static final int WE_PREVIEW_ERROR = 6602503;

    public static final int WM_REQUEST_ERROR = 6602504;
}
