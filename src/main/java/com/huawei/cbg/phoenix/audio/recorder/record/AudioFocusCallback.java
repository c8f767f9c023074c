/*
 * Connects the audio-focus result back to recording. When focus is granted, it starts the recorder
 * with the state saved in the PermissionHandler. When focus is refused, it logs the message and
 * reports failure code 441000.
 */
package com.huawei.cbg.phoenix.audio.recorder.record;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;

class AudioFocusCallback implements Callback<Void> {
  final PermissionHandler permissionHandler;

  public AudioFocusCallback(PermissionHandler permissionHandler) {
    this.permissionHandler = permissionHandler;
  }

  @Override
  public void onSuccess(Void unused) {
    PhxAudioRecorder.startAfterPermission(permissionHandler.outer, permissionHandler.activity, permissionHandler.config,
      permissionHandler.listener);
  }

  @Override
  public void onFailure(int errorCode, String errInfo) {
    PhX.log().e("phx:audiorecorder:PhxAudioRecorder", errInfo);
    // The focus error code is dropped, so the listener sees 441000 with the message built in
    // PhxAudioUtils.notifyFocusResult.
    permissionHandler.listener.onFailed(441000, errInfo);
  }
}
