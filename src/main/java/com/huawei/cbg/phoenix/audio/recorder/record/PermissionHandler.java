/*
 * Receives the outcome of the RECORD_AUDIO request and decides whether recording may go on. Both
 * kinds of refusal report 441001. A grant still fails when a system recording is already active,
 * or when the permission had to be prompted for and the config does not wait for permissions. Only
 * then is audio focus requested, and its callback starts the recorder.
 */
package com.huawei.cbg.phoenix.audio.recorder.record;

import android.app.Activity;

import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioRecorderListener;
import com.huawei.cbg.phoenix.audio.recorder.utils.PhxAudioUtils;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;

import java.util.List;

class PermissionHandler implements IPhxPermissions.PermissionResult {
  final PhxAudioRecorder outer;
  final PhxAudioRecorderListener listener;
  /**
   * Whether the permission was already held before the request, as checked in
   * PhxAudioRecorder.start. A grant that comes from a prompt counts only when isWaitPermissions is
   * true.
   */
  final boolean hasPermission;
  final PhxRecordConfig config;
  final Activity activity;

  public PermissionHandler(PhxAudioRecorder recorder, PhxAudioRecorderListener listener, boolean hasPermission, PhxRecordConfig config, Activity activity) {
    this.outer = recorder;
    this.listener = listener;
    this.hasPermission = hasPermission;
    this.config = config;
    this.activity = activity;
  }

  @Override
  public void grantedAll() {
    if (PhxAudioUtils.isRecording()) {
      listener.onFailed(441005, "Recorder REC.");
      return;
    }
    if (!hasPermission && !config.isWaitPermissions) {
      listener.onFailed(441007, "Request permissions, cancel record.");
      return;
    }
    PhxAudioUtils.requestAudioFocus(new AudioFocusCallback(this));
  }

  @Override
  public void refused(List<String> list) {
    listener.onFailed(441001, "Recorder refused.");
  }

  @Override
  public void closedForeverByUser(List<String> list) {
    listener.onFailed(441001, "Recorder refused.");
  }
}
