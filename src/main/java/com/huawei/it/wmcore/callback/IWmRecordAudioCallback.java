/*
 * Audio recording callback: a start signal, then a WmRecordAudioResult or a WmError.
 */
package com.huawei.it.wmcore.callback;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmRecordAudioResult;

public interface IWmRecordAudioCallback {
    void onStart();

    void onSuccess(WmRecordAudioResult result);

    void onFailure(WmError error);
}
