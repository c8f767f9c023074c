package com.huawei.it.wmcore.provider;

import androidx.core.content.FileProvider;

/**
 * WM 使用的FileProvider
 */
public class WmFileProvider extends FileProvider {
}
