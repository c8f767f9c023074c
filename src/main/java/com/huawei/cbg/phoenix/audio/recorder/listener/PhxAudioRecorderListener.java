package com.huawei.cbg.phoenix.audio.recorder.listener;

import java.io.File;

/**
 * 音频录制监听器
 */
public interface PhxAudioRecorderListener {
    /**
     * 录制开始
     */
    void onStart();

    /**
     * 录制完成
     *
     * @param path     路径
     * @param duration 时长
     */
    void onFinish(File path, long duration);

    /**
     * 录制失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFailed(int code, String msg);

    /**
     * 录制中音量
     *
     * @param volumeLevel 音量等级
     */
    void onRecording(int volumeLevel);
}
