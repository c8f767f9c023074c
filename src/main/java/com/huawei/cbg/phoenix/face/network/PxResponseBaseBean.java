package com.huawei.cbg.phoenix.face.network;

import java.io.Serializable;

/**
 * Base of the response beans: the error a request ended with (code 0 for none), its message and
 * detail.
 */
public class PxResponseBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int errCode;

    private String errMsg;

    private String errDetail;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }
}
