/*
 * FileProvider subclass with no members, so it behaves exactly as AndroidX FileProvider.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.provider;

import androidx.core.content.FileProvider;

public class PhxCameraProvider extends FileProvider {
}
