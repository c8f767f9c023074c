package com.huawei.cbg.phoenix.phoenixfilepicker.bean;

import java.io.File;

/**
 * Path of a picked file; two picked files are the same file when their paths match.
 */
public class PhxPickFilePath extends File {
    public PhxPickFilePath(String path) {
        super(path);
    }
}
