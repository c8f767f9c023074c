/*
 * Plays one audio file at a time through a shared MediaPlayer, wrapping each start in an audio
 * focus request and reporting to a PhxAudioPlayerListener. play checks the path. startPlayback
 * then obtains focus and either resumes the loaded player or calls playInternal, which resets and
 * prepares the player asynchronously. onPrepared then seeks, starts and records the path. The
 * mediaPlayer, path, listener and preparing fields are shared by these callbacks and by stop,
 * release and replay. Output routing follows headphone detection and a saved speaker preference,
 * and a bound activity's stop releases playback.
 */
package com.huawei.cbg.phoenix.audio.recorder;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioPlayerListener;
import com.huawei.cbg.phoenix.audio.recorder.play.PhxAudioSensorsHelper;
import com.huawei.cbg.phoenix.audio.recorder.utils.PhxAudioUtils;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 音频播放工具类
 */
public class PhxAudioPlayer {
    /**
     * Activity whose lifecycle playInternal binds; it is set only while null and is cleared by
     * release only when a player existed.
     */
    private AppCompatActivity activity;
    private PhxAudioPlayerListener listener;
    private String path;
    private MediaPlayer mediaPlayer;
    /**
     * True from prepareAsync until onPrepared or stop, so stop can tell a player that is still
     * preparing from one that is playing.
     */
    private boolean preparing;
    /**
     * Activity that already has lifecycle observers, so bindActivity adds them once per activity
     * instance; it is cleared on that activity's ON_DESTROY.
     */
    private AppCompatActivity observedActivity;

    /**
     * 获取当前播放进度(毫秒)
     *
     * @return 当前播放进度(毫秒)
     */
    public int getPosition() {
        // Returns 0 before any player exists and after release.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    /**
     * 获取当前播放的文件路径
     *
     * @return 文件路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取扬声器开关状态
     *
     * @return true：开启；false：关闭
     */
    public boolean isSpeakerOn() {
        // A saved choice wins; without one the default comes from current routing, true unless
        // isSpeakerphoneOn returns 1.
        return PhxSharedPreference.getInstance()
                .getBoolean("phx_audio_play_speaker",
                        PhxAudioUtils.isSpeakerphoneOn() != 1);
    }

    /**
     * 查询是否正在播放音频
     *
     * @return true：正在播放；false：没有播放
     */
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    /**
     * 暂停播放
     *
     * @return 当前播放进度(毫秒)
     */
    public int pausePlayback() {
        // Pauses only when playing, but focus is released and the position returned either way, so
        // callers can later pass that value to resumeAt.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        PhxAudioUtils.releaseAudioFocus();

        return getPosition();
    }

    /**
     * 在指定位置重新开始播放
     *
     * @param position 播放进度（毫秒）
     */
    public void resumeAt(int position) {
        // Seeking waits until focus is granted; if the player was released in the meantime, the
        // focus just obtained is given back.
        PhxAudioUtils.requestAudioFocus(new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                if (mediaPlayer != null) {
                    // 直接开始播放
                    if (mediaPlayer.getDuration() < position) {
                        mediaPlayer.seekTo(0);
                    } else {
                        mediaPlayer.seekTo(position);
                    }
                    mediaPlayer.start();
                } else {
                    PhxAudioUtils.releaseAudioFocus();
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                PhX.log().e("phx:audiorecorder:PhxAudioPlayer", msg);
            }
        });
    }

    /**
     * 设置扬声器开关状态
     *
     * @param isOn true：开启；false：关闭
     */
    public void setSpeakerOn(boolean isOn) {
        PhX.log().i("phx:audiorecorder:PhxAudioPlayer", "SwitchAudioSpeakerOn: " + isOn);

        // The preference is saved even while headphones are connected, so it applies once they are
        // removed.
        saveSpeakerPreference(isOn);

        if (PhxAudioUtils.checkHeadphones()) {
            return;
        }
        // Passes 0 for on and 1 for off, the same value isSpeakerOn's default treats as off.
        PhxAudioUtils.switchAudioSpeakerOn(isOn ? 0 : 1,
                null);
    }

    /**
     * 开始播放器
     *
     * @param position 起始播放的位置
     * @param player   系统播放器
     * @param listener 音频播放状态监听
     */
    private void startPlayer(int position, MediaPlayer player, PhxAudioPlayerListener listener) {
        int duration = player.getDuration();

        // Same clamping as resumeAt: a start position beyond the duration falls back to 0.
        if (duration < position) {
            player.seekTo(0);
        } else {
            // 从当前位置开始播放
            player.seekTo(position);
        }

        player.start();
        // onStart fires right after start(), from the prepared callback.
        listener.onStart();
    }

    /**
     * 设置配置项并开始播放音频
     *
     * @param position 起始播放的位置
     * @param listener 播放状态监听器
     * @param path     文件路径
     * @param player   系统播放器
     */
    private void onPrepared(int position, PhxAudioPlayerListener listener, String path, MediaPlayer player) {
        // The path field is set only once preparation completes, so until then it still refers to
        // what was there before.
        preparing = false;
        PhxAudioPlayer.this.startPlayer(position, player, listener);

        // Only from here does getPath report the new file and do replay and startPlayback's resume
        // check see it.
        this.path = path;
        this.mediaPlayer = player;
    }

    /**
     * 关联当前活动界面
     *
     * @param activity activity
     */
    private void bindActivity(Activity activity) {
        // The identity check keeps the same activity from collecting duplicate observers when it
        // plays several files.
        if (observedActivity == activity) {
            return;
        }
        observedActivity = (AppCompatActivity) activity;
        observeLifecycle((AppCompatActivity) activity);
    }

    /**
     * 播放音频文件
     *
     * @param activity 当前活动界面
     * @param path     文件路径
     * @param listener 音频播放状态监听
     */
    private void startPlayback(Activity activity, String path, int position, PhxAudioPlayerListener listener) {
        PhxAudioUtils.requestAudioFocus(new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // 如果继续当前播放
                if ((position > 0) && path.equals(PhxAudioPlayer.this.path)
                        && PhxAudioPlayer.this.mediaPlayer != null) {
                    // Resumes only for a nonzero position on the file already loaded: start()
                    // continues where the player stands, without seeking, calling onStart or
                    // replacing the stored listener.
                    PhxAudioPlayer.this.mediaPlayer.start();
                } else {
                    // 重新播放
                    PhxAudioPlayer.this.playInternal(activity, path, position, listener, false);
                    PhxAudioPlayer.this.listener = listener;
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                PhX.log().e("phx:audiorecorder:PhxAudioPlayer", msg);
                // A refused focus request is reported with code 442000, and nothing is prepared.
                listener.onFailed(442000, msg);
            }
        });
    }

    /**
     * 播放音频文件
     *
     * @param activity 当前活动界面
     * @param path     文件路径
     * @param listener 音频播放状态监听
     */
    public void play(Activity activity, String path, int duration, PhxAudioPlayerListener listener) {
        // A null or empty path fails at once with 442002, before any focus request. The duration
        // argument is passed on as the start position.
        if (TextUtils.isEmpty(path)) {
            listener.onFailed(442002, "Play failed, path is empty.");
            return;
        }

        startPlayback(activity, path, duration, listener);
    }

    /**
     * 播放音频文件
     *
     * @param activity 当前活动界面
     * @param path     文件路径
     * @param listener 音频播放状态监听
     * @param replay   true：重新开始；false：继续播放
     */
    private synchronized void playInternal(Activity activity, String path, int position,
                                           PhxAudioPlayerListener listener, boolean replay) {
        // With replay false the existing player is reused; with replay true a playing player is
        // torn down and rebuilt.
        MediaPlayer player = mediaPlayer;

        if (player != null && replay) {
            // A replay request for a player that is not playing (paused, finished or still
            // preparing) does nothing.
            if (player.isPlaying()) {
                // 中断当前播放
                position = player.getCurrentPosition();
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    PhX.log().e("phx:audiorecorder:PhxAudioPlayer", "Replay audio: " + e.getMessage());
                }
                // Released even when stop throws, so the old instance is never reused.
                player.release();
                player = null;
            } else {
                return;
            }
        }

        if (player == null) {
            player = new MediaPlayer();
            // Stored at once so stop and release can reach a player that is still preparing.
            mediaPlayer = player;
        }

        // reset returns a reused player to the idle state that setDataSource requires.
        player.reset();
        // Attributes are set before preparing, which MediaPlayer requires for them to take effect.
        configureAudioAttributes(player);

        try {
            player.setDataSource(path);
        } catch (FileNotFoundException e) {
            // A bad source leaves the player reset and skips lifecycle binding.
            listener.onFailed(442001, "File not found.");
            return;
        } catch (IOException | IllegalArgumentException e) {
            listener.onFailed(442000, e.getMessage());
            return;
        }

        // 设置监听器
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onFailed(what, "Player failed. what = " + what + ", extra = " + extra);
            // Returning false makes MediaPlayer call the completion listener next, so onFailed is
            // followed by onFinish(false).
            return false;
        });
        player.setOnCompletionListener((mp) -> {
            listener.onFinish(false);

            // Clearing path stops replay and the resume branch from acting on a finished file; the
            // player itself stays allocated for reuse.
            PhxAudioPlayer.this.listener = null;
            PhxAudioPlayer.this.path = null;

            // 释放音频焦点
            PhxAudioUtils.releaseAudioFocus();
        });

        // 设置准备好播放监听器
        final int startTime = position;
        // position is copied into a final local because the lambda cannot capture a parameter that
        // was reassigned above.
        player.setOnPreparedListener((mp) -> {
            PhxAudioPlayer.this.onPrepared(startTime, listener, path, mp);
        });

        preparing = true;
        player.prepareAsync();

        // 绑定界面生命周期
        if (this.activity == null && activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
            // Observers are added on the UI thread, where Lifecycle registration is expected.
            PxThreadUtils.runOnUiThread(() -> {
                PhxAudioPlayer.this.bindActivity(activity);
            });
        }
    }

    /**
     * 设置AudioAttributes参数
     *
     * @param player 播放器实例
     */
    private void configureAudioAttributes(MediaPlayer player) {
        AudioAttributes.Builder attrsBuilder;

        // Headphones, or a speaker preference of off, select voice-communication speech
        // attributes; otherwise media music attributes are used.
        if (PhxAudioUtils.checkHeadphones() || !isSpeakerOn()) {
            attrsBuilder = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        } else {
            attrsBuilder = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);

        }

        player.setAudioAttributes(attrsBuilder.build());
    }

    /**
     * 监听界面生命周期，注册距离传感器
     */
    private void observeLifecycle(AppCompatActivity activity) {
        // The sensor helper also receives catch-up events for lifecycle states the activity has
        // already passed, so it still sees ON_CREATE.
        activity.getLifecycle().addObserver(new PhxAudioSensorsHelper());
        activity.getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
            // Any stop of the activity, such as moving to the background, ends playback and frees
            // the player.
            if (event == Lifecycle.Event.ON_STOP) {
                // 向后台切换时释放
                PhxAudioPlayer.this.release();
            } else if (event == Lifecycle.Event.ON_DESTROY && observedActivity == lifecycleOwner) {
                // Forgetting the destroyed activity lets a later instance be bound again.
                observedActivity = null;
            }
        });
    }

    /**
     * 保存扬声器设置到本地
     */
    public void saveSpeakerPreference(boolean isSpeakerOn) {
        PhxSharedPreference.getInstance().put(
                "phx_audio_play_speaker", isSpeakerOn);
    }

    /**
     * 播放过程中，监听耳机插入/拔出操作
     */
    public void onHeadsetChange(boolean newConnect, boolean hasHeadset, Integer oldMode) {
        // Changes for which checkHeadphonesMode(!newConnect) returns true are ignored unless a
        // headset is present.
        if (PhxAudioUtils.checkHeadphonesMode(!newConnect) && !hasHeadset) {
            PhX.log().i("phx:audiorecorder:PhxAudioPlayer", "Skip onHeadsetChange.");
            return;
        }

        PhX.log().i("phx:audiorecorder:PhxAudioPlayer", "OnHeadsetChange: isBluetooth = " + newConnect +
                ", isHeadset = " + hasHeadset);

        if (hasHeadset) {
            // With a headset, routing uses mode 2 together with the previous mode; otherwise the
            // saved speaker preference decides.
            PhxAudioUtils.switchAudioSpeakerOn(2, oldMode);
        } else {
            PhxAudioUtils.switchAudioSpeakerOn(
                    isSpeakerOn() ? 0 : 1, null);
        }
    }

    /**
     * 构造函数
     */
    public PhxAudioPlayer() {
        // Audio state changes call replay, which rebuilds a playing player so new routing and
        // attributes take effect.
        PhxAudioUtils.setAudioStateChangeListener(PhxAudioPlayer.this::replay);
        // Initial routing: mode 2 when headphones are detected, otherwise 0 or 1 from the speaker
        // preference.
        if (PhxAudioUtils.checkHeadphones()) {
            PhxAudioUtils.switchAudioSpeakerOn(2, null);
        } else {
            PhxAudioUtils.switchAudioSpeakerOn(
                    isSpeakerOn() ? 0 : 1, null);
        }
    }

    /**
     * 释放系统播放器
     */
    public void release() {
        // stop runs first, so the listener gets onFinish(true) and focus is released before the
        // player is freed.
        stop();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // activity is cleared only here, so the next playInternal can bind an activity again.
            activity = null;
        }
    }

    /**
     * 重新播放
     */
    public void replay() {
        PhX.log().i("phx:audiorecorder:PhxAudioPlayer", "Audio replay");

        PhxAudioPlayerListener listener = this.listener;
        String path = this.path;

        // Replay needs a bound activity, a player, and a listener and path from a preparation that
        // has neither completed nor been stopped.
        if (activity != null && mediaPlayer != null && listener != null && path != null) {
            // replay is true, so the new player starts at the interrupted position, not at 0.
            playInternal(activity, path, 0, listener, true);
        }
    }

    /**
     * 停止播放音频
     */
    public synchronized void stop() {
        MediaPlayer player = mediaPlayer;

        // Only stopping a playing player clears path; a paused player keeps its path and state.
        if (player != null && player.isPlaying()) {
            player.stop();

            path = null;
        } else if (player != null && preparing) {
            // A player that is still preparing is reset instead of stopped.
            player.reset();
        }
        preparing = false;

        // The listener gets onFinish(true) even when nothing was playing, and is then dropped so
        // it is told only once.
        if (listener != null) {
            listener.onFinish(true);
            listener = null;
        }

        PhxAudioUtils.releaseAudioFocus();
    }
}
