/*
 * Base IHttpCallback that manages a loading dialog around a request and turns failed responses
 * into user messages. onStart shows the dialog and onFinish dismisses it, each only when its flag
 * was set in the constructor. The two flags are independent, so one callback can show the dialog
 * without dismissing it. onFailure maps the response code to a DefaultHttpState and shows a toast
 * or an alert, while subclasses still supply onSuccess.
 */
package com.huawei.appatomiccbb.http.calback;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.dialog.alertdialog.LoadDialogUtil;
import com.huawei.appatomiccbb.http.reponse.IHttpCallback;
import com.huawei.appatomiccbb.http.request.ResponseEnt;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 基本网络回调函数
 *
 */
public abstract class DefaultCallback implements IHttpCallback {
    private final boolean showLoading;
    private final boolean dismissLoading;

    /**
     * Responses with these states (403 and 530) are logged but produce no toast or dialog.
     */
    private static final List<DefaultHttpState> noAlertCodes = Arrays.asList(DefaultHttpState.ERROR_403,
            DefaultHttpState.PROJECT_NOT_EXIST);

    public DefaultCallback(boolean showLoading, boolean dismissLoading) {
        this.showLoading = showLoading;
        this.dismissLoading = dismissLoading;
    }

    /**
     * 根据code获取状态枚举
     *
     * @param code 代码
     * @return {@link DefaultHttpState}
     */
    public static DefaultHttpState getByCode(int code) {
        // Linear scan over the constants. A code with no matching state, such as 418, returns
        // null.
        for (DefaultHttpState state : DefaultHttpState.values()) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return null;
    }

    /**
     * 默认基础失败弹窗
     * @param responseEnt 应答状态
     */
    public void defaultFailure(ResponseEnt responseEnt) {
        SysLogger.get().error(String.format(
                "Http response code is : %s and message is %s",
                responseEnt.getCode(), responseEnt.getMessage()));

        // An unmapped code also produces no UI, only the log line above. For example, 405 shows a
        // long toast, 500 shows an alert with its message, and 403 shows nothing.
        DefaultHttpState stateTypeEm = getByCode(responseEnt.getCode());
        if (stateTypeEm != null && !noAlertCodes.contains(stateTypeEm)) {
            if (DefaultHttpState.ERROR_405.getCode() == stateTypeEm.getCode()) {
                ToastUtils.showLong(DefaultHttpState.ERROR_405.getMessage());
            } else {
                CustomAlertDialogUtil.get().showAlert(stateTypeEm.getMessage());
            }
        }
    }

    @Override
    public void onFailure(ResponseEnt responseEnt, IOException e) {
        // The IOException is not used here. responseEnt must not be null, because defaultFailure
        // calls its getters directly.
        defaultFailure(responseEnt);
    }

    @Override
    public void onFinish() {
        if (dismissLoading) {
            LoadDialogUtil.get().dismiss();
        }
    }

    @Override
    public void onStart() {
        if (showLoading) {
            LoadDialogUtil.get().show(R.string.txt_http_loading);
        }
    }
}
