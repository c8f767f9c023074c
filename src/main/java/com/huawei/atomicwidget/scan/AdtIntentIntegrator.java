package com.huawei.atomicwidget.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * 多码扫码页面，使用方式如下：
 * <br>
 * <p>
 * Intent intent = new AdtIntentIntegrator().setScanType(AdtIntentIntegrator.SCAN_TYPE_QRCODE).create(this);<br>
 * startActivityForResult(intent, scanRequest);<br>
 * <br>
 * scan result:
 * <br>
 * protected void onActivityResult(int requestCode, int resultCode, Intent data) {<br>
 * &nbsp;if (resultCode == RESULT_OK && requestCode == scanRequest) {<br>
 * &nbsp;  String result = AdtIntentIntegrator.parseData(data);<br>
 * &nbsp;  }<br>
 * }<br>
 */
public class AdtIntentIntegrator {
    /**
     * 扫码类型：所有码类型
     */
    public static final int SCAN_TYPE_ALL = 1;

    /**
     * 扫码类型：二维码
     */
    public static final int SCAN_TYPE_QRCODE = 2;

    /**
     * 扫码类型：条形码
     */
    public static final int SCAN_TYPE_BARCODE = 3;

    /**
     * Null tips are left out of the intent, so the scan page falls back to its own text for the
     * chosen scan type.
     */
    private String countDownTips;
    private String promptTips;
    /**
     * Stays 0 unless setScanType is called. create still sends that 0, and the scan page treats it
     * like SCAN_TYPE_ALL.
     */
    private int scanType;

    /**
     * 解析二维码扫码返回的数据
     *
     * @param data Intent onActivityResult参数类型
     * @return 解析出的二维码的值
     */
    public static String parseData(Intent data) {
        // Returns "" when the intent is empty, the result code is nonzero, or no HmsScan is
        // attached.
        String qrCode = "";
        if (EmptyUtils.isEmpty(data)) {
            return qrCode;
        }
        // A missing code reads as 0. CodeScanActivity only attaches "SCAN_RESULT", so its results
        // are accepted through this default.
        int scanResultCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
        if (scanResultCode == 0) {
            Parcelable parcelable = data.getParcelableExtra("SCAN_RESULT");
            if (parcelable != null && parcelable instanceof HmsScan) {
                qrCode = ((HmsScan) parcelable).getOriginalValue();
            }
        }
        return qrCode;
    }

    /**
     * 设置扫码类型
     *
     * @param scanType 扫码类型，SCAN_TYPE_ALL、SCAN_TYPE_QRCODE、SCAN_TYPE_BARCODE
     * @return 本对象
     */
    public AdtIntentIntegrator setScanType(int scanType) {
        this.scanType = scanType;
        return this;
    }

    /**
     * 设置扫码页倒计时文案
     *
     * @param countDownTips 扫码页倒计时文案，例如：扫码超过%d秒未识别到码请使用xx方式
     * @return 本对象
     */
    public AdtIntentIntegrator setCountDownTips(String countDownTips) {
        // The text goes to String.format with the remaining seconds as one int argument, so it
        // needs a matching placeholder such as %d.
        this.countDownTips = countDownTips;
        return this;
    }

    /**
     * 设置扫码页提示文案
     *
     * @param promptTips 扫码页提示文案 ，例如：请将透明框对准二维码进行扫描
     * @return 本对象
     */
    public AdtIntentIntegrator setPromptTips(String promptTips) {
        this.promptTips = promptTips;
        return this;
    }

    /**
     * 创建二维码扫码页面的intent
     *
     * @param activity 页面
     * @return intent信息
     */
    public Intent create(Activity activity) {
        // Throws IllegalArgumentException for an empty activity instead of returning an intent.
        if (EmptyUtils.isEmpty(activity)) {
            throw new IllegalArgumentException("Activity can not be null!");
        }
        Intent intent = new Intent(activity, CodeScanActivity.class);
        intent.putExtra(CodeScanActivity.KEY_IS_QRCODE, scanType);
        if (EmptyUtils.isNotEmpty(countDownTips)) {
            intent.putExtra(CodeScanActivity.KEY_COUNT_DOWN_TIPS, countDownTips);
        }
        if (EmptyUtils.isNotEmpty(promptTips)) {
            intent.putExtra(CodeScanActivity.KEY_PROMPT_TIPS, promptTips);
        }
        return intent;
    }
}
