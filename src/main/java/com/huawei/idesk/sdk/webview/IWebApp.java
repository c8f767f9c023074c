package com.huawei.idesk.sdk.webview;

/**
 * Opens web apps in the secure web view.
 */
public interface IWebApp {
}
