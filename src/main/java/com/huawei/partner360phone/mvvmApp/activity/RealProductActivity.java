/*
 * Web page screen that keeps all inherited web view behaviour and only forces portrait display.
 */
package com.huawei.partner360phone.mvvmApp.activity;

/**
 * 实物礼品
 */
public final class RealProductActivity extends NewSafeWebViewActivity {
    @Override
    public boolean isPortraitShow() {
        return true;
    }
}
