package com.huawei.cbg.phoenix.filetransfer.network.okhttp.request;

import com.huawei.hms.network.base.common.MediaType;

import java.io.File;

/**
 * A whole file as the request body.
 */
public class FileRequestBody extends BlockRequestBody {
    public FileRequestBody(File file, MediaType mediaType) {
        super(file, 0, file.length(), mediaType);
    }
}
