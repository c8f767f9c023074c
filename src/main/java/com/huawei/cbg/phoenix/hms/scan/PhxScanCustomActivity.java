/*
 * Runs a full-screen camera scan screen. It reads a serialized PhxScanOption from the launching
 * intent, fits the scan frame to the screen, and opens the camera once the preview surface exists.
 * Decoding is handed to a PhxScanHandler, which calls back into scanResult or scanMulResult. In
 * single mode scanResult finishes at once; otherwise it collects distinct values in scanList until
 * the configured total is reached. Final results go to the callback from HmsBarcodeProvider, and
 * the screen then closes. The isShow flag records whether the surface exists, so onResume and
 * onPause know whether to open the camera directly or leave it to SurfaceCallBack.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.eventbus.PhxNonStickyLiveData;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanFinishEvent;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanMode;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanOption;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanType;
import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhxScanCustomActivity extends FragmentActivity implements SensorEventListener {
    private static final String TAG = "phx:scan:PhxScanCustomActivity";

    /**
     * Request code for the gallery pick; onActivityResult decodes only results carrying this code.
     */
    public static final int REQUEST_CODE_PHOTO = 0x1113;
    /**
     * Default scan frame sizes in dp, used when the option gives zero or less: bar codes get a
     * wide, short frame, other types a square one.
     */
    public static final int DEFAULT_BAR_WIDTH = 300;
    public static final int DEFAULT_BAR_HEIGHT = 100;
    public static final int DEFAULT_QA_HEIGHT = 180;
    public static final int DEFAULT_QA_WIDTH = 180;

    /**
     * Display rotation, read in each onResume and passed both to the camera on open and to each
     * result graphic.
     */
    private int rotation;
    /**
     * Screen size in pixels from the display metrics, used to cap the requested frame size.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume opens the
     * camera itself or waits for the surface callback.
     */
    private boolean isShow = false;
    private PhxScanOption option;
    private PhxScanResultView scanResultView;
    /**
     * Created by initCamera only when null; onPause and an overlay item pick quit it and set it to
     * null, so a new one is made after each of those.
     */
    private PhxScanHandler handler;
    private PhxCameraOperation cameraOperation;
    private SurfaceView surfaceView;
    private SurfaceCallBack surfaceCallBack;
    private SurfaceHolder surfaceHolder;
    private View llLight;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private ObjectAnimator scanLineAnimator;
    private IPhxCustomScanCallBack scanCallBack;
    /**
     * Distinct values gathered in multi mode, in scan order. This is the list reported on back, on
     * a finish event, on the complete button or when the total is reached.
     */
    private final List<String> scanList = new ArrayList<>();
    private View scanInfoLayout;
    private TextView tvScanLength;
    private TextView tvScanResult;
    private View scanAreaLayout;
    private View tvScanComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_activity_custom_scan);

        scanCallBack = HmsBarcodeProvider.getCustomScanCallBack();

        // Registers PhxNonStickyLiveData as the carrier for finish events before observing them.
        // Each event reports the collected list with isBack false and closes the screen.
        PhX.events().bindCustomLiveData(PhxScanFinishEvent.class, PhxNonStickyLiveData.class);
        PhX.events().on(PhxScanFinishEvent.class).observe(this, v -> {
            successCallBack(scanList, false);
            finish();
        });
        // The order matters: initView reads option, which initData fills, and initListener uses
        // views that initView looks up.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        PhX.log().d(TAG, "mScreenWidth = " + mScreenWidth + ",mScreenHeight = " + mScreenHeight);
        option = (PhxScanOption) intent.getSerializableExtra("SCAN_PARAMS");
        // With no options supplied, a new option gets only the default title and tip. The size
        // handling below is skipped, so the frame keeps whatever sizes the new option holds.
        if (option == null) {
            option = new PhxScanOption();
            option.setTitle(getString(R.string.scan_title));
            option.setTipMsg(getString(R.string.scan_tip));
            return;
        }
        int width = option.getScanWidth();
        boolean isBar = option.getScanType() == PhxScanType.TYPE_BARCODE;
        // A width of zero or less takes the default for the scan type; a larger one is capped to
        // the screen. For example, if a requested 400 dp converts to 1200 px on a 1080 px wide
        // screen, the width is replaced by the dp value of 1080 px.
        if (width <= 0) {
            width = isBar ? DEFAULT_BAR_WIDTH : DEFAULT_QA_WIDTH;
        } else {
            if (PhxDisplayInfo.dp2px(this, width) > mScreenWidth) {
                width = PhxDisplayInfo.px2dp(this, mScreenWidth);
            }
        }
        option.setScanWidth(width);
        int height = option.getScanHeight();
        // Height follows the same rule, measured against the screen height.
        if (height <= 0) {
            height = isBar ? DEFAULT_BAR_HEIGHT : DEFAULT_QA_HEIGHT;
        } else {
            if (PhxDisplayInfo.dp2px(this, height) > mScreenHeight) {
                height = PhxDisplayInfo.px2dp(this, mScreenHeight);
            }
        }
        option.setScanHeight(height);
        if (TextUtils.isEmpty(option.getTipMsg())) {
            option.setTipMsg(getString(R.string.scan_tip));
        }
        // A default title is filled in only when the title bar will be shown.
        if (option.isShowTitle() && TextUtils.isEmpty(option.getTitle())) {
            option.setTitle(getString(R.string.scan_title));
        }
        // A total of zero or less falls back to 10 distinct values before multi mode completes on
        // its own.
        if (option.getScanTotal() <= 0) {
            option.setScanTotal(10);
        }
    }

    private void initView() {
        // The title bar is shown only when the option asks for it. The back arrow reports the list
        // so far with isBack true.
        findViewById(R.id.rl_title).setVisibility(option.isShowTitle() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(option.getTitle());
        findViewById(R.id.back_img).setOnClickListener(view -> successCallBack(scanList, true));
        ((TextView) findViewById(R.id.scan_tips)).setText(option.getTipMsg());
        View photoView = findViewById(R.id.ll_photo);
        // INVISIBLE rather than GONE keeps the gallery button's space in the layout when only
        // camera input is allowed.
        photoView.setVisibility(option.isOnlyFromCamera() ? View.INVISIBLE : View.VISIBLE);
        photoView.setOnClickListener(v -> openPhoto());

        View scanFrameView = findViewById(R.id.scan_ars);
        ViewGroup.LayoutParams layoutParams = scanFrameView.getLayoutParams();
        // Frame sizes are stored in dp and converted to pixels only here.
        layoutParams.width = PhxDisplayInfo.dp2px(this, option.getScanWidth());
        layoutParams.height = PhxDisplayInfo.dp2px(this, option.getScanHeight());
        scanFrameView.setLayoutParams(layoutParams);

        View scanLine = findViewById(R.id.scan_line);
        // The line slides from the top of the frame to 3 px above its bottom in 3 seconds, then
        // restarts from the top forever. onResume starts it, onPause pauses it and onDestroy
        // cancels it.
        scanLineAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", 0,
                PhxDisplayInfo.dp2px(this, option.getScanHeight()) - 3);
        scanLineAnimator.setDuration(3000);
        scanLineAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        llLight = findViewById(R.id.ll_light);
        cameraOperation = new PhxCameraOperation();
        surfaceCallBack = new SurfaceCallBack();
        surfaceView = findViewById(R.id.surfaceView);
        // The preview is resized before its holder is taken, so the camera draws into the adjusted
        // surface size.
        adjustSurface(surfaceView);

        surfaceHolder = surfaceView.getHolder();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a light sensor.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        scanInfoLayout = findViewById(R.id.ll_scan_info);
        tvScanLength = findViewById(R.id.scan_length);
        tvScanResult = findViewById(R.id.scan_result);
        // The result info and the complete button start hidden; scanResult shows them after the
        // first multi-mode value.
        scanInfoLayout.setVisibility(View.GONE);
        tvScanComplete = findViewById(R.id.scan_complete);
        tvScanComplete.setVisibility(View.GONE);
        scanAreaLayout = findViewById(R.id.scan_layout);
        scanResultView = findViewById(R.id.scan_result_view);
    }

    private void initListener() {
        TextView lightText = findViewById(R.id.tv_light);
        // Flips the torch state held by cameraOperation. The label is chosen from the state before
        // the flip: scan_light_close when it was on, scan_light_open when it was off.
        llLight.setOnClickListener(v -> {
            boolean isOpen = cameraOperation.getLightSensorStatus();
            PhX.log().d(TAG, "isOpen = " + isOpen);
            cameraOperation.setLightSensorStatus(!isOpen);
            lightText.setText(getString(isOpen ? R.string.scan_light_close : R.string.scan_light_open));
        });

        // Ends a multi-mode session early, reporting the values collected so far as a non-back
        // result.
        tvScanComplete.setOnClickListener(v -> {
            if (scanCallBack != null) {
                scanCallBack.onSuccess(scanList, false);
            }
            this.finish();
        });
        // Picking one of several drawn codes clears the overlay, shows the scan frame again and
        // submits the chosen value. It then quits the old handler and reopens the camera, because
        // the multi-result path stopped the preview.
        scanResultView.setOnItemClickListener((v) -> {
            scanResultView.clear(false);
            scanAreaLayout.setVisibility(View.VISIBLE);
            scanResult(v.getOriginalValue());
            if (handler != null) {
                handler.quit();
                handler = null;
            }
            initCamera();
        });
    }

    private void initCamera() {
        // Opens the camera on the surface with the current rotation, then builds a handler if none
        // exists; its constructor starts the preview and asks for the first frame. An IOException
        // reports code 100002 to the callback and closes the screen.
        try {
            cameraOperation.open(surfaceView, rotation);
            if (handler == null) {
                handler = new PhxScanHandler(this, cameraOperation);
            }
        } catch (IOException ioe) {
            PhX.log().e(TAG, "initCamera error," + ioe.getMessage());
            failureCallBack(100002, "initCamera error," + ioe.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation is read before the camera opens, so the camera and the result graphics use the
        // current orientation.
        rotation = getWindowManager().getDefaultDisplay().getRotation();
        PhX.log().d(TAG, "rotation = " + rotation);
        // If the surface already exists the camera opens now; otherwise SurfaceCallBack opens it
        // when the surface is created.
        if (isShow) {
            initCamera();
        } else {
            surfaceHolder.addCallback(surfaceCallBack);
        }
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // After a pause the line resumes where it stopped; on the first resume it starts.
        if (scanLineAnimator.isPaused()) {
            scanLineAnimator.resume();
        } else {
            scanLineAnimator.start();
        }
    }

    @Override
    public void onPause() {
        // The handler is quit first, which stops the preview and its thread, and only then is the
        // camera closed.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraOperation.close();
        // While the surface is live the callback stays attached, matching onResume, which adds it
        // only when isShow is false.
        if (!isShow) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }
        super.onPause();
        sensorManager.unregisterListener(this);
        scanLineAnimator.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanLineAnimator.cancel();
        scanLineAnimator = null;
        // Passes true on teardown, whereas an overlay item pick passes false.
        if (scanResultView != null) {
            scanResultView.clear(true);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the callback then reports the list so far with isBack true.
        super.onBackPressed();
        successCallBack(scanList, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK gallery pick with data is decoded. A failed image load is only logged,
            // and scanning goes on.
            if (requestCode == REQUEST_CODE_PHOTO) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    decodeMultiSyn(bitmap);
                } catch (IOException e) {
                    PhX.log().e(TAG, "getBitmap error, " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below 80 lux shows the torch button, and one above 200 hides it unless the
        // torch is on. Readings from 80 to 200 leave it as it is, so small changes around one
        // threshold don't toggle it.
        if (event.values[0] < 80) {
            llLight.setVisibility(View.VISIBLE);
        }
        if (event.values[0] > 200 && !cameraOperation.getLightSensorStatus()) {
            llLight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void openPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    private void decodeMultiSyn(Bitmap bitmap) {
        if (bitmap == null) {
            PhX.log().e(TAG, "bitmap is null ");
            return;
        }
        MLFrame mlFrame = MLFrame.fromBitmap(bitmap);
        // The picked image is analyzed with type mask 8191. Only the first result is looked at,
        // and it is submitted only if it has a value; any further codes are ignored.
        HmsScanAnalyzer analyzer = new HmsScanAnalyzer.Creator(this).setHmsScanTypes(8191).create();
        SparseArray<HmsScan> analyzerHmsScan = analyzer.analyseFrame(mlFrame);
        if (analyzerHmsScan != null && analyzerHmsScan.size() > 0 && analyzerHmsScan.valueAt(0) != null &&
                !TextUtils.isEmpty(analyzerHmsScan.valueAt(0).getOriginalValue())) {
            scanResult(analyzerHmsScan.valueAt(0).getOriginalValue());
        }
    }

    /**
     * Both reporters call the callback only when one is set and always finish, so reporting a
     * final result always ends the screen.
     */
    private void failureCallBack(int code, String msg) {
        if (scanCallBack != null) {
            scanCallBack.onFailure(code, msg);
        }
        this.finish();
    }

    private void successCallBack(List<String> list, boolean isBack) {
        if (scanCallBack != null) {
            scanCallBack.onSuccess(list, isBack);
        }
        this.finish();
    }

    /**
     * Entry point for every decoded value, whether it comes from a camera frame, a gallery image
     * or a picked overlay item.
     */
    public void scanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Single mode reports a fresh one-item list and finishes without touching scanList.
        if (option.getScanMode() == PhxScanMode.MODE_SINGLE) {
            ArrayList<String> list = new ArrayList<>();
            list.add(result);
            successCallBack(list, false);
            return;
        }
        // Repeats are dropped, so the same code seen in several frames counts once.
        if (scanList.contains(result)) {
            return;
        }
        scanList.add(result);
        if (option.isShowScanList()) {
            scanInfoLayout.setVisibility(View.VISIBLE);
            // Shows progress as count/total, for example 3/10 after the third distinct value with
            // the default total.
            tvScanLength.setText(getString(R.string.scan_length, scanList.size() + "/" + option.getScanTotal()));
            tvScanResult.setText(result);
        } else {
            scanInfoLayout.setVisibility(View.GONE);
        }
        tvScanComplete.setVisibility(option.isShowCompleteButton() ? View.VISIBLE : View.GONE);

        // onResult fires once for each new distinct value. Reaching the total then reports the
        // whole list and finishes; with a total of 10 this happens on the tenth value.
        if (scanCallBack != null) {
            scanCallBack.onResult(result);
        }
        if (scanList.size() >= option.getScanTotal()) {
            successCallBack(scanList, false);
        }
    }

    /**
     * Hides the scan frame and adds one graphic per code. The preview height is passed first and
     * the width second, and the view is redrawn after each add.
     */
    public void scanMulResult(HmsScan[] result) {
        scanAreaLayout.setVisibility(View.GONE);
        for (HmsScan hmsScan : result) {
            scanResultView.add(new PhxScanResultView.HmsScanGraphic(scanResultView, hmsScan, rotation));
            scanResultView.setCameraInfo(cameraOperation.previewSize.height, cameraOperation.previewSize.width);
            scanResultView.invalidate();
        }
    }

    /**
     * Sizes the preview to cover the real screen at a 1080 by 1920 aspect, overflowing on one axis
     * and centring the overflow with a negative margin. For a 1080 by 2340 screen, bw is 1 and bh
     * is 1.21875, so the width becomes 1316 and the left margin becomes -118. If the window
     * service is missing, the surface is left as it is.
     */
    private void adjustSurface(SurfaceView surfaceView) {
        FrameLayout.LayoutParams matchParent = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (getSystemService(Context.WINDOW_SERVICE) == null) {
            return;
        }
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        float sw = size.x;
        float sh = size.y;
        float bw = sw / 1080f;
        float bh = sh / 1920f;

        // The larger ratio wins: match the width and stretch the height, or else match the height
        // and stretch the width. -1 is MATCH_PARENT.
        if (bw > bh) {
            int height = (int) (1920 * bw);
            matchParent.width = -1;
            matchParent.height = height;
            int topMargin = (int) (-(height - sh) / 2);
            if (topMargin < 0) {
                matchParent.topMargin = topMargin;
            }
        } else {
            int width = (int) (1080 * bh);
            matchParent.width = width;
            matchParent.height = -1;
            int leftMargin = (int) (-(width - sw) / 2);
            if (leftMargin < 0) {
                matchParent.leftMargin = leftMargin;
            }
        }
    }

    /**
     * Opens the camera the first time the surface appears and clears isShow when the surface goes,
     * so onResume then waits for the next surfaceCreated.
     */
    public final class SurfaceCallBack implements SurfaceHolder.Callback {

        private SurfaceCallBack() {
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            if (!isShow) {
                isShow = true;
                PhxScanCustomActivity.this.initCamera();
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            isShow = false;
        }
    }
}
