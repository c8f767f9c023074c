package com.huawei.anyoffice.sdk.doc.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.doc.api.FileOperAPI.SizeLimit;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * What the document viewer knows of a file: its MIME type, name, length, whether the SDK's own
 * viewer shows it (text, web pages, images up to 20 MB), and which types go to the secure reader
 * app instead (plain text besides the office documents).
 */
public class FileOpenUtil {
    private static final long MAX_VIEW_SIZE = 20L * 1024 * 1024;
    private static final String[] SDK_MIME_MAP_TABLE = {"text/plain"};
    private static final String[] VIEWER_MIME_TYPES = {
        "text/plain", "text/html", "image/jpeg", "image/png", "image/gif", "image/bmp", "image/tif"
    };

    private FileOpenUtil() {
    }

    /**
     * The MIME type of the file's extension, "*&#47;*" when unknown.
     */
    public static String getMIMEType(String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            return "*/*";
        }
        String name = new File(pathName).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String type = MimeType.MIME_MAP_TABLE.get(name.substring(dot).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }

    public static String[] getSdkMimeMaptable() {
        return SDK_MIME_MAP_TABLE.clone();
    }

    public static boolean canOpenWithSDK(String fileType) {
        for (String type : VIEWER_MIME_TYPES) {
            if (type.equals(fileType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The MIME type of an existing sandbox file.
     *
     * @throws FileOpenFailedException when the file does not exist
     */
    public static String getFileType(String filePath) throws FileOpenFailedException {
        if (TextUtils.isEmpty(filePath) || !new FileSecurity().isExist(filePath)) {
            throw new FileOpenFailedException("file not found: " + filePath);
        }
        return getMIMEType(filePath);
    }

    /**
     * The path of the file that a content URI of the app's own file provider
     * ("content://&lt;authority&gt;/&lt;root name&gt;/&lt;path under the root&gt;") stands for: the file
     * under one of the provider's roots (files, cache, external storage) that gives back that URI;
     * the URI's own path when none does.
     */
    public static String getFilePath(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1) {
            String relative = TextUtils.join(File.separator, segments.subList(1, segments.size()));
            for (File root : new File[] {context.getFilesDir(), context.getCacheDir(),
                    Environment.getExternalStorageDirectory()}) {
                File file = new File(root, relative);
                try {
                    if (uri.equals(FileProvider.getUriForFile(context, uri.getAuthority(), file))) {
                        return file.getPath();
                    }
                } catch (IllegalArgumentException e) {
                    // not a root of this provider
                }
            }
        }
        return uri.getPath();
    }

    public static String getFileName(String filePath) {
        return filePath == null ? "" : new File(filePath).getName();
    }

    public static long getFileLength(String filePath) {
        return new FileSecurity().fsGetFileLength(filePath);
    }

    /**
     * The file's length (or size, when the length cannot be read) against the viewer's limit.
     */
    public static SizeLimit getAllowSize(String filePath, String mimeType, long size) {
        long length = getFileLength(filePath);
        return new SizeLimit(length < 0 ? size : length, MAX_VIEW_SIZE);
    }

    public static boolean isOverSize(SizeLimit limit) {
        return limit != null && limit.size > limit.maxSize;
    }

    public static boolean isEmptySize(SizeLimit limit) {
        return limit == null || limit.size <= 0;
    }

    public static boolean isSimpleImgType(String filePath) {
        return getMIMEType(filePath).startsWith("image/");
    }
}
