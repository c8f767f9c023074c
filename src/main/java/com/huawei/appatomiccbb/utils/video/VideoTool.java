/*
 * Copies a video into a local directory under a new time-based name and returns the new path, or
 * an empty string when a path fails validation or the video has no suffix.
 */
package com.huawei.appatomiccbb.utils.video;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DateUtil;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.CopyFileUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;

import java.io.File;
import java.util.Date;

/**
 * 视频工具类
 */
public final class VideoTool {
    private VideoTool() {
    }

    /**
     * 获取Android本地目录
     *
     * @param videoPath 视频路径
     * @param localPath 本地路径
     * @return String
     */
    public static String createLocalVideo(String videoPath, String localPath) {
        // localPath is checked only by FilePathValidator, not for emptiness; any failed check logs
        // an error and yields an empty string.
        if (EmptyUtils.isEmpty(videoPath) || !FilePathValidator.checkPath(videoPath)
                || !FilePathValidator.checkPath(localPath)) {
            SysLogger.get().error("GetValidLenPath.fileName is empty or not valid!");
            return "";
        }
        String type = FileAttributeUtils.getFileSuffixWithOutPoint(videoPath);
        if (EmptyUtils.isEmpty(type)) {
            return "";
        }
        // The name is the current time formatted by DateUtil, followed directly by the suffix,
        // which is returned without its dot.
        String fileName = DateUtil.changeDate2StrHmszzz(new Date()) + type;
        CopyFileUtils.copyFile(localPath, videoPath, fileName, false);
        return localPath + File.separator + fileName;
    }
}
