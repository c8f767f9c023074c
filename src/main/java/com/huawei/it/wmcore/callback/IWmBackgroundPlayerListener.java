package com.huawei.it.wmcore.callback;

/**
 * Reports playback state changes. onTimeUpdate passes the total duration first, then the current
 * time.
 */
public interface IWmBackgroundPlayerListener {
    /**
     * 正在播放
     */
    void onPlaying();
    /**
     * 暂停播放
     */
    void onPause();
    /**
     * 停止播放
     */
    void onStopped();
    /**
     * 完成播放
     */
    void onComplete();
    /**
     * 播放失败
     * @param errCode   错误码
     * @param errMsg    错误描述
     */
    void onFailed(int errCode, String errMsg);
    /**
     * 播放进度更新
     * @param duration 　媒体文件总时长
     * @param currentTime   当前播放时长
     */
    void onTimeUpdate(int duration, int currentTime);
}
