/*
 * Gives the core file helpers by delegating recursive deletion and zip extraction to PxIOUtils. An
 * IOException from unzipping reaches the caller unchanged. destroy is empty and canDestroy returns
 * false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.log.PxIOUtils;
import com.huawei.it.wmcore.modules.utils.IWmFileUtil;

import java.io.File;
import java.io.IOException;

public class WmFileUtilImpl implements IWmFileUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public boolean deleteFileRecursively(File file) {
        return PxIOUtils.deleteFileRecursively(file);
    }

    @Override
    public void unzipFiles(File zipFile, File destDir) throws IOException {
        PxIOUtils.unzipFiles(zipFile, destDir);
    }

}
