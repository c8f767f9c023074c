package com.huawei.idesk.sdk.server;

/**
 * Told when the app's language changes.
 */
public interface IAPPLanguageChangedCallback {
}
