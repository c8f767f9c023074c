/*
 * Empty final class, held as a field by PhxEdmDownloadTaskManager.
 */
package com.huawei.cbg.phoenix.edm;

public final class PhxEdmDownloadNetwork {
}
