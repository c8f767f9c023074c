/*
 * Hosts a camera scanning screen that hands the first decoded code back to the activity that
 * started it. initView reads the launch extras, computes a centred scan box, builds a RemoteView
 * for the chosen scan type, attaches it to the layout, wires the flash button, starts the
 * scan-line animation and starts a once-per-second countdown on the application handler. The
 * screen ends with RESULT_OK and an HmsScan under "SCAN_RESULT" when a code is read, or with
 * RESULT_CANCELED when the countdown runs out. Lifecycle callbacks are forwarded to the
 * RemoteView, and onDestroy clears the shared handler and cancels the animation.
 */
package com.huawei.atomicwidget.scan;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.appbase.view.BaseActivity;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.IllegalFormatException;

/**
 * 扫码模块，单码、多码模式使用Activity getResult方式获取扫码结果
 */
public class CodeScanActivity extends BaseActivity {
    /**
     * 扫码类型KEY
     */
    public static final String KEY_IS_QRCODE = "key_scan_type";

    /**
     * 提示文案KEY
     */
    public static final String KEY_PROMPT_TIPS = "key_prompt_tips";

    /**
     * 倒计时文案KEY
     */
    public static final String KEY_COUNT_DOWN_TIPS = "count_down_tips";
    /**
     * Stays null until initScanner runs, and is never built when the intent is null, so each
     * lifecycle method checks it before forwarding.
     */
    private RemoteView scanner;
    private int scanType;
    private TextView countDownView;
    private String countDownTips;
    private String promptTips;
    private View scanLine;
    private float scanLineHeight;
    private ObjectAnimator scanAnimator;

    // 用于码识别停留时间
    private int countDownSeconds = 30;

    @Override
    public int getContentResId() {
        return R.layout.cbb_activity_qrcode_scan;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Returning here skips building the scanner and the countdown, so the screen stays open
        // with no scanning and no timeout.
        if (getIntent() == null) {
            SysLogger.get().error("Intent is null!");
            return;
        }
        // The order matters: the extras must be read before initScanner fills in default tips,
        // initScanner (inside setupScanArea) creates the scanner that setupScanner attaches, and
        // it also sets scanLine and scanLineHeight that the animation uses.
        readIntentExtras();
        setupScanArea();
        setupScanner(savedInstanceState);
        setupToolbar();
        startScrollingAnimation();
        setupRightAction();
    }

    private void initScanner(Rect rect) {
        ViewGroup codeContainer = findViewById(R.id.rl_qrcode_container);
        ViewGroup barcodeContainer = findViewById(R.id.rl_barcode_container);
        // Each branch picks the scan-line view and its travel distance, shows one of the two frame
        // containers, limits the recognised formats and fills in default tips. SCAN_TYPE_ALL, the
        // default from readIntentExtras, and any unknown value all take the default branch.
        switch (scanType) {
            case AdtIntentIntegrator.SCAN_TYPE_QRCODE:
                scanLine = findViewById(R.id.view_line_qrcode);
                scanLineHeight = getResources().getDimension(R.dimen.cbb_scan_qrcode_height);
                codeContainer.setVisibility(View.VISIBLE);
                barcodeContainer.setVisibility(View.GONE);
                // setContinuouslyScan(false) with only QR and Data Matrix formats, so
                // one-dimensional codes are not reported in this mode.
                scanner = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false)
                        .setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE).build();
                // Texts passed in by the caller win; the resource strings are used only when a tip
                // is null or empty.
                if (EmptyUtils.isEmpty(countDownTips)) {
                    countDownTips = getString(R.string.cbb_scan_time_out_qrcode);
                }
                if (EmptyUtils.isEmpty(promptTips)) {
                    promptTips = getString(R.string.cbb_tip_scan_qrcode);
                }
                break;
            case AdtIntentIntegrator.SCAN_TYPE_BARCODE:
                scanLine = findViewById(R.id.view_line_barcode);
                scanLineHeight = getResources().getDimension(R.dimen.cbb_scan_barcode_height);
                codeContainer.setVisibility(View.GONE);
                barcodeContainer.setVisibility(View.VISIBLE);
                // Only the three linear formats CODE39, CODE93 and CODE128 are accepted here.
                scanner = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false)
                        .setFormat(HmsScanBase.CODE39_SCAN_TYPE, HmsScanBase.CODE93_SCAN_TYPE,
                                HmsScanBase.CODE128_SCAN_TYPE)
                        .build();
                if (EmptyUtils.isEmpty(countDownTips)) {
                    countDownTips = getString(R.string.cbb_scan_time_out_barcode);
                }
                if (EmptyUtils.isEmpty(promptTips)) {
                    promptTips = getString(R.string.cbb_tip_scan_barcode);
                }
                break;
            default:
                scanLine = findViewById(R.id.view_line_qrcode);
                scanLineHeight = getResources().getDimension(R.dimen.cbb_scan_qrcode_height);
                codeContainer.setVisibility(View.VISIBLE);
                barcodeContainer.setVisibility(View.GONE);
                // The number is passed to setFormat as it stands, unlike the named constants in
                // the other branches.
                scanner = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false)
                        .setFormat(8191).build();
                if (EmptyUtils.isEmpty(countDownTips)) {
                    countDownTips = getString(R.string.cbb_scan_time_out_all_code);
                }
                if (EmptyUtils.isEmpty(promptTips)) {
                    promptTips = getString(R.string.cbb_tip_scan_all_code);
                }
                break;
        }
    }

    private void setupScanner(Bundle savedInstanceState) {
        // The RemoteView is given the activity's saved state before it is added to the container,
        // matching the order Activity.onCreate would use.
        scanner.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = findViewById(R.id.fl_container);
        frameLayout.addView(scanner, params);
        scanner.setOnResultCallback(this::onScanResult);
    }

    private void onScanResult(HmsScan[] result) {
        // A null or empty result array is ignored and scanning goes on; when several codes come
        // back, only the first one is returned.
        if (EmptyUtils.isNotEmpty(result)) {
            // Check the QR code recognition result.
            HmsScan obj = result[0];
            // The launching intent is reused as the result, so it goes back with the extras it
            // came with plus SCAN_RESULT. SCAN_RESULT_CODE is not added, so
            // AdtIntentIntegrator.parseData reads its default 0 and goes on to read SCAN_RESULT.
            Intent data = getIntent();

            // Pass the obj information back to the caller.
            data.putExtra("SCAN_RESULT", obj);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void setupRightAction() {
        countDownView = findViewById(R.id.tv_count_down_time);
        // The first run is posted with no delay and shows 29 at once; each run reposts itself 1000
        // ms later, so 0 is shown about 29 seconds in and the next run, at about 30 seconds,
        // closes the screen.
        BaseApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (countDownSeconds > 0) {
                    int newCountDownSeconds = countDownSeconds - 1;
                    countDownSeconds = newCountDownSeconds;
                    try {
                        // countDownTips is used as a format string with one int argument, for
                        // example "%d s left" gives "29 s left". A bad pattern only shows a toast,
                        // and the countdown keeps running.
                        countDownView.setText(String.format(countDownTips, newCountDownSeconds));
                    } catch (IllegalFormatException e) {
                        ToastUtils.showLong("The startScan tips value is set error!");
                    }
                    BaseApplication.getInstance().getHandler().postDelayed(this, 1000L);
                } else {
                    // 结束等待，要弹起关闭页
                    SysLogger.get().info("Count down time finish,no result found.");
                    // No data intent is set on timeout, so the caller's onActivityResult receives
                    // a null Intent and parseData returns an empty string.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    private void toggleFlash(ImageButton imageButton, TextView textView, View view) {
        // The light is switched first and its status read afterwards, so the icon and label follow
        // the state the scanner reports rather than an assumed toggle.
        scanner.switchLight();
        if (scanner.getLightStatus()) {
            imageButton.setImageResource(R.drawable.icon_flashlights_bright);
            textView.setText(R.string.cbb_close_flash);
        } else {
            imageButton.setImageResource(R.drawable.icon_flashlights);
            textView.setText(R.string.cbb_open_flash);
        }
    }

    private void setupToolbar() {
        TextView flashTextView = findViewById(R.id.tv_flash);
        ImageButton flashImageButton = findViewById(R.id.switch_flash);
        flashImageButton.setOnClickListener(view -> toggleFlash(flashImageButton, flashTextView, view));
    }

    private void readIntentExtras() {
        Intent input = getIntent();
        // SCAN_TYPE_ALL is used when the extra is absent.
        scanType = getIntent().getIntExtra(KEY_IS_QRCODE, AdtIntentIntegrator.SCAN_TYPE_ALL);
        // When a tip extra does not pass isIntentValidSucc, the field stays null and initScanner
        // later puts in the default text for the scan type.
        if (IntentValidTool.isIntentValidSucc(input, KEY_PROMPT_TIPS)) {
            promptTips = input.getStringExtra(KEY_PROMPT_TIPS);
        }
        if (IntentValidTool.isIntentValidSucc(input, KEY_COUNT_DOWN_TIPS)) {
            countDownTips = input.getStringExtra(KEY_COUNT_DOWN_TIPS);
        }
    }

    /**
     * Builds a square 300 dp box centred on the screen in pixels. For example, with density 3.0 on
     * a 1080 x 2340 screen, the box is 900 px: left 540 - 450 = 90, right 990, top 1170 - 450 =
     * 720, bottom 1620.
     */
    private void setupScanArea() {
        float density = getResources().getDisplayMetrics().density;
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        int scanWith = 300;
        float scanViewSize = density * scanWith;
        Rect rect = new Rect();
        rect.left = w / 2 - (int) (scanViewSize) / 2;
        rect.right = w / 2 + (int) (scanViewSize) / 2;

        rect.top = h / 2 - (int) (scanViewSize) / 2;
        rect.bottom = h / 2 + (int) (scanViewSize) / 2;
        initScanner(rect);
        TextView promptTv = findViewById(R.id.tv_prompt);
        // Set after initScanner so that a default prompt is shown when the caller gave none.
        promptTv.setText(promptTips);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            scanner.onDestroy();
        }
        // Passing null removes every pending callback and message on the application-wide handler,
        // which ends the countdown Runnable. It also drops anything other code had posted to that
        // same handler.
        BaseApplication.getInstance().getHandler().removeCallbacksAndMessages(null);
        if (scanAnimator != null) {
            // The animator runs forever, so it must be cancelled here or it keeps going after the
            // activity is gone.
            scanAnimator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null) {
            // The remaining lifecycle overrides forward each call to the RemoteView in the same
            // way, after the superclass call.
            scanner.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanner != null) {
            scanner.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scanner != null) {
            scanner.onStop();
        }
    }

    @Override
    public String setToolbarTitle() {
        // The title is the same string for every scan type.
        return getString(R.string.cbb_scan_qrcode);
    }

    /**
     * 扫描动画
     */
    public void startScrollingAnimation() {
        // 创建属性帧动画
        final ObjectAnimator animator = ObjectAnimator.ofFloat(scanLine, "translationY",
                0f, scanLineHeight, 0f);
        // 动画时长2000毫秒
        animator.setDuration(2000L);
        // 重复次数重复
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // 重复模式往复
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        // A linear interpolator keeps the line's speed constant. Each 2000 ms cycle moves it from
        // 0 down to scanLineHeight and back, and REVERSE with INFINITE repeats the path with no
        // end. The animator needs scanLine to be set, so it must run after initScanner.
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Kept so that onDestroy can cancel the infinite animation.
        scanAnimator = animator;
    }
}
