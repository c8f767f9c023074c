package com.huawei.cbg.phoenix.phoenixfilepicker;

import androidx.core.content.FileProvider;

/**
 * 文件选择器使用的FileProvider
 */
public class FilePickerProvider extends FileProvider {
}
