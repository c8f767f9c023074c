/*
 * Rejects path strings that contain traversal markers, and combines that test with an existence
 * check. checkPath does the filtering. The checkPathAndIsExist overloads add
 * FileAttributeUtils.isExist, which runs checkPath again. getFilePath maps a rejected path to "".
 */
package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 文件路径校验
 *
 */
public final class FilePathValidator {
    /**
     * 判断地址是否存在
     *
     * @param filePath 文件路径
     * @return 是否存在 true-存在，false-不存在
     */
    public static boolean checkPathAndIsExist(String filePath) {
        return checkPath(filePath) && FileAttributeUtils.isExist(filePath);
    }

    /**
     * 判断地址是否存在
     *
     * @param file 文件路径
     * @return 是否存在 true-存在，false-不存在
     */
    public static boolean checkPathAndIsExist(File file) {
        try {
            // The canonical form, in which "." and ".." are already resolved, is what gets
            // validated; if it cannot be computed the result is false.
            return (file != null && checkPath(file.getCanonicalPath()) && FileAttributeUtils.isExist(file));
        } catch (IOException ioException) {
            SysLogger.get().error("FilePathValidator checkPathAndIsExist ioException");
            return false;
        }
    }

    /**
     * 判断地址是否正确。路径中不允许包括..
     *
     * @param filePath 文件路径
     * @return 文件路径是否有效 true-有效， false-无效
     */
    public static boolean checkPath(String filePath) {
        if (EmptyUtils.isEmpty(filePath)) {
            return false;
        }
        // NFC normalization and lowercasing make the match independent of Unicode form and case.
        // The escaped-dot text is turned into a real dot so it is matched like one.
        String tmpPath = Normalizer.normalize(filePath, Normalizer.Form.NFC).toLowerCase(Locale.ENGLISH)
                .replace("\\u002e", ".");

        try {
            // Matches ".." next to either kind of slash, and any "~": "/data/../etc" and "~/x"
            // fail, while "file..txt" passes.
            Pattern p = Pattern.compile("(\\.\\.[/\\\\]{1})|([/\\\\]{1}\\.\\.)|~");
            Matcher m = p.matcher(tmpPath);
            if (m.find()) {
                SysLogger.get().error("Invalid path : {}", filePath);
                return false;
            }
        } catch (PatternSyntaxException syntaxException) {
            SysLogger.get().error("FilePathValidator checkPath syntaxException");
            return false;
        }
        return true;
    }

    /**
     * 获取文件路径，判断地址是否正确
     *
     * @param filePath 文件路径
     * @return 文件路径
     */
    public static String getFilePath(String filePath) {
        String tmpPath = filePath;
        // A rejected path becomes "", so callers get an empty string, not null.
        if (!checkPath(tmpPath)) {
            tmpPath = "";
            SysLogger.get().error("Invalid path : {}", filePath);
        }
        return tmpPath;
    }
}
