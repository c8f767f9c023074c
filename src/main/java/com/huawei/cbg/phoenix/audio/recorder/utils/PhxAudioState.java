package com.huawei.cbg.phoenix.audio.recorder.utils;

import androidx.annotation.IntDef;

/**
 * 音频播放模式
 */
@IntDef(value = {
  PhxAudioState.SPEAKER, PhxAudioState.EARPIECE, PhxAudioState.HEADSET
})
public @interface PhxAudioState {
  /**
   * 扬声器模式
   */
  int SPEAKER = 0;

  /**
   * 听筒模式
   */
  int EARPIECE = 1;

  /**
   * 耳机模式
   */
  int HEADSET = 2;
}
