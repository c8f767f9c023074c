/*
 * Carries the two flags of a scan-code request. It is Serializable with a fixed serialVersionUID,
 * so serialized copies stay readable while the fields keep their names and types.
 */
package com.huawei.it.wmcore.beans;

import java.io.Serializable;

public class WmScanCodeRequestParams  implements Serializable {
    private static final long serialVersionUID = 9145604328635265833L;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean onlyFromCamera;
    private boolean enableMultiMode;

    public boolean isEnableMultiMode() {
        return enableMultiMode;
    }

    public boolean isOnlyFromCamera() {
        return onlyFromCamera;
    }

    public void setEnableMultiMode(boolean enableMultiMode) {
        this.enableMultiMode = enableMultiMode;
    }

    public void setOnlyFromCamera(boolean onlyFromCamera) {
        this.onlyFromCamera = onlyFromCamera;
    }
}
