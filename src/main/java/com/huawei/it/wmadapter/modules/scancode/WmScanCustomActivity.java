/*
 * Runs the runtime's own scan screen. It takes its callback the same way the bridge activity does:
 * the callback is moved from a static slot into the instance, and the slot is cleared. onCreate
 * builds a Scan Kit RemoteView for all code types and adds an album button unless the request asks
 * for the camera only. A code from the camera or from a picked picture goes through deliver, which
 * reports it once and finishes. A picture with no code reports a failure. The lifecycle methods
 * pass each stage on to the RemoteView. If the callback is still held when the screen is
 * destroyed, onDestroy reports a cancel.
 */
package com.huawei.it.wmadapter.modules.scancode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.it.wmadapter.R;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmScanCodeRequestParams;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * The runtime's own scan screen: a camera preview that reports the first code it reads to the
 * callback registered before start. Unless the request allows the camera only, a code can also be
 * read from a picture chosen from the album. Leaving the screen without a code reports a failure.
 */
public class WmScanCustomActivity extends AppCompatActivity {
    private static final String TAG = "wema:adapter:WmScanCustomActivity";
    /**
     * Marks the album pick in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 105;
    /**
     * The low 13 bits are set (value 8191); this mask is given to both the camera view and the
     * picture analyser.
     */
    private static final int ALL_SCAN_TYPES = (1 << 13) - 1;

    private static IWmCallBack<WmScanCodeResult> resultCallBack;

    /**
     * Set to null after the first answer, so any later result is ignored.
     */
    private IWmCallBack<WmScanCodeResult> callBack;

    private RemoteView remoteView;

    public static void setResultCallBack(IWmCallBack<WmScanCodeResult> callBack) {
        resultCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = resultCallBack;
        resultCallBack = null;
        if (callBack == null) {
            WmLog.e(TAG, "WmScanCustomActivity onCreate callback is null");
            finish();
            return;
        }
        // The extra may be absent; a null value keeps the album button.
        WmScanCodeRequestParams params = (WmScanCodeRequestParams) getIntent().getSerializableExtra("requestParams");
        FrameLayout root = new FrameLayout(this);
        remoteView = new RemoteView.Builder().setContext(this).setContinuouslyScan(false)
                .setFormat(ALL_SCAN_TYPES).build();
        remoteView.setOnResultCallback(result -> {
            // Empty or null results are ignored, and only the first code is used.
            if (result != null && result.length > 0 && result[0] != null) {
                deliver(result[0]);
            }
        });
        // The RemoteView needs onCreate with the saved state; the lifecycle methods below forward
        // the later stages.
        remoteView.onCreate(savedInstanceState);
        root.addView(remoteView);
        if (params == null || !params.isOnlyFromCamera()) {
            Button album = new Button(this);
            album.setText(R.string.photo_decode);
            // Opens the image picker; the chosen picture comes back in onActivityResult.
            album.setOnClickListener(v -> startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM));
            root.addView(album, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
    }

    private void deliver(HmsScan scan) {
        // Only the first result reaches the caller, but the screen finishes in every case.
        if (callBack != null) {
            callBack.onSuccess(WmScanBridgeActivity.toResult(scan));
            callBack = null;
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing uri leaves the screen open for camera scanning; leaving it
        // afterwards is reported by onDestroy.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // openInputStream can return null. try-with-resources closes the stream.
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            WmLog.e(TAG, "read picture failed");
        }
        // A picture that can't be read gives an empty array and is reported as having no code.
        SparseArray<HmsScan> found = bitmap == null ? new SparseArray<>()
                : new HmsScanAnalyzer.Creator(this).setHmsScanTypes(ALL_SCAN_TYPES).create()
                        .analyseFrame(MLFrame.fromBitmap(bitmap));
        if (found.size() > 0) {
            deliver(found.valueAt(0));
        } else if (callBack != null) {
            callBack.onFailure(WmError.create(WmAdapterError.SCAN_CODE_FAILED, "no code in picture"));
            callBack = null;
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart isn't reached when onCreate finished early, so remoteView is set here; onDestroy
        // still runs in that case, which is why it checks for null.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
        // Leaving the screen before any code was read reports a cancel to a callback that is still
        // waiting.
        if (callBack != null) {
            callBack.onFailure(WmError.create(WmAdapterError.SCAN_CODE_FAILED, "scan cancelled"));
            callBack = null;
        }
    }
}
