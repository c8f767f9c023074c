/*
 * Eagerly creates one shared instance that exposes a PhxEdmDownloadNetwork and a PhxEdmPlaceholder
 * as final fields.
 */
package com.huawei.cbg.phoenix.edm;

public final class PhxEdmDownloadTaskManager {
    public static final PhxEdmDownloadTaskManager instance = new PhxEdmDownloadTaskManager();
    public final PhxEdmDownloadNetwork downloadNetwork = new PhxEdmDownloadNetwork();
    public final PhxEdmPlaceholder packageNetwork = new PhxEdmPlaceholder();
}
