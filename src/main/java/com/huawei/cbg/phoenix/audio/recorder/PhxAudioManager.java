/*
 * Single entry point for recording and playback that forwards each call to its one PhxAudioPlayer
 * or one PhxAudioRecorder. The instance is created on the first getInstance through the holder
 * class, and its constructor registers a device callback with the system AudioManager. When a
 * wired or Bluetooth headset is added or removed, that callback and PhxHeadsetReceiver report it
 * back through getInstance to onHeadsetChange, which hands it to the player.
 */
package com.huawei.cbg.phoenix.audio.recorder;

import android.app.Activity;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioPlayerListener;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioRecorderListener;
import com.huawei.cbg.phoenix.audio.recorder.record.PhxAudioRecorder;
import com.huawei.cbg.phoenix.audio.recorder.record.PhxRecordConfig;
import com.huawei.cbg.phoenix.audio.recorder.utils.PhxAudioUtils;

/**
 * Phoenix 录音模块入口
 *
 */
public class PhxAudioManager {
    /**
     * Built from the shared prefix, giving "phx:audiorecorder:PhxAudioManager".
     */
    private static final String TAG = PhxAudioRecorderConstant.LOG_TAG + "PhxAudioManager";
    
    private final PhxAudioRecorder audioRecorder;
    
    private final PhxAudioPlayer audioPlayer;
    
    /**
     * Private so that InstanceHolder creates the only instance; the player and recorder live as
     * long as that instance.
     */
    private PhxAudioManager() {
        audioPlayer = new PhxAudioPlayer();
        audioRecorder = new PhxAudioRecorder();
        registerAudioDeviceCallback();
    }
    
    public static PhxAudioManager getInstance() {
        return InstanceHolder.getInstance();
    }
    
    public static class HeadsetDeviceCallback extends AudioDeviceCallback {
        
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            super.onAudioDevicesAdded(addedDevices);
            if (addedDevices == null) {
                return;
            }
            // A null array is ignored. Per batch, only the first wired or Bluetooth headset is
            // reported, with wired tested before Bluetooth; the loop then breaks, so later devices
            // in the same array are not even logged.
            for (AudioDeviceInfo deviceInfo : addedDevices) {
                PhX.log().i(TAG, "added audio devices: " + deviceInfo.getType());
                if (PhxAudioUtils.isWiredHeadset(deviceInfo.getType())) {
                    PhxAudioManager.getInstance().onHeadsetChange(false, true, deviceInfo.getType());
                    break;
                } else if (PhxAudioUtils.isBluetoothHeadset(deviceInfo.getType())) {
                    PhxAudioManager.getInstance().onHeadsetChange(true, true, deviceInfo.getType());
                    break;
                }
            }
        }
        
        /**
         * Mirrors onAudioDevicesAdded with isConnect false: only the first headset in the array is
         * reported.
         */
        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            super.onAudioDevicesRemoved(removedDevices);
            if (removedDevices == null) {
                return;
            }
            for (AudioDeviceInfo deviceInfo : removedDevices) {
                PhX.log().i(TAG, "removed audio devices: " + deviceInfo.getType());
                if (PhxAudioUtils.isWiredHeadset(deviceInfo.getType())) {
                    PhxAudioManager.getInstance().onHeadsetChange(false, false, deviceInfo.getType());
                    break;
                } else if (PhxAudioUtils.isBluetoothHeadset(deviceInfo.getType())) {
                    PhxAudioManager.getInstance().onHeadsetChange(true, false, deviceInfo.getType());
                    break;
                }
            }
        }
    }
    
    private void registerAudioDeviceCallback() {
        AudioManager audioManager = PhxAudioUtils.getAudioManager();
        // With a null handler, callbacks run on the main looper's thread. release below frees the
        // player and recorder but leaves this callback registered.
        audioManager.registerAudioDeviceCallback(new HeadsetDeviceCallback(), null);
    }
    
    /**
     * 播放录音 path 路径
     *
     * @return String当前播放路径
     */
    public String getPlayingPath() {
        return audioPlayer.getPath();
    }
    
    /**
     * 播放录音，暂停后的播放进度
     *
     * @return int播放进度
     */
    public int getPlayingPosition() {
        // Pairs with resumePlay, which takes a position to continue from after pausePlay.
        return audioPlayer.getPosition();
    }
    
    /**
     * 是否正在播放
     *
     * @return boolean是否正在播放
     */
    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }
    
    /**
     * 是否正在使用扬声器
     *
     * @return boolean是否正在使用扬声器
     */
    public boolean isSpeakerphoneOn() {
        return audioPlayer.isSpeakerOn();
    }
    
    /**
     * 耳机信号监听
     *
     * @param isBluetooth true 蓝牙 false 有线耳机
     * @param isConnect   true 耳机连接 false 耳机断开
     * @param deviceType  耳机类型
     */
    public void onHeadsetChange(boolean isBluetooth, boolean isConnect, Integer deviceType) {
        // deviceType is null when the report comes from PhxHeadsetReceiver and is an
        // AudioDeviceInfo type when it comes from HeadsetDeviceCallback.
        audioPlayer.onHeadsetChange(isBluetooth, isConnect, deviceType);
    }
    
    /**
     * 暂停播放
     *
     * @return 暂停时，已播放的时长
     */
    public int pausePlay() {
        return audioPlayer.pausePlayback();
    }
    
    /**
     * 开始录音
     *
     * @param context  context
     * @param callback {@link PhxAudioRecorderListener}
     */
    public void recordAudio(Activity context, PhxRecordConfig phxRecordConfig, PhxAudioRecorderListener callback) {
        audioRecorder.start(context, phxRecordConfig, callback);
    }
    
    /**
     * 释放录音/播放资源
     * 包含所有资源
     */
    public void release() {
        // Frees both the player and the recorder together; this class offers no way to release
        // only one.
        audioPlayer.release();
        audioRecorder.release();
    }
    
    /**
     * 恢复播放
     */
    public void resumePlay(int position) {
        audioPlayer.resumeAt(position);
    }
    
    /**
     * 播放录音(播放至整个结束)
     *
     * @param context  context
     * @param path     URL路径
     * @param listener 播放状态监听
     */
    public void playAudio(Activity context, String path, PhxAudioPlayerListener listener) {
        // Delegates with position 0.
        playAudio(context, path, 0, listener);
    }
    
    /**
     * 播放录音
     *
     * @param context  context
     * @param path     URL路径
     * @param position 指定位置
     * @param listener 播放状态监听
     */
    public void playAudio(Activity context, String path, int position, PhxAudioPlayerListener listener) {
        audioPlayer.play(context, path, position, listener);
    }
    
    /**
     * 停止播放
     *
     */
    public void stopPlay() {
        audioPlayer.stop();
    }
    
    /**
     * 停止录音
     */
    public void stopRecord() {
        audioRecorder.stopRecording();
    }
    
    /**
     * 设置是否扬声器播放
     *
     * @param on boolean
     */
    public void switchAudioSpeakerOn(boolean on) {
        audioPlayer.setSpeakerOn(on);
    }
    
    /**
     * 单例持有器
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does once and thread-safely,
         * so getInstance needs no locking.
         */
        private static final PhxAudioManager INSTANCE = new PhxAudioManager();
        
        public static PhxAudioManager getInstance() {
            return INSTANCE;
        }
    }
}
