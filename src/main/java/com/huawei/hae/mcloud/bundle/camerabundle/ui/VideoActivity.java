/*
 * Records a video with MediaHelper into a timestamped .mp4 under the app's external files
 * directory, then copies it to a public DCIM folder and returns its path to the caller. onCreate
 * sets up the views, and initParams picks the target file and the progress total. The capture
 * button starts recording, and a handler message loop advances the circular progress every 50 ms
 * until recording stops. Save, a second capture press or MediaHelper's record-over callback
 * releases the camera and copies the file on an IO background thread. The result is then set and
 * the activity finished on the UI thread. mKeepSaveFile, set only when a result path is delivered,
 * decides whether onDestroy deletes the target file.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hae.mcloud.bundle.camerabundle.R;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.Const;
import com.huawei.hae.mcloud.bundle.camerabundle.video.CircularProgressView;
import com.huawei.hae.mcloud.bundle.camerabundle.video.MediaHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoActivity extends Activity implements View.OnClickListener, MediaHelper.OnMediaRecordOverListener {
    private static final String TAG = Const.LOG_TAG + "VideoActivity";
    private final MediaHelper mMediaHelper = new MediaHelper();
    private SurfaceView mSurfaceView;
    private CircularProgressView mCapture;
    private long mStartRecordTime = 0L;
    private boolean mKeepSaveFile = false;
    private String mPublicRelativeDir;
    /**
     * Self-reposting poll: each message updates the progress and queues the next one 50 ms later.
     * The chain ends at the first message that finds recording stopped. onCapture clears pending
     * messages before starting, so only one chain runs.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!mMediaHelper.isRecording()) {
                return;
            }
            updateRecordingProcess();
            sendMessageDelayed(handler.obtainMessage(0), 50);
        }
    };

    /**
     * Hides the camera-switch button while recording and shows it otherwise.
     */
    private void checkInversionUIShow() {
        findViewById(R.id.inversion).setVisibility(mMediaHelper.isRecording() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Null or empty input gives ""; otherwise CR and LF characters are removed and the ends
     * trimmed, so " trips\n" becomes "trips".
     */
    private String clearString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            return path.replace("\n", "").replace("\r", "").trim();
        }
    }

    /**
     * savePath is taken as relative to the external files directory, and one that resolves outside
     * it is dropped in favour of "Video". For savePath "trips" the recording goes to
     * <files>/trips/VID_<millis>.mp4 and mPublicRelativeDir becomes DCIM/trips. maxTime defaults
     * to 20 seconds.
     */
    private void initParams(Intent intent) {
        String savePath = clearString(PhxIntentUtils.getStringExtra(intent, Const.SAVE_PATH));
        int maxTime = PhxIntentUtils.getIntExtra(intent, Const.MAX_TIME, 20);

        File saveDir;
        // Rejects values such as "../x" that would escape the app's files directory.
        if (!TextUtils.isEmpty(savePath) && !isInsideDir(getExternalFilesDir(null), savePath)) {
            PhX.log().w(TAG, "savePath outside of files dir, using default");
            savePath = "";
        }
        if (!TextUtils.isEmpty(savePath)) {
            saveDir = PhxFileUtils.getFileByPath(getExternalFilesDir(null) + File.separator + savePath);
            mPublicRelativeDir = Environment.DIRECTORY_DCIM + "/" + savePath;
        } else {
            saveDir = new File(getExternalFilesDir(null), "Video");
            mPublicRelativeDir = Environment.DIRECTORY_DCIM + "/" + "Video";
        }
        // A failed mkdirs is only logged; the target file is still assigned.
        if (saveDir != null && !saveDir.exists()) {
            boolean mkdirs = saveDir.mkdirs();
            PhX.log().i(TAG, "saveDir mkdirs: " + mkdirs);
        }
        // The millisecond timestamp gives each launch a new file name.
        File saveFile = PhxFileUtils.getFileByPath(saveDir + File.separator + "VID_" + System.currentTimeMillis() + ".mp4");
        PhX.log().d(TAG, "saveFile " + saveFile);
        mMediaHelper.setTargetFile(saveFile);
        // The total is in milliseconds, the same unit updateRecordingProcess reports; 20 seconds
        // becomes 20000.
        mCapture.setTotal(maxTime * 1000);
    }

    /**
     * Canonicalizes both paths, which resolves ".." segments, then accepts only the base itself or
     * a path below it. Appending the separator stops a sibling such as ".../filesX" from matching
     * ".../files". Any IOException counts as outside.
     */
    private boolean isInsideDir(File baseDir, String relativePath) {
        try {
            String basePath = new File(String.valueOf(baseDir)).getCanonicalPath();
            String targetPath = new File(basePath, relativePath).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void initUI() {
        findViewById(R.id.inversion).setOnClickListener(this); //反转
        findViewById(R.id.close).setOnClickListener(this); //关闭
        findViewById(R.id.save).setOnClickListener(this); //储存
        mMediaHelper.setListener(this);
        mCapture = findViewById(R.id.mCapture); //录像键
        mCapture.setOnClickListener(this);
        // initParams reads mCapture, so this must run before initialization.
        mSurfaceView = findViewById(R.id.video_surface_view);
    }

    private void initialization(Intent intent) {
        initParams(intent);
        mMediaHelper.setSurfaceView(this, mSurfaceView);
    }

    /**
     * On Android Q and later, inserts a MediaStore video entry under mPublicRelativeDir and writes
     * through its content URI. Below Q, or if the insert returned null, it writes straight to
     * destFile. Copies in 1 KB chunks and deletes the source only after flushing. An IOException
     * returns false and leaves the source file where it is.
     */
    private boolean moveFile(@NonNull File sourceFile, @NonNull File destFile) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.getName());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, mPublicRelativeDir);
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/*");
            uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        try (InputStream inputStream = new FileInputStream(sourceFile); OutputStream outputStream = null != uri ? getContentResolver().openOutputStream(uri) : new FileOutputStream(destFile)) {
            byte[] byteBuff = new byte[1024];
            int temp;
            while ((temp = inputStream.read(byteBuff)) > 0) {
                outputStream.write(byteBuff, 0, temp);
            }
            outputStream.flush();
            PhxFileUtils.deleteFile(sourceFile);
        } catch (IOException ioException) {
            PhX.log().e(TAG, ioException.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Toggles recording: a press while recording saves. Otherwise the limit is re-read from the
     * launch intent, and the start time, button and polling are set only if startRecord actually
     * left the helper recording.
     */
    private void onCapture() {
        if (mMediaHelper.isRecording()) {
            onSave();
        } else {
            int maxTime = PhxIntentUtils.getIntExtra(getIntent(), Const.MAX_TIME, 20);
            mMediaHelper.startRecord(maxTime);
            if (mMediaHelper.isRecording()) {
                mStartRecordTime = System.currentTimeMillis();
                checkInversionUIShow();
                handler.removeMessages(0);
                handler.sendMessage(handler.obtainMessage(0));
            }
        }
    }

    /**
     * Discards the recording by releasing the camera and deleting the target file. setPathResult
     * then goes to its branch for a target file that is no longer there.
     */
    private void onClose() {
        mMediaHelper.releaseCamera();
        mMediaHelper.deleteTargetFile();
        setPathResult();
    }

    private void onInversion() {
        if (!mMediaHelper.isRecording()) {
            mMediaHelper.autoChangeCamera();
        } else {
            Toast.makeText(this, getResources().getString(R.string.inversion), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the camera before the target file is checked and copied.
     */
    private void onSave() {
        mMediaHelper.releaseCamera();
        setPathResult();
    }

    /**
     * With no target file it finishes at once, with no result set. Otherwise the copy runs on an
     * IO background thread, off the UI thread.
     */
    private void setPathResult() {
        if (mMediaHelper.isFileExists()) {
            PxThreadUtils.postOnIoBackground(new Runnable() {
                @Override
                public void run() {
                    setPathResultImpl();
                }
            });
        } else {
            finish();
        }
    }

    private void setPathResultImpl() {
        File sourceFile = mMediaHelper.getTargetFile();
        File destFile = new File(Environment.getExternalStorageDirectory(), mPublicRelativeDir);
        if (!destFile.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !destFile.mkdirs()) {
            PhX.log().e(TAG, "mkdirs file failed");
            setResultAndFinish(sourceFile);
            return;
        }
        destFile = new File(destFile, sourceFile.getName());
        if (moveFile(sourceFile, destFile)) {
            MediaScannerConnection.scanFile(VideoActivity.this, new String[]{destFile.getPath()}, new String[]{"video/*"}, new MediaOnScanCompletedListener());
            setResultAndFinish(destFile);
        } else {
            setResultAndFinish(sourceFile);
        }
    }

    /**
     * Runs on the UI thread because it is reached from the background copy. RESULT_OK and the
     * "path" extra are set only if the file exists; otherwise the activity finishes without
     * setting a result. Setting mKeepSaveFile stops onDestroy from deleting the target file.
     */
    private void setResultAndFinish(File videoFile) {
        PxThreadUtils.runOnUiThread(() -> {
            if (videoFile.exists()) {
                Intent intent = new Intent();
                intent.putExtra("path", videoFile.getPath());
                setResult(RESULT_OK, intent);
                mKeepSaveFile = true;
            }
            finish();
        });
    }

    /**
     * Shows elapsed milliseconds since recording started, or 0 when idle.
     */
    private void updateRecordingProcess() {
        if (mMediaHelper.isRecording()) {
            mCapture.setProcess((int) (System.currentTimeMillis() - mStartRecordTime));
        } else {
            mCapture.setProcess(0);
        }
    }

    /**
     * MediaHelper's record-over callback saves the same way as the save button.
     */
    @Override
    public void getRecordOverInfo() {
        onSave();
    }

    /**
     * super.onBackPressed already finishes the activity; onClose then releases the camera and
     * deletes the recording.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onClose();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inversion) {
            onInversion();
        } else if (id == R.id.close) {
            onClose();
        } else if (id == R.id.save) {
            onSave();
        } else if (id == R.id.mCapture) {
            onCapture();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhX.log().d(TAG, "onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setContentView(R.layout.camera_video_activity);
        initUI();
        initialization(getIntent());
    }

    /**
     * Clearing the handler's messages stops the progress loop after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PhX.log().d(TAG, "onDestroy");
        mMediaHelper.releaseCamera();
        if (!mKeepSaveFile) {
            mMediaHelper.deleteTargetFile();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Brings the switch button and progress back in line with the current recording state.
     */
    @Override
    public void onResume() {
        super.onResume();
        PhX.log().d(TAG, "onResume");
        checkInversionUIShow();
        updateRecordingProcess();
    }

    /**
     * Only logs the scanned path and the URI returned by the scan.
     */
    public static class MediaOnScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        private MediaOnScanCompletedListener() {
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            PhX.log().i(TAG, path + ":" + uri);
        }
    }
}
