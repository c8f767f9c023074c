/*
 * Shared constants for the recording module: a log tag prefix, one device type value and error
 * codes. Recording failures are in the 441xxx range and playback failures in the 442xxx range.
 */
package com.huawei.cbg.phoenix.audio.recorder;

/**
 * 录音模块常量
 *
 */
public class PhxAudioRecorderConstant {
    /**
     * Prefix only; PhxAudioManager appends its class name to it.
     */
    public static final String LOG_TAG = "phx:audiorecorder:";
    
    public static final int TYPE_USB_HEADSET = 22;
    
    /**
     * 缺省错误
     */
    public static final int RECORD_ERROR_UN_KNOW = 441000;
    
    /**
     * 拒绝录音
     */
    public static final int RECORD_ERROR_REFUSED = 441001;
    
    /**
     * 没有权限
     */
    public static final int RECORD_ERROR_NO_PERMISSION = 441002;
    
    /**
     * 录音不支持
     */
    public static final int RECORD_ERROR_UN_SUPPORT = 441003;
    
    /**
     * 创建文件失败
     */
    public static final int RECORD_ERROR_CREATE_FILE = 441004;
    
    /**
     * 录音失败
     */
    public static final int RECORD_ERROR_REC = 441005;
    
    /**
     * 录音放弃
     */
    public static final int RECORD_ERROR_GETUP = 441006;
    
    /**
     * 需要录音权限
     */
    public static final int RECORD_ERROR_REQUEST_PERMISSIONS = 441007;
    
    /**
     * 加载播放地址为空
     */
    public static final int PLAY_ERROR_PATH_EMPTY = 442002;
    
    /**
     * 播放源路径没找到
     */
    public static final int PLAY_ERROR_NOT_FOUND = 442001;
    
    /**
     * 播放错误-----未知
     */
    public static final int PLAY_ERROR_UN_KNOW = 442000;
    
    /**
     * Throwing here blocks instantiation even through reflection, since the class only holds
     * constants.
     */
    private PhxAudioRecorderConstant() {
        throw new IllegalStateException("Utility class");
    }
    
}
