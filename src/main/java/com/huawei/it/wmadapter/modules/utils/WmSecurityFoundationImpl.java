/*
 * Implements the core's security-foundation contract on the IDesk SDK, covering file access,
 * string encryption, device checks and document viewing. init starts a new thread that calls the
 * synchronized initIDeskSdk, which runs SDK.init, stores the outcome in the static volatile isInit
 * flag and reports it through the callback on the UI thread. Most other public methods check
 * isInit first; when it is false, they log an error and return false or null. java.io.File
 * arguments are turned into canonical path strings and wrapped as IFile objects, and copy and
 * delete walk directory trees recursively through those objects.
 */
package com.huawei.it.wmadapter.modules.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmadapter.modules.fileio.WmFileInputStreamImpl;
import com.huawei.it.wmadapter.modules.fileio.WmFileOutputStreamImpl;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileInfo;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOpenDocOption;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.utils.IWmSecurityFoundation;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class WmSecurityFoundationImpl implements IWmSecurityFoundation {

    private static final String TAG = "wema:adapter:WmSecurityFoundationImpl";

    /**
     * Static, so all instances share it; volatile, so threads other than the init thread see it.
     * It is set true only after SDK.init succeeds.
     */
    private static volatile boolean isInit = false;

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Static and synchronized, so overlapping init threads run one at a time and a later one finds
     * isInit already set. option must be non-null because its fields are read directly; callBack
     * may be null.
     */
    private static synchronized void initIDeskSdk(
            WmSecurityFoundationOption option,
            IWmCallBack<Boolean> callBack
    ) {
        // After a successful init, repeat calls skip SDK.init and still report success.
        if (isInit) {
            WmLog.i(TAG, "security foundation mdm has init already");
            if (callBack != null) {
                WmThreadUtil.runOnUiThread(() -> callBack.onSuccess(true));
            }
            return;
        }

        SDKInitParams sdkInitParams = new SDKInitParams();

        sdkInitParams.setContext(option.context);
        sdkInitParams.setWorkPath(option.workPath);
        sdkInitParams.setDeviceId(option.deviceId);
        sdkInitParams.setSanboxPath(option.sanboxPath);
        sdkInitParams.setLogPath(option.logPath);
        sdkInitParams.setProEnvironment(option.isProEnvironment);

        boolean result = SDK.init(sdkInitParams);
        if (result) {
            isInit = true;
            WmLog.i(TAG, "security foundation mdm init success");
        } else {
            // A failure leaves the flag false, so a later init call retries SDK.init.
            isInit = false;
            WmLog.i(TAG, "security foundation mdm init fail");
        }

        // Results are always posted to the UI thread; a failure carries a WmError with code -1.
        if (callBack != null) {
            if (result) {
                WmThreadUtil.runOnUiThread(() -> callBack.onSuccess(true));
            } else {
                WmThreadUtil.runOnUiThread(() -> callBack
                        .onFailure(WmError.create(-1, "idesk mdm sdk init fail")));
            }
        }
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public boolean copyDir(File src, File dst) {
        // Refuses null arguments, equal canonical paths, a src that is not an existing directory,
        // and a dst that is an existing file. Before init, isDirectory returns false, so the copy
        // is refused. Two unresolvable paths are both null and compare equal, which also refuses
        // the copy.
        if (src == null || dst == null
                || Objects.equals(getCanonicalPath(src), getCanonicalPath(dst))
                || !isDirectory(src) || isFile(dst)) {
            return false;
        }

        IFile iSrcFile = IDeskService.iDeskFile(getCanonicalPath(src));
        IFile iDstFile = IDeskService.iDeskFile(getCanonicalPath(dst));
        return copyDirImpl(iSrcFile, iDstFile);
    }

    @Override
    public boolean copyFile(File src, File dst) {
        // dst is not checked here; copyFileImpl creates its parent and opens it with append false.
        // Before init, isFile returns false, so the copy is refused.
        if (src == null || dst == null
                || Objects.equals(getCanonicalPath(src), getCanonicalPath(dst)) || !isFile(src)) {
            return false;
        }

        IFile iSrcFile = IDeskService.iDeskFile(getCanonicalPath(src));
        IFile iDstFile = IDeskService.iDeskFile(getCanonicalPath(dst));
        return copyFileImpl(iSrcFile, iDstFile);
    }

    /**
     * Returns true when nothing exists at the path afterwards, including when nothing existed
     * before.
     */
    @Override
    public boolean deleteFileRecursively(File file) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }

        IFile iFile = IDeskService.iDeskFile(getCanonicalPath(file));
        return deleteFileRecursively(iFile);
    }

    /**
     * Inverse of encryptString; both use IDeskService.iDeskFileViewUtil() and return null before
     * init.
     */
    @Override
    public String decryptString(byte[] bytes) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }
        return IDeskService.iDeskFileViewUtil().decryptString(bytes);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean disableScreenShot(Activity activity) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }
        return IDeskService.iDeskMDMCheck().disableScreenShot(activity);
    }

    @Override
    public byte[] encryptString(String str) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }
        return IDeskService.iDeskFileViewUtil().encryptString(str);
    }

    @Override
    public boolean exist(File file) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }
        IFile iFile = IDeskService.iDeskFile(getCanonicalPath(file));
        return iFile.exists();
    }

    @Override
    public WmFileInfo getFileInfo(File file) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }

        WmFileInfo info = new WmFileInfo();
        IFile iFile = IDeskService
                .iDeskFile(getCanonicalPath(file));
        if (iFile != null) {
            info.filePath = iFile.getAbsolutePath();
            info.size = iFile.isFile() ? iFile.length() : 0;
            // createTime is filled from lastModified() in whole seconds, where integer division
            // turns 5999 ms into 5. Directories get size 0.
            info.createTime = iFile.lastModified() / 1000;
        } else {
            WmLog.e(TAG, "iFile is null");
            return null;
        }
        return info;
    }

    /**
     * Canonicalises the path and defers to the String overload, which does the init check.
     */
    @Override
    public InputStream inputStream(File file) {
        return inputStream(getCanonicalPath(file));
    }

    @Override
    public InputStream inputStream(String filePath) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }

        // Wrapping in WmFileInputStreamImpl gives callers a java.io.InputStream; null means the
        // SDK could not open the path.
        IFileInputStream iInputStream = IDeskService.iDeskInputStream(filePath);
        if (iInputStream != null) {
            return new WmFileInputStreamImpl(iInputStream);
        }
        WmLog.e(TAG, "can not create input stream of " + filePath);
        return null;
    }

    /**
     * Returns at once. Each call starts a new thread, and the outcome arrives later through
     * callBack.
     */
    @Override
    public void init(
            WmSecurityFoundationOption option,
            IWmCallBack<Boolean> callBack
    ) {
        new Thread(() -> {
            initIDeskSdk(option, callBack);
        }).start();
    }

    @Override
    public boolean isDeviceRoot() {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }
        return IDeskService.iDeskMDMCheck().isDeviceRoot();
    }

    @Override
    public boolean isDirectory(File file) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }

        IFile iFile = IDeskService.iDeskFile(getCanonicalPath(file));
        // A missing path is neither a directory nor a file, so exists() is checked first.
        return iFile.exists() && iFile.isDirectory();
    }

    @Override
    public boolean isFile(File file) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }

        IFile iFile = IDeskService.iDeskFile(getCanonicalPath(file));
        return iFile.exists() && iFile.isFile();
    }

    /**
     * Reads the static flag, so it reflects an init done through any instance.
     */
    @Override
    public boolean isInit() {
        return isInit;
    }

    @Override
    public File[] listFiles(File parent) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }

        IFile iParent = IDeskService.iDeskFile(getCanonicalPath(parent));
        IFile[] iFiles = iParent.listFiles();
        // A null listing becomes an empty array, so null is returned only before init. Each child
        // becomes a java.io.File with the same path.
        if (iFiles == null) {
            return new File[0];
        }
        File[] files = new File[iFiles.length];
        for (int i = 0; i < iFiles.length; ++i) {
            files[i] = new File(iFiles[i].getPath());
        }
        return files;
    }

    @Override
    public OutputStream outputStream(File file) {
        return outputStream(getCanonicalPath(file));
    }

    /**
     * No append flag is passed, so the SDK's default open mode applies. Returns null before init
     * or when the SDK cannot open the path.
     */
    @Override
    public OutputStream outputStream(String filePath) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }

        IFileOutputStream iOutputStream = IDeskService.iDeskOutputStream(filePath);
        if (iOutputStream != null) {
            return new WmFileOutputStreamImpl(iOutputStream);
        }
        WmLog.e(TAG, "can not create output stream of " + filePath);
        return null;
    }

    @Override
    public OutputStream outputStream(File file, boolean isAppend) {
        return outputStream(getCanonicalPath(file), isAppend);
    }

    /**
     * isAppend goes to the SDK unchanged; the File overload above canonicalises the path and lands
     * here.
     */
    @Override
    public OutputStream outputStream(
            String filePath,
            boolean isAppend
    ) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return null;
        }

        IFileOutputStream iOutputStream = IDeskService
                .iDeskOutputStream(filePath, isAppend);
        if (iOutputStream != null) {
            return new WmFileOutputStreamImpl(iOutputStream);
        }

        WmLog.e(TAG, "can not create output stream of " + filePath);
        return null;
    }

    /**
     * option supplies only filePath, which is used as given without canonicalising. Any exception
     * from the SDK is logged and rethrown as a WmError with WmAdapterError.OPEN_FILE_ERROR, so
     * after init a normal return is always true.
     */
    @Override
    public boolean openDocument(Context context, WmSecurityFoundationOpenDocOption option)
            throws WmError {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }

        // 默认只读
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", "ReadOnly");
        // 默认名字水印
        bundle.putString("WaterMaskText", WmCore.getUserName());
        try {
            SDK.openLocalFile(context, option.filePath, true, bundle);
            return true;
        } catch (Exception e) {
            WmLog.e(TAG, "exception when open file with idesk", e);
            throw WmError.create(WmAdapterError.OPEN_FILE_ERROR, e.getMessage());
        }
    }

    @Override
    public boolean resetUser(String userName) {
        if (!isInit) {
            WmLog.e(TAG, "security foundation mdm not init");
            return false;
        }

        // Needs WmCore's application context to be available.
        return SDK.resetUserName(WmCore.getApplicationContext(), userName);
    }

    /**
     * Deletes children before their directory. Failures are only logged; the result is whether the
     * entry is gone afterwards, so a child that could not be removed leaves its parent in place
     * and yields false.
     */
    private boolean deleteFileRecursively(IFile iFile) {
        // A missing entry counts as deleted.
        if (!iFile.exists()) {
            return true;
        }

        if (iFile.isDirectory()) {
            IFile[] subFiles = iFile.listFiles();
            if (subFiles != null) {
                for (IFile subFile : subFiles) {
                    deleteFileRecursively(subFile);
                }
            }

            if (!iFile.delete()) {
                WmLog.e(TAG, "delete dir fail");
            }
        } else {
            if (!iFile.delete()) {
                WmLog.e(TAG, "delete file fail");
            }
        }
        return !iFile.exists();
    }

    /**
     * Lists src before making dst, then copies each child by name, recursing for anything that is
     * not a file. An empty or unlistable src yields true; the first failed child returns false and
     * leaves the partial copy in place.
     */
    private boolean copyDirImpl(IFile src, IFile dst) {
        IFile[] subFiles = src.listFiles();
        if (!dst.exists()) {
            dst.mkdirs();
        }
        if (subFiles == null || subFiles.length == 0) {
            return true;
        }

        for (IFile subFile : subFiles) {
            IFile dstFile = IDeskService.iDeskFile(dst, subFile.getName());
            boolean result;
            if (subFile.isFile()) {
                result = copyFileImpl(subFile, dstFile);
            } else {
                result = copyDirImpl(subFile, dstFile);
            }

            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ensures dst's parent directory, then streams src into dst through SDK streams. Returns false
     * if the parent cannot be made or a stream cannot be opened.
     */
    private boolean copyFileImpl(IFile src, IFile dst) {
        if (!createDirIfNotExists(dst.getParentFile())) {
            return false;
        }
        IFileInputStream inStream = IDeskService.iDeskInputStream(src);
        if (inStream == null) {
            WmLog.e(TAG, "can not create input stream of " + src.getName());
            return false;
        }

        IFileOutputStream outStream = IDeskService
                .iDeskOutputStream(dst, false);
        if (outStream == null) {
            WmLog.e(TAG, "can not create output stream of " + dst.getName());
            // The input is already open, so it is closed before returning.
            inStream.close();
            return false;
        }

        int bytesRead;
        byte[] buffer = new byte[BUFFER_SIZE];
        // Only bytesRead bytes are written each round, until read returns -1. If every read fills
        // the buffer, a 20,000-byte file goes out as 8192 + 8192 + 3616 bytes.
        while ((bytesRead = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
            outStream.write(buffer, 0, bytesRead);
        }

        inStream.close();
        outStream.close();
        return true;
    }

    /**
     * True when dirFile is, or becomes, a directory; false for null, for an existing
     * non-directory, or when mkdirs fails.
     */
    private boolean createDirIfNotExists(IFile dirFile) {
        if (dirFile == null) {
            return false;
        }

        if (dirFile.exists()) {
            return dirFile.isDirectory();
        }
        return dirFile.mkdirs();
    }

    /**
     * Returns null after logging when resolution throws IOException; callers hand that result to
     * IDeskService as it is.
     */
    @Nullable
    private static String getCanonicalPath(File file) {
        String path = null;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            WmLog.e(TAG, "exception", e);
        }
        return path;
    }
}
