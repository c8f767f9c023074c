/*
 * Pairs HTTP status codes and a few service-specific codes with user-facing messages taken from
 * string resources. The messages are resolved once, when the enum class initializes, through
 * BaseApplication.getInstance(). The application must therefore exist before first use, and the
 * text stays in the language active at that moment. DefaultCallback looks states up by their code.
 */
package com.huawei.appatomiccbb.http.calback;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * 默认网络回调状态
 *
 */
public enum DefaultHttpState {
    /**
     * 成功
     */
    SUCCESS(200, ""),

    /**
     * 服务端错误
     */
    INTERNAL_SERVER_ERROR(500, BaseApplication.getInstance().getString(R.string.toast_server_abnormal)),
    /**
     * 网关错误
     */
    BAD_GATEWAY(502, BaseApplication.getInstance().getString(R.string.tip_server_unavailable)),
    /**
     * 网络问题
     */
    NOT_FOUND(404, BaseApplication.getInstance().getString(R.string.tip_network_connect_error)),
    /**
     * 权限错误
     */
    ERROR_401(401, BaseApplication.getInstance().getString(R.string.txt_account_invalid)),
    /**
     * 因传递数据时数据格式错乱（即json字符串和文件流等），等传递问题导致后台直接不识别访问问题
     */
    ERROR_400(400, BaseApplication.getInstance().getString(R.string.tip_server_unavailable)),
    /**
     * token过期
     */
    ERROR_403(403, BaseApplication.getInstance().getString(R.string.login_exp)),
    /**
     * 区域错误
     */
    ERROR_405(405, BaseApplication.getInstance().getString(R.string.msg_out_of_region)),
    /**
     * 未知错误
     */
    ERROR_413(413, BaseApplication.getInstance().getString(R.string.unknown_error)),
    /**
     * 服务不可访问
     */
    ERROR_503(503, BaseApplication.getInstance().getString(R.string.tip_server_unavailable)),
    /**
     * 600011 and 600012 lie outside the HTTP status range, but they are matched against the
     * response code in the same way as the statuses.
     */
    ERROR_TVERSION_NOT_UPGRADE(600011, BaseApplication.getInstance().getString(R.string.msg_tversion_not_upgrade)),
    ERROR_TVERSION_EXIRED(600012, BaseApplication.getInstance().getString(R.string.msg_tversion_out_of_date)),

    /**
     * 530 is in DefaultCallback's no-alert list, so defaultFailure never shows this message.
     */
    PROJECT_NOT_EXIST(530, BaseApplication.getInstance().getString(R.string.cbb_msg_no_permission));

    /**
     * Both fields are final and set only in the constructor.
     */
    private final int code;
    private final String message;

    DefaultHttpState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
