/*
 * Resolves two kinds of file path: the app's external fttr directory, and the file path behind a
 * content Uri via the MediaStore data column. Both methods log a failure and return an empty
 * string instead of throwing.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class AppFileUtils {
    /**
     *  获取应用根目录路径
     */
    public static String getAppRootPath() {
        // Returns "" if the canonical path cannot be resolved. A null external files dir makes
        // requireNonNull throw NullPointerException, which this catch also handles.
        try {
            String rootPath = Objects.requireNonNull(FttrGlobalContext.getInstance().getGlobalContext()
                    .getExternalFilesDir("fttr")).getCanonicalPath();
            // An empty canonical path falls back to the shared external storage root plus the fttr
            // folder.
            return TextUtils.isEmpty(rootPath) ? Environment.getExternalStorageDirectory().getCanonicalPath()
                + File.separator + "fttr" : rootPath;
        } catch (IOException | NullPointerException e) {
            SysLogger.get().error("getAppRootPath.error");
        }
        return "";
    }

    /**
     * 根据Uri获取文件的绝对路径
     *
     * @param contentUri 文件的Uri
     * @return 返回绝对路径Path
     */
    public static String getRealPathFromUri(Uri contentUri) {
        if (EmptyUtils.isEmpty(contentUri)) {
            SysLogger.get().error("getRealPathFromURI is null");
            return "";
        }
        // Only the MediaStore DATA column is requested, and only the first row is read.
        String[] proj = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and a null cursor from query is allowed there and
        // skipped on close.
        try (Cursor cursor = FttrGlobalContext.getInstance().getGlobalContext().getContentResolver()
            .query(contentUri, proj, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
                // and the catch below turns that into an empty result; a row holding null makes
                // this method return null.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);
            } else {
                SysLogger.get().error("cursor or moveToFirst is null");
            }
        } catch (IllegalArgumentException e) {
            SysLogger.get().error("getRealPathFromURI exception");
        }
        return "";
    }
}
