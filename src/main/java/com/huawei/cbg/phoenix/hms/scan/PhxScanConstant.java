package com.huawei.cbg.phoenix.hms.scan;

public class PhxScanConstant {
    /**
     * Intent extra key carrying the scan options
     */
    public static final String SCAN_PARAMS = "SCAN_PARAMS";

    /**
     * Failure codes passed to IPhxCustomScanCallBack.onFailure.
     */
    public static final int CODE_PERMISSIONS_REFUSED_CODE = 100001;
    public static final int CODE_INIT_CAMERA_ERROR = 100002;

    public static final String LOG_TAG = "phx:scan:";
}
