package com.huawei.idesk.sdk.webview;

/**
 * A cookie the secure web view shares with the app.
 */
public interface IDeskCookie {
}
