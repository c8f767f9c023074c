/*
 * Records one video against a countdown and returns the file path to the caller. onCreate needs
 * the folder-path extra and finishes without it; it also reads the time limit (default 30 seconds)
 * and the sure-path flag, then starts the camera preview through VideoRecordUtils. Each record
 * press needs the camera permission. Its success callback moves state from 0 to 1 through
 * startRecording, and from 1 to 2 through stopRecording. A Timer ticks each second on the UI
 * thread and stops recording when the countdown reaches zero. Afterwards the user can play the
 * file, confirm it, or cancel; confirming and cancelling both finish the activity.
 */
package com.huawei.atomicwidget.mediaview.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.permission.AbstractCallback;
import com.huawei.appatomiccbb.permission.PermissionBeanBuilder;
import com.huawei.appatomiccbb.permission.PermissionEnum;
import com.huawei.appatomiccbb.permission.PermissionRequest;
import com.huawei.appatomiccbb.utils.PhotoCompressUtil;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.appatomiccbb.utils.view.PreventFastClickListener;
import com.huawei.atomicwidget.R;

import java.util.Timer;
import java.util.TimerTask;

public class VideoRecordActivity extends AppCompatActivity {
    // Video maximum recording time, in seconds.
    public static final String REQUEST_MAX_TIME = "request_max_time";
    /**
     * Result extra holding the recorded file path. Only confirmRecording sets it, together with
     * RESULT_OK.
     */
    public static final String RESULT_PATH_KEY = "result_path_key";
    /**
     * When true, the folder-path extra is used as the output file itself, and no new file name is
     * made inside it.
     */
    public static final String KEY_IS_SURE_PATH = "KEY_IS_SURE_PATH";

    public static final String REQUEST_FOLDER_PATH = "request_folder_path";
    //timer schedule, time is 1 second
    private static final int TIME_TASK_SCHEDULE = 1000;
    // Countdown time, default time for 30 seconds.
    private int remainingSeconds;

    private VideoRecordUtils videoRecordUtils;
    /**
     * startTimer creates timer and timerTask together, so a non-null timerTask means timer is also
     * non-null; the cleanup code relies on this.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Button recordButton;
    private Button confirmButton;
    private Button cancelButton;
    private Button playButton;
    private ImageView playImage;
    private VideoView playVideoView;
    private LinearLayout timeLayout;
    private TextView timeText;

    // 0 stands for recording initialising , 1 stands for recording started,
    // 2 stands for recording ended.
    private int state = 0;
    /**
     * Set by startRecording; discard, confirm and play all use whatever value it holds at that
     * moment.
     */
    private String filePath;

    // Requested folder path, or the video file path itself when isSurePath is set.
    private String folderPath;
    private boolean isSurePath;

    /**
     * Deletes the file at filePath, then cancels the countdown and finishes without setting a
     * result, so the caller gets no path.
     */
    private void discardRecording(View view) {
        DeleteFileUtils.deleteFile(filePath);
        stopTimerAndFinish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record_layout);
        Intent intent = getIntent();
        if (!IntentValidTool.isIntentValidSucc(intent, new String[]{REQUEST_FOLDER_PATH})) {
            SysLogger.get().error("Not set folder path for video!");
            finish();
            return;
        }
        folderPath = getIntent().getStringExtra(REQUEST_FOLDER_PATH);
        // The countdown decrements this value in place, so the limit is read once here and
        // consumed as recording runs.
        remainingSeconds = getIntent().getIntExtra(REQUEST_MAX_TIME, 30);
        isSurePath = getIntent().getBooleanExtra(KEY_IS_SURE_PATH, false);
        SurfaceView surfaceView = findViewById(R.id.surface_view_video_record);
        videoRecordUtils = new VideoRecordUtils(this, surfaceView);
        videoRecordUtils.startPreview();
        bindViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

    private void setListeners() {
        recordButton.setOnClickListener(new PreventFastClickListener(2000L) {
            @Override
            public void dealClick(View view) {
                PermissionRequest permissionRequest = new PermissionRequest(VideoRecordActivity.this);
                permissionRequest.setCallback(new AbstractCallback(VideoRecordActivity.this) {
                    @Override
                    public void success() {
                        // State 2 falls through to the log, so one instance of the activity
                        // records at most once.
                        if (state == 0) {
                            startRecording();
                        } else if (state == 1) {
                            stopRecording();
                        } else {
                            SysLogger.get().error("Record photo state others.");
                        }
                    }
                });
                permissionRequest.request(new PermissionBeanBuilder().getPermissionBeanByEnum(
                        VideoRecordActivity.this, PermissionEnum.CAMERA));
            }
        });
        cancelButton.setOnClickListener(this::discardRecording);
        confirmButton.setOnClickListener(this::confirmRecording);
        playButton.setOnClickListener(this::playRecordedVideo);
        playVideoView.setOnCompletionListener(this::onPlayCompletion);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here ends a recording that is still running when the activity leaves the
        // screen.
        videoRecordUtils.stopRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoRecordUtils.stopPreview();
    }

    private void bindViews() {
        recordButton = findViewById(R.id.record_video_record_btn);
        confirmButton = findViewById(R.id.confirm_video_record_btn);
        cancelButton = findViewById(R.id.cancel_video_record_btn);
        playButton = findViewById(R.id.play_video_record_btn);
        playImage = findViewById(R.id.play_video_image);
        playVideoView = findViewById(R.id.play_video_view);
        timeLayout = findViewById(R.id.ly_record_time);
        timeText = findViewById(R.id.tv_record_time);
    }

    private void confirmRecording(View view) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PATH_KEY, filePath);
        setResult(Activity.RESULT_OK, intent);
        stopTimerAndFinish();
    }

    private void onPlayCompletion(MediaPlayer mp) {
        playButton.setVisibility(View.VISIBLE);
    }

    private void playRecordedVideo(View view) {
        // The play button and thumbnail stay hidden until onPlayCompletion shows the button again.
        playVideoView.setVideoPath(filePath);
        playVideoView.start();
        playButton.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);
    }

    private void startRecording() {
        // With isSurePath false, PhotoCompressUtil builds a new file path under the folder. With
        // true, the extra is itself the output file.
        filePath = isSurePath ? folderPath : PhotoCompressUtil.createIdentVideoTempPath(folderPath);
        videoRecordUtils.startRecord(filePath);
        // state changes only after startRecord, so the next successful press goes to
        // stopRecording.
        state = 1;
        recordButton.setBackgroundResource(R.drawable.icon_record_video_stop);
        timeLayout.setVisibility(View.VISIBLE);
        // Shows the full limit, such as 30, before the first tick, which comes one second later.
        updateTimeText(remainingSeconds);
        startTimer();
    }

    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run off the UI thread, so the decrement, the text update and the
                // stop are posted to it.
                runOnUiThread(() -> {
                    remainingSeconds--;
                    updateTimeText(remainingSeconds);
                    // With a 30-second limit, the 30th tick brings remainingSeconds to 0 and stops
                    // recording. The null check skips ticks that reach here after onDestroy
                    // cleared timerTask.
                    if (remainingSeconds <= 0 && timerTask != null) {
                        stopRecording();
                    }
                });
            }
        };
        // The first tick comes after a one-second delay, then one tick each second.
        timer.schedule(timerTask, TIME_TASK_SCHEDULE, TIME_TASK_SCHEDULE);
    }

    private void stopRecording() {
        // The countdown is cancelled before the recorder stops. timerTask is not cleared here, so
        // stopTimerAndFinish and onDestroy cancel it again later.
        timerTask.cancel();
        timer.cancel();
        videoRecordUtils.stopRecord();
        state = 2;
        recordButton.setBackgroundResource(R.drawable.icon_record_video_start);
        timeLayout.setVisibility(View.GONE);
        // Glide loads a frame of the finished file into playImage, which serves as the thumbnail
        // until playback hides it.
        Glide.with(this).load(filePath).into(playImage);
        playVideoView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        videoRecordUtils.stopPreview();
    }

    private void updateTimeText(int seconds) {
        // Pads the number to two digits: 30 shows as "30" and 5 as "05".
        if (seconds >= 10) {
            timeText.setText(String.format(getString(R.string.txt_record_time), String.valueOf(seconds)));
        } else {
            timeText.setText(String.format(getString(R.string.txt_record_time), "0" + seconds));
        }
    }

    private void stopTimerAndFinish() {
        // timerTask is non-null only once a recording has started, so cancelling before any
        // recording skips this block and just finishes.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
        finish();
    }
}
