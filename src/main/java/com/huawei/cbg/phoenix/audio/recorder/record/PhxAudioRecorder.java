/*
 * Records microphone audio to an AAC file with one reusable MediaRecorder. start checks and
 * requests RECORD_AUDIO through a PermissionHandler. After audio focus is granted,
 * startAfterPermission creates the output file, then configures, prepares and starts the recorder,
 * and posts a repeating amplitude poll on the main-thread handler. stopRecording reports the file
 * and its duration, clears the per-recording state, cancels the poll and releases focus. release
 * does the same and also frees the MediaRecorder, and reaching the maximum duration or the
 * activity's ON_STOP ends recording through these paths.
 */
package com.huawei.cbg.phoenix.audio.recorder.record;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioRecorderListener;
import com.huawei.cbg.phoenix.audio.recorder.utils.PhxAudioUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音
 */
public class PhxAudioRecorder {
  private static final String TAG = "phx:audiorecorder:PhxAudioRecorder";
  /**
   * Runs the amplitude polling on the main looper; stopRecording removes every pending callback
   * from it.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private MediaRecorder recorder;
  private AppCompatActivity activity;
  private File outputFile;
  /**
   * Set only after prepare and start succeed; stopRecording calls stop() only while it is true.
   */
  private boolean isRecording = false;
  /**
   * Set only after a successful start and cleared by stopRecording, so onFinish fires at most once
   * per recording.
   */
  private PhxAudioRecorderListener listener;

  private long startTimeMs;

  /**
   * Copied from the config in setupRecorder; a positive value caps the duration reported to
   * onFinish.
   */
  private long maxTimeMs;

  public static void startAfterPermission(PhxAudioRecorder recorder, Activity activity,
                                          PhxRecordConfig config, PhxAudioRecorderListener listener) {
    recorder.createFileAndStart(activity, config, listener);
  }

  /**
   * 启动录音
   *
   * @param activity 录音使用的activity
   * @param config   录音时使用的配置
   * @param listener 录音监听
   */
  public void start(Activity activity, PhxRecordConfig config, PhxAudioRecorderListener listener) {
    boolean hasPermission = PhX.permissions().checkOnePermission(activity, Manifest.permission.RECORD_AUDIO);
    PhX.permissions().checkAndRequestPermissions(activity, new PermissionHandler(this, listener,
      hasPermission,
      config, activity), Manifest.permission.RECORD_AUDIO);
  }

  /**
   * 释放录音资源，请在onStop的时候调用
   */
  public void release() {
    stopRecording();
    if (recorder != null) {
      recorder.release();
      recorder = null;
      activity = null;
    }
  }

  /**
   * 停止录音，录音资源不会被释放
   */
  public synchronized void stopRecording() {
    // Becomes true only if stop() returns normally, and only then is the duration read from the
    // file.
    boolean result = false;
    if (recorder != null && isRecording) {
      try {
        recorder.stop();
        result = true;
      } catch (RuntimeException e) {
        PhX.log().e(TAG, e.getMessage());
      }
      isRecording = false;
    }

    long time = 0L;
    if (listener != null) {
      if (result) {
        time = getFileDuration(outputFile);
      }

      // 无法从文件获取录音时长时，使用计时时长
      if (time == 0L) {
        time = System.currentTimeMillis() - startTimeMs;
      }
      // Example: with maxTimeMs 60000 and a measured 60250 ms, onFinish receives 60000; with
      // maxTimeMs 0 the measured time passes through.
      listener.onFinish(outputFile, maxTimeMs > 0L && time > maxTimeMs ? maxTimeMs : time);
      listener = null;
      outputFile = null;
      startTimeMs = 0L;
    }

    // Runs on every call, whether or not a recording was active, so the poll and held focus are
    // always cleared.
    handler.removeCallbacksAndMessages(null);
    PhxAudioUtils.releaseAudioFocus();
  }

  /**
   * Returns 0 when the file cannot be read or has no duration entry, because parseLong(null)
   * throws NumberFormatException, an IllegalArgumentException; stopRecording then falls back to
   * the timer.
   */
  private long getFileDuration(File file) {
    long duration = 0L;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(file.getPath());
      duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    } catch (IllegalArgumentException e) {
      PhX.log().e(TAG, e.getMessage());
    }

    try {
      retriever.release();
    } catch (IOException e) {
      PhX.log().e(TAG, e.getMessage());
    }
    return duration;
  }

  private String generateFileName() {
    return UUID.randomUUID().toString() + System.currentTimeMillis();
  }

  private void registerLifecycleObserver(Activity activity) {
    observeLifecycle((AppCompatActivity) activity);
  }

  private void createFileAndStart(Activity activity, PhxRecordConfig config, PhxAudioRecorderListener listener) {
    File file;
    if (config.filePath == null) {
      // 使用默认目录
      file = new File(activity.getFilesDir().getPath() + File.separator + "phx_record");
    } else {
      // 使用配置的文件目录
      file = new File(config.filePath);
    }

    // A failed mkdirs is only logged; only an IOException from createNewFile below aborts the
    // start.
    if (!file.exists()) {
      if (!file.mkdirs()) {
        PhX.log().e(TAG, config.filePath + " mkdirs failed.");
      }
    }
    String name = config.fileName;
    if (name == null) {
      name = generateFileName();
    }
    File outputFile = new File(file, name + ".aac");
    outputFile.deleteOnExit();
    try {
      // false means a file with that name already exists, for example a reused fileName; this is
      // logged and recording continues to that path.
      if (!outputFile.createNewFile()) {
        PhX.log().e(TAG, outputFile.getPath() + " create failed.");
      }
    } catch (IOException e) {
      listener.onFailed(441004, "Recorder create file fail.");
      return;
    }

    setupRecorder(activity, config, listener, outputFile);
    // A failed prepare has already called onFailed; returning here keeps this listener out of
    // stopRecording's onFinish path.
    if (!isRecording) {
      return;
    }

    this.outputFile = outputFile;
    this.listener = listener;
    startTimeMs = System.currentTimeMillis();
  }

  private synchronized void setupRecorder(Activity activity, PhxRecordConfig config,
                                          PhxAudioRecorderListener listener, File file) {
    // The MediaRecorder is reused across recordings, and reset() returns it to its initial state
    // so the source and format can be set again.
    if (recorder == null) {
      recorder = new MediaRecorder();
    } else {
      recorder.reset();
    }
    recorder.setOnErrorListener((mr, what, extra) -> onRecorderError(listener, mr, what, extra));
    recorder.setOnInfoListener(this::onRecorderInfo);
    // MediaRecorder requires this order: audio source, then output format, then encoder and its
    // parameters, then output file, all before prepare.
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    recorder.setAudioChannels(1);
    recorder.setAudioSamplingRate(config.sampleRateInHz);
    recorder.setAudioEncodingBitRate(config.audioBitRate);
    // When this limit is reached, onRecorderInfo receives MAX_DURATION_REACHED and stops the
    // recording.
    recorder.setMaxDuration((int) config.maxTimeMs);
    this.maxTimeMs = config.maxTimeMs;
    recorder.setOutputFile(file.getPath());

    prepareAndStartRecorder(recorder, listener, config.recordCallbackInterval);

    // Observes the activity only when none is held; release clears the field, so the next start
    // registers again, and addObserver runs on the UI thread as androidx lifecycle requires.
    if (this.activity == null && activity instanceof AppCompatActivity) {
      this.activity = (AppCompatActivity) activity;
      PxThreadUtils.runOnUiThread(() -> this.registerLifecycleObserver(activity));
    }
  }

  private static void onRecorderError(PhxAudioRecorderListener listener, MediaRecorder mr, int what, int extra) {
    // MediaRecorder's what code is passed straight through as the failure code.
    listener.onFailed(what, "Record failed. what = " + what + ", extra = " + extra);
  }

  private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
    // Hitting the limit ends the recording through the same path as a manual stop, so onFinish
    // still fires.
    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
      stopRecording();
    }
    PhX.log().i(TAG, "onInfo = " + what + ", " + extra);
  }

  private void prepareAndStartRecorder(MediaRecorder recorder, PhxAudioRecorderListener listener,
                                       long recordCallbackInterval) {
    try {
      recorder.prepare();
    } catch (IOException e) {
      PhX.log().e(TAG, e.getMessage());
      listener.onFailed(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, "Recorder prepare failed.");
      return;
    }
    recorder.start();
    listener.onStart();
    isRecording = true;
    // 定时检查录音音量
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // getMaxAmplitude returns the peak sampled since its previous call, so each value covers
        // one interval.
        int db = recorder.getMaxAmplitude();
        listener.onRecording(db);
        // Reposts itself until stopRecording clears the handler; with the 1000 ms default,
        // onRecording fires about once a second.
        handler.postDelayed(this, recordCallbackInterval);
        PhX.log().i(TAG, "onRecording: " + db);
      }
    }, recordCallbackInterval);
  }

  private void observeLifecycle(AppCompatActivity activity) {
    activity.getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);
  }

  private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
    // ON_STOP fully releases the recorder, which also stops an active recording and reports
    // onFinish.
    if (event == Lifecycle.Event.ON_STOP) {
      release();
    }
  }
}
