/*
 * Copies two PKCS#12 certificate files from the app assets into a "WeAccess" folder on device
 * storage and keeps their paths in static fields. init builds the folder path and hands it to
 * configureWeaccessDirectly. That method copies both files again whenever either one is missing,
 * after wiping the folder. Callers read the resulting paths through the two getters, which return
 * null until init has run.
 */
package com.huawei.mobile.weaccess.certificate;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 证书管理类
 */
public class WeaccessCertificateUtils {

    private static final String CERTIFICATE = "CERT";

    private static final String CERT_NAME_KEY = "name";


    /**
     * Set by configureWeaccessDirectly even when a later copy fails, so a non-null path does not
     * prove the file exists.
     */
    private static String weaccessp12Path;

    private static String weaccessServerp12Path;

    private static final String LOG_TAG = "WeaccessCertificateUtils";

    private static final int REQUEST_SYSTEM_INSTALL_CODE = 1;

    private static final int REQUEST_INSTALL_CA = 0x1000;

    private WeaccessCertificateUtils() {
    }

    /**
     * Both target names are fixed, so changing the asset contents alone will not trigger a re-copy
     * while these two files are present.
     */
    private static void configureWeaccessDirectly(Context context, String realCertificatePath) {
        weaccessp12Path = realCertificatePath + File.separator + "weaccessp12_1.0.6.p12";
        weaccessServerp12Path = realCertificatePath + File.separator + "weaccess_server_1.0.6.p12";
        File service = new File(weaccessp12Path);
        File user = new File(weaccessServerp12Path);
        // Copying only happens when at least one of the pair is missing; the whole folder is then
        // cleared so the two files are always written together.
        if (!user.exists() || !service.exists()) {
            deleteFiles(realCertificatePath);
            File fileP12 = new File(realCertificatePath);
            // deleteFiles recreates only the last folder level with mkdir, so mkdirs is still
            // needed when parent folders are absent.
            if (!fileP12.exists()) {
                fileP12.mkdirs();
            }
            // copyFilesFromRaw handles its own IOException, so this catch only covers
            // getCanonicalPath failing; the second copy is still tried if the first fails.
            try {
                copyFilesFromRaw(context,
                        "weaccess/raw/weaccessp12.p12",
                        service.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                copyFilesFromRaw(context,
                        "weaccess/raw/weaccess_server.p12",
                        user.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors are logged and swallowed; the caller gets no sign that the copy failed.
     */
    public static void copyFilesFromRaw(Context context, String filename, String newPath) {
        try (InputStream in = context.getAssets().open(filename)) {
            readInputStream(newPath, in);
        } catch (IOException e1) {
            e1.printStackTrace();
            WeaccessLog.error(LOG_TAG, e1.toString());
        }
    }

    /**
     * Removes the path and everything under it, then leaves an empty directory in its place (one
     * level only).
     */
    public static void deleteFiles(String path) {
        File file = new File(path);
        recursionDeleteFile(file);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public static String getWeaccessServerp12Path() {
        return weaccessServerp12Path;
    }

    public static String getWeaccessp12Path() {
        return weaccessp12Path;
    }

    /**
     * 初始化证书目录
     *
     * @param certificatePath_ce 证书所在的根目录，为空时使用外部存储根目录
     */
    public static void init(Context cxt, String certificatePath_ce) {
        // For example "/data/certs" gives "/data/certs/WeAccess"; null or "" falls back to the
        // external storage root.
        String realCertificatePath =
                (TextUtils.isEmpty(certificatePath_ce) ? Environment.getExternalStorageDirectory()
                        .getAbsolutePath() : certificatePath_ce)
                        + File.separator
                        + "WeAccess";
        configureWeaccessDirectly(cxt, realCertificatePath);
    }

    /**
     * An existing target is never overwritten, so a complete file written earlier is kept as it
     * is.
     */
    private static void readInputStream(String newPath, InputStream in) {
        File file = new File(newPath);
        if (!file.exists()) {
            try {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // 缓冲区至少1字节，否则read会一直返回0
                    byte[] buffer = new byte[Math.max(in.available(), 1)];
                    int len = -1;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    out.close();
                    in.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                WeaccessLog.error(LOG_TAG, e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                WeaccessLog.error(LOG_TAG, e.toString());
                file.delete();
            }
        }
    }

    /**
     * 递归删除目录
     *
     * @param file file
     */

    private static void recursionDeleteFile(File file) {
        // Depth-first: children are removed before their directory, since File.delete fails on a
        // non-empty directory.
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles gives null when the directory cannot be listed; a delete is still tried in
            // that case.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }

            for (File f : childFile) {
                recursionDeleteFile(f);
            }
            file.delete();
        }
    }

}
