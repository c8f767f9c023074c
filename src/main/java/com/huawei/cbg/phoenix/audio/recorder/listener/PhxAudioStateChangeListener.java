package com.huawei.cbg.phoenix.audio.recorder.listener;

/**
 * 耳机、蓝牙耳机状态变化监听器
 */
public interface PhxAudioStateChangeListener {
    /**
     * 变化触发，如需重新播放，可在此处进行
     */
    void onChange();
}
