package com.huawei.cbg.phoenix.audio.recorder.listener;

/**
 * 音频播放状态监听器
 */
public interface PhxAudioPlayerListener {
    /**
     * 播放开始
     */
    void onStart();

    /**
     * 播放完成
     *
     * @param isStop 停止：true；完成：false
     */
    void onFinish(boolean isStop);

    /**
     * 播放失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFailed(int code, String msg);
}
