package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

import java.io.File;
import java.io.IOException;

/**
 * 解压、文件操作
 */
public interface IWmFileUtil extends IWmModule {
    /**
     * 解压缩文件
     * @param zipFile  需要解压缩的文件
     * @param targetPath 解压后的目标路径
     * @throws IOException io操作异常
     */
    void unzipFiles(final File zipFile, final File targetPath) throws IOException;

    /**
     * 删除文件夹及当前文件夹内的文件
     */
    boolean deleteFileRecursively(File file);

}
