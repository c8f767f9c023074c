/*
 * Static audio helpers built on one lazily fetched system AudioManager. They detect wired, USB and
 * Bluetooth headsets among output devices, tell whether any recording is active, read and switch
 * the playback route, and hold one audio-focus request. The focus request and the last applied
 * route state are shared static fields, and requesting and abandoning focus share one lock. Route
 * changes use communication devices from API 31 (S) and the speakerphone flag below it, and a
 * registered listener hears about changes of state.
 */
package com.huawei.cbg.phoenix.audio.recorder.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioStateChangeListener;
import com.huawei.cbg.phoenix.callback.Callback;

import java.util.List;

/**
 * 音频工具类
 */
public class PhxAudioUtils {
  private static final String TAG = "phx:audiorecorder:PhxAudioUtils";

  /**
   * Guards focusRequest so a request and an abandon cannot interleave.
   */
  private static final Object FOCUS_LOCK = new Object();
  private static PhxAudioStateChangeListener stateChangeListener;

  /**
   * Last state passed to switchAudioSpeakerOn; it starts at 0, which equals SPEAKER.
   */
  private static int audioState;
  private static AudioFocusRequest focusRequest;
  private static AudioManager mAudioManager;

  private PhxAudioUtils() {
  }

  /**
   * 判断是否已经插入有线耳机或者蓝牙耳机
   *
   * @return true-- 插入；false-- 没有插入
   */
  public static boolean checkHeadphones() {
    final AudioManager audioManager = getAudioManager();
    final AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager
      .GET_DEVICES_OUTPUTS);
    // Returns on the first wired, USB or Bluetooth output found; with no such device the result is
    // false.
    for (AudioDeviceInfo deviceInfo : audioDevices) {
      if (isHeadset(deviceInfo.getType())) {
        return true;
      }
    }

    return false;
  }

  /**
   * 判断是否插入蓝牙耳机或者是否是有线耳机
   *
   * @param isBluetooth true-- 蓝牙耳机; false-- 有线耳机
   * @return true-- 当前设备上已经插入所选类型耳机; false-- 当前设备上未插入所选类型耳机
   */
  public static boolean checkHeadphonesMode(boolean isBluetooth) {
    final AudioManager am = getAudioManager();
    final AudioDeviceInfo[] audioDevices = am.getDevices(AudioManager
      .GET_DEVICES_OUTPUTS);
    for (AudioDeviceInfo deviceInfo : audioDevices) {
      int type = deviceInfo.getType();
      // Each device is tested only against the chosen family, so a wired headset never satisfies a
      // Bluetooth query.
      if (isBluetooth) {
        if (isBluetoothHeadset(type)) {
          return true;
        }
      } else {
        if (isWiredHeadset(type)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 获取{@link AudioManager}对象
   *
   * @return {@link AudioManager}对象
   */
  public static synchronized AudioManager getAudioManager() {
    // Fetched once from the application context and then shared by every helper here.
    if (mAudioManager == null) {
      mAudioManager = (AudioManager) PhX.getApplicationContext().
        getSystemService(Context.AUDIO_SERVICE);
    }
    return mAudioManager;
  }

  /**
   * 是否是蓝牙
   *
   * @param type {@link AudioDeviceInfo#getType()} the device type.
   * @return true-- 蓝牙耳机; false-- 其他设备
   */
  public static boolean isBluetoothHeadset(int type) {
    return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
  }

  /**
   * 是否是耳机
   *
   * @param type {@link AudioDeviceInfo#getType()} the device type.
   * @return true-- 有线或蓝牙耳机; false-- 其他设备
   */
  public static boolean isHeadset(int type) {
    return isWiredHeadset(type) || isBluetoothHeadset(type);
  }

  /**
   * 判断系统当前是否有正在进行的录音
   *
   * @return true-- 有正在进行的录音; false-- 没有正在进行的录音
   */
  public static boolean isRecording() {
    final AudioManager am = getAudioManager();
    final List<AudioRecordingConfiguration> activeRecordingConfigurations =
      am.getActiveRecordingConfigurations();
    // Any active recording configuration the system reports counts; PermissionHandler uses this to
    // refuse a start with 441005.
    return activeRecordingConfigurations.size() > 0;
  }

  /**
   * 获取当前音频播放模式
   *
   * @return {@link PhxAudioState} 中的值
   */
  public static @PhxAudioState int isSpeakerphoneOn() {
    final AudioManager am = getAudioManager();
    // From API 31 the route is read from the communication device: an earpiece maps to EARPIECE,
    // the built-in speaker to SPEAKER, and any other type to HEADSET.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      final AudioDeviceInfo communicationDevice = am.getCommunicationDevice();
      if (communicationDevice == null) {
        // 系统识别设备可能发生问题，默认走扬声器
        return PhxAudioState.SPEAKER;
      }
      PhX.log().i(TAG, "Check audio type = " + communicationDevice.getType());
      switch (communicationDevice.getType()) {
        case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
          return PhxAudioState.EARPIECE;
        case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
          return PhxAudioState.SPEAKER;
        default:
          // 其他设备视为耳机
          return PhxAudioState.HEADSET;
      }
    }
    // Below API 31 only the speakerphone flag is read, so HEADSET is never returned and the flag
    // being off reads as EARPIECE.
    return !am.isSpeakerphoneOn() ? PhxAudioState.EARPIECE : PhxAudioState.SPEAKER;
  }

  /**
   * 是否是有线耳机
   *
   * @param type {@link AudioDeviceInfo#getType()} the device type.
   * @return true-- 有线耳机; false-- 其他设备
   */
  public static boolean isWiredHeadset(int type) {
    return type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
      || type == AudioDeviceInfo.TYPE_USB_DEVICE || type == AudioDeviceInfo.TYPE_USB_HEADSET;
  }

  private static void notifyFocusResult(Callback<Void> callback, int result) {
    // Only GRANTED succeeds; any other result reaches onFailure with code 0 and the raw result in
    // the message.
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      callback.onSuccess(null);
    } else {
      callback.onFailure(0, "Play failed, request audio focus = " + result);
    }
  }

  public static void releaseAudioFocus() {
    synchronized (FOCUS_LOCK) {
      // Abandons only a stored request; a second call, or a call before any request, does nothing.
      if (focusRequest != null) {
        getAudioManager().abandonAudioFocusRequest(focusRequest);
        focusRequest = null;
      }
    }
  }

  /**
   * Requests transient focus for voice-communication speech with no delayed grant, stores the
   * request for releaseAudioFocus, and calls the callback synchronously. The callback runs while
   * FOCUS_LOCK is held, so in the recorder flow the MediaRecorder is set up inside the lock.
   */
  public static void requestAudioFocus(Callback<Void> callback) {
    final AudioAttributes playbackAttributes = new AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
      .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
      .build();
    synchronized (FOCUS_LOCK) {
      focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .setAudioAttributes(playbackAttributes)
        .setAcceptsDelayedFocusGain(false)
        .build();
      final int requestResult = getAudioManager().requestAudioFocus(focusRequest);
      notifyFocusResult(callback, requestResult);
    }
  }

  public static void setAudioStateChangeListener(PhxAudioStateChangeListener stateChangeListener) {
    PhxAudioUtils.stateChangeListener = stateChangeListener;
  }

  @RequiresApi(api = Build.VERSION_CODES.S)
  private static void setCommunicationDevice(int type) {
    AudioManager am = getAudioManager();
    final List<AudioDeviceInfo> devices = am.getAvailableCommunicationDevices();
    // Uses the first available communication device of the given type; if none matches, the route
    // is left unchanged and nothing is logged.
    for (AudioDeviceInfo deviceInfo : devices) {
      if (deviceInfo.getType() == type) {
        final boolean result = am.setCommunicationDevice(deviceInfo);
        PhX.log().i(TAG, "type = " + type + ", result = " + result);
        break;
      }
    }
  }

  /**
   * preAudioState is compared as an AudioDeviceInfo type, not a PhxAudioState value. For HEADSET
   * without it, no device is selected but the mode still changes.
   */
  public static void switchAudioSpeakerOn(@PhxAudioState int state, Integer preAudioState) {
    AudioManager am = getAudioManager();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      switch (state) {
        case PhxAudioState.EARPIECE:
          setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
          break;
        case PhxAudioState.HEADSET:
          if (preAudioState != null) {
            setCommunicationDevice(preAudioState);
          }
          break;
        default:
          // Any value other than EARPIECE and HEADSET selects the built-in speaker.
          setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
      }
    } else {
      // Below API 31 the speakerphone is on for SPEAKER and off otherwise, so EARPIECE and HEADSET
      // are handled the same here.
      am.setSpeakerphoneOn(state == PhxAudioState.SPEAKER);
    }
    PhX.log().i(TAG, "Switch audio state = " + state);
    // SPEAKER uses normal mode, and every other state switches to in-call mode.
    if (state == PhxAudioState.SPEAKER) {
      am.setMode(AudioManager.MODE_NORMAL);
    } else {
      am.setMode(AudioManager.MODE_IN_CALL);
    }
    // Notifies only on a change from the last applied state. Switching to EARPIECE twice notifies
    // once, and a first switch to SPEAKER notifies nothing because audioState starts at 0.
    if (stateChangeListener != null && audioState != state) {
      stateChangeListener.onChange();
    }
    audioState = state;
  }
}
