package com.huawei.it.wmbridge.jsobject.media;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmFileAccessManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmChooseMediaParams;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileInfo;
import com.huawei.it.wmcore.beans.WmFilePickerParams;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.beans.WmImagePickerParams;
import com.huawei.it.wmcore.beans.WmOpenDocumentParams;
import com.huawei.it.wmcore.beans.WmPreviewMediaParams;
import com.huawei.it.wmcore.beans.WmRecordAudioParams;
import com.huawei.it.wmcore.beans.WmRecordAudioResult;
import com.huawei.it.wmcore.beans.WmRecordVideoParams;
import com.huawei.it.wmcore.beans.WmRecordVideoResult;
import com.huawei.it.wmcore.beans.WmUnzipResult;
import com.huawei.it.wmcore.callback.IWmBackgroundPlayerListener;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmcore.callback.IWmRecordAudioCallback;
import com.huawei.it.wmcore.constant.WmConstant;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmArrayUtil;
import com.huawei.it.wmcore.utils.WmEncodingUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmHashUtil;
import com.huawei.it.wmcore.utils.WmListUtil;
import com.huawei.it.wmcore.utils.WmMediaUtil;
import com.huawei.it.wmcore.utils.WmNumberUtil;
import com.huawei.it.wmcore.utils.WmUriUtil;
import com.huawei.it.wmcore.utils.WmWatermarkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class WMMediaJSBridge extends WmBridgeBase {
    private static final String TAG = "wema:bridge:WMMediaJSBridge";

    /**
     * Name of the only digest getFileInfo accepts; it is also the default when the page sends no
     * algorithm, and the match is case-sensitive.
     */
    private static final String SHA256 = "sha256";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; readFile rejects a requested or implied length above
     * this before any bytes are read.
     */
    private static final int MAX_READ_BYTE = 10 * 1024 * 1024;

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed in int and widened to long; checkZipSize
     * compares the running sum of uncompressed entry sizes against it.
     */
    private static final long MAX_UNZIP_BYTE = 50 * 1024 * 1024;

    /**
     * Key used by checkSourceOrMediaType to pick sourceTypeArray as the whitelist; together with
     * MEDIA_TYPE these are the only codes that return a non-empty list.
     */
    private static final int SOURCE_TYPE = 2;

    private static final int MEDIA_TYPE = 1;

    /**
     * Whitelist checked by getFileInfo with List.contains, so "SHA256" in upper case is refused.
     */
    private static final List<String> SUPPORT_DIGEST_ALGORITHM = Arrays.asList(SHA256);

    /**
     * Kept as strings because isParamsValid compares the sampleRate string from the params
     * directly, so "16000" matches but "16000.0" does not.
     */
    private static final ArrayList<String> sampleRateArray = new ArrayList<>(
            Arrays.asList("8000", "16000", "32000", "48000", "64000", "96000"));

    private static final ArrayList<String> sourceTypeArray = new ArrayList<>
            (Arrays.asList("album", "camera"));

    private static final ArrayList<String> mediaTypeArray =
            new ArrayList<>(Arrays.asList("image", "video", "mix"));

    /**
     * Besides validating, this list is the fallback when filePicker gets no pickerType, and its
     * order (media, file, audio) then becomes the order of the bottom-menu buttons.
     */
    private static final ArrayList<String> pickerTypeSupportedArray =
            new ArrayList<>(Arrays.asList("media", "file", "audio"));

    /**
     * Filled once in the static block; showBottomMenu looks up each picker type here to get its
     * localized button label.
     */
    private static final Map<String, String> pickerTypeMap = new HashMap<>();

    /**
     * This map is static, so it is shared by every bridge instance. Keys are the random temp dir
     * names created in checkParams and getMediaUrl. destroy deletes only the entries that lie in
     * the destroying instance's own sandbox.
     */
    private static final Map<String, File> tempDirMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Runs picker and camera post-processing one task at a time, off the thread that delivered the
     * result. destroy shuts it down, and execute on a shut-down executor throws
     * RejectedExecutionException.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Passed to initBackgroundAudioPlayer on each initialisation; it only changes when
     * initBackgroundAudio receives a positive startTime, so it cannot be reset to 0.
     */
    private int backgroundAudioStartTime = 0;

    private float backgroundAudioSpeed = 1.0F;

    /**
     * Reapplied through setBackgroundAudioLoop after every player initialisation, so a new player
     * keeps the last requested repeat mode.
     */
    private boolean backgroundAudioRepeat = false;

    /**
     * Holds the url as the page sent it, before getMediaUrl resolves it; play and seek refuse to
     * run while it is empty, and each re-initialisation resolves it again into a new decrypted
     * copy.
     */
    private String backgroundAudioUrl;

    static {
        // Runs when the class loads, so WmCore must already hold an application context at that
        // point.
        pickerTypeMap.put("media", WmCore.getApplicationContext().getString(R.string.wm_filePicker_media));
        pickerTypeMap.put("file", WmCore.getApplicationContext().getString(R.string.wm_filePicker_file));
        pickerTypeMap.put("audio", WmCore.getApplicationContext().getString(R.string.wm_filePicker_audio));
    }

    /**
     * Each of these six listeners is stored by its onBackgroundAudio* registration method and
     * invoked from the IWmBackgroundPlayerListener built in initBackgroundAudioManager; a new
     * registration replaces the earlier callback.
     */
    private IWmBridgeCallback onBackgroundAudioPlayListener;

    private IWmBridgeCallback onBackgroundAudioStopListener;

    private IWmBridgeCallback onBackgroundAudioTimeUpdateListener;

    private IWmBridgeCallback onBackgroundAudioErrorListener;

    private IWmBridgeCallback onBackgroundAudioEndedListener;

    private IWmBridgeCallback onBackgroundAudioPauseListener;

    /**
     * True between the recorder's onStart and its result, failure or an endTape;
     * prepareRecordAudio uses it to refuse a second startTape and an endTape with nothing
     * recording.
     */
    private boolean recordAudioFlag;

    public WMMediaJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    @JavascriptInterface
    public void backgroundAudioPause(String params, IWmBridgeCallback bridgeCallback) {
        // No activity or url check here, so the call reports success whether or not a player has
        // been initialised; params are ignored.
        WmCore.mediaManager().backgroundAudioPause();
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void backgroundAudioPlay(String params, IWmBridgeCallback bridgeCallback) {
        // The activity check runs before the url check, so with no activity the page gets
        // INTERNAL_ERROR even if no url was ever set.
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "backgroundAudioPlay failed, miss activity."));
            return;
        }
        // Only the stored string is checked; whether the earlier initBackgroundAudioPlayer call
        // produced a working player is not verified here.
        if (TextUtils.isEmpty(backgroundAudioUrl)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "backgroundAudioPlay failed, url is null"));
            return;
        }
        WmCore.mediaManager().backgroundAudioPlay();
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void backgroundAudioSeek(String params, IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "backgroundAudioSeek failed, miss activity."));
            return;
        }

        // The option is parsed before the url check, so malformed JSON fails in parseJsbOption
        // rather than reaching the url-missing error.
        WMMedia.BackgroundAudioSeekOption option = WMBase.parseJsbOption(params, WMMedia.BackgroundAudioSeekParam.class);
        int position = option.position;
        // Negative positions are clamped instead of rejected; for example -500 becomes 0, which
        // seeks to the start.
        if (position < 0) {
            position = 0;
        }

        if (TextUtils.isEmpty(backgroundAudioUrl)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "backgroundAudioSeek failed, url is null"));
            return;
        }

        WmCore.mediaManager().backgroundAudioSeek(position);
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void backgroundAudioStop(String params, IWmBridgeCallback bridgeCallback) {
        // Like pause, this reports success unconditionally; destroy also calls
        // backgroundAudioStop.
        WmCore.mediaManager().backgroundAudioStop();
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void chooseMedia(String params, IWmBridgeCallback bridgeCallback) {
        // checkCount and checkMaxDuration normalise out-of-range numbers to defaults instead of
        // failing, while sourceType and mediaType are validated later in chooseMediaImpl, where an
        // unsupported value rejects the request.
        WMMedia.ChooseMediaOption option = WMBase.parseJsbOption(params, WMMedia.ChooseMediaParam.class);
        WmChooseMediaParams chooseMediaOption = new WmChooseMediaParams();
        chooseMediaOption.setCount(checkCount(option.count));
        chooseMediaOption.setMediaType(option.mediaType);
        chooseMediaOption.setSourceType(option.sourceType);
        chooseMediaOption.setMaxDuration(checkMaxDuration(option.maxDuration));
        chooseMediaOption.setRecommendationType(option.recommendationType);
        chooseMediaOption.setTextContextInfo(option.textContextInfo);
        chooseMediaOption.setSelectedFile(option.selectedFile);
        // The watermark text, size, colour, rotation and orientation are normalised by
        // WmWatermarkUtil only when needWaterMark is set; otherwise those fields stay unset on the
        // params.
        if (option.needWaterMark) {
            chooseMediaOption.setNeedWaterMark(true);
            chooseMediaOption.setTextContent(WmWatermarkUtil.getWatermarkText(option.textContent));
            chooseMediaOption.setTextSize(WmWatermarkUtil.getWatermarkTextSize(option.textSize));
            chooseMediaOption.setTextColor(WmWatermarkUtil.getWatermarkTextColor(option.textColor));
            chooseMediaOption.setRotation(WmWatermarkUtil.getWatermarkRotation(option.rotation));
            chooseMediaOption.setOrientation(WmWatermarkUtil.getWatermarkOrientation(option.orientation));
        }
        if (!TextUtils.isEmpty(option.sizeType)) {
            // Only "compress" is honoured. Any other non-empty value is logged and leaves sizeType
            // unset, so genThumbnailAndCompressOfChooseMedia will not write compressed copies.
            if ("compress".equals(option.sizeType)) {
                chooseMediaOption.setSizeType(option.sizeType);
                float compress = option.compress;
                // The range is (0, 1]: 1.0 is kept, while 0, -0.2 or 1.5 fall back to 0.8.
                if (compress > 0.0F && compress <= 1.0F) {
                    chooseMediaOption.setCompress(compress);
                } else {
                    WmLog.w(TAG, "chooseMedia compress value is out of range, use default value 0.8");
                    chooseMediaOption.setCompress(0.8F);
                }
            } else {
                WmLog.w(TAG, "chooseMedia sizeType is invalid, ignore sizeType");
            }
        }
        chooseMediaImpl(chooseMediaOption, bridgeCallback);
    }

    @JavascriptInterface
    public void copyDir(String params, IWmBridgeCallback bridgeCallback) {
        // Steps run in a fixed order: empty params, parse source, source sandbox check, parse
        // target, target sandbox check, source is a directory, copy. The first failing step
        // produces the reported error.
        WMMedia.CopyDirOption option = WMBase.parseJsbOption(params, WMMedia.CopyDirParam.class);
        if (TextUtils.isEmpty(option.dirPath) || TextUtils.isEmpty(option.targetDirPath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "copyDir error, the params is empty."));
            return;
        }

        File sourceDir;
        try {
            sourceDir = WmPathManager.parseAsFullPath(getWmId(), option.dirPath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1, "copyDir parse path error, " + e.getMessage()));
            return;
        }
        // The source is checked with the three-argument isRuntimeSandbox(..., true) overload and
        // the target with the two-argument one; keep that split when changing either path.
        if (!WmPathManager.isRuntimeSandbox(getWmId(), sourceDir, true)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "copyDir error, dirPath no permission"));
            return;
        }

        File targetDir;
        try {
            targetDir = WmPathManager.parseAsFullPath(getWmId(), option.targetDirPath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1, "copyDir parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), targetDir)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "copyDir error, targetDirPath no permission"));
            return;
        }

        // A missing source and a source that is a plain file both report FILE_NOT_EXIST.
        if (!WmFileUtil.isDirectory(sourceDir)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "copyDir error, dirPath not found."));
            return;
        }

        if (WmFileUtil.copyDir(sourceDir, targetDir)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "copyDir error"));
        }
    }

    @JavascriptInterface
    public void copyFile(String params, IWmBridgeCallback bridgeCallback) {
        // The source may live outside the sandbox if checkSrcFile accepts it, but the destination
        // must pass isRuntimeSandbox.
        WMMedia.CopyFileOption option = WMBase.parseJsbOption(params, WMMedia.CopyFileParam.class);
        if (TextUtils.isEmpty(option.srcFilePath) || TextUtils.isEmpty(option.targetFilePath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "copyFile error, the params is empty."));
            return;
        }
        // getFile reports its own failure before returning null, so this method returns without a
        // further callback.
        File src = getFile(option.srcFilePath, bridgeCallback);
        File dest = getFile(option.targetFilePath, bridgeCallback);
        if (src == null || dest == null) {
            return;
        }
        // checkSrcFile accepts sandbox files and any canonical path granted to this instance
        // through WmFileAccessManager, such as files returned by a picker.
        if (!checkSrcFile(src, bridgeCallback, "copyFile error, srcFilePath no permission")) {
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), dest)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "copyFile error, targetFilePath no permission"));
            return;
        }
        // Only the final name is limited, measured in UTF-8 bytes: 100 ASCII characters pass,
        // while 34 three-byte CJK characters (102 bytes) are refused.
        if (dest.getName().getBytes(StandardCharsets.UTF_8).length > 100) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILENAME_EXCEED_LENGTH_LIMIT,
                    "copyFile error, fileName length exceeds the 100-byte limit."));
            return;
        }
        if (!WmFileUtil.isFile(src)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "copyFile error, srcFilePath not found."));
            return;
        }
        if (WmFileUtil.copyFile(src, dest)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "copyFile error"));
        }
    }

    @JavascriptInterface
    public void deleteDir(String params, IWmBridgeCallback bridgeCallback) {
        // Only directories are deleted here; a path naming a file is refused with FILE_NOT_EXIST,
        // and deleteFile handles files.
        WMMedia.DeleteDirOption option = WMBase.parseJsbOption(params, WMMedia.DeleteDirParam.class);
        if (TextUtils.isEmpty(option.dirPath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "deleteDir error, the params is empty."));
            return;
        }

        File dir;
        try {
            dir = WmPathManager.parseAsFullPath(getWmId(), option.dirPath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "deleteDir parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), dir)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "deleteDir error, dirPath no permission"));
            return;
        }

        if (!dir.exists()) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.FILE_NOT_EXIST, "deleteDir error, dirPath not exists"));
            return;
        }

        // Checked after the existence test, so a file reports "dirPath is file" rather than "not
        // exists".
        if (WmFileUtil.isFile(dir)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "deleteDir error, dirPath is file"));
            return;
        }

        // The whole directory tree is removed, and its contents are not required to be empty
        // first.
        if (WmFileUtil.deleteFileRecursively(dir)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "deleteDir error"));
        }
    }

    @JavascriptInterface
    public void deleteFile(String params, IWmBridgeCallback bridgeCallback) {
        // Mirrors deleteDir but refuses directories, so the recursive helper below only ever
        // removes a single file.
        WMMedia.DeleteFileOption option = WMBase.parseJsbOption(params, WMMedia.DeleteFileParam.class);
        if (TextUtils.isEmpty(option.filePath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "deleteFile error, the params is empty."));
            return;
        }

        File file;
        try {
            file = WmPathManager.parseAsFullPath(getWmId(), option.filePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(
                    WmError.create(-1, "deleteFile parse path error, " + e.getMessage()));
            return;
        }
        // Uses the two-argument sandbox check, the same form deleteDir and mkdir use for paths
        // they modify.
        if (!WmPathManager.isRuntimeSandbox(getWmId(), file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "deleteFile error, filePath no permission"));
            return;
        }

        if (!WmFileUtil.exist(file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.FILE_NOT_EXIST, "deleteFile error, filePath not exists"));
            return;
        }

        if (WmFileUtil.isDirectory(file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.FILE_NOT_EXIST, "deleteFile error, filePath is dir"));
            return;
        }

        if (WmFileUtil.deleteFileRecursively(file)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "deleteFile error"));
        }
    }

    @Override
    public void destroy() {
        // Iterating a Collections.synchronizedMap view, which removeIf does, must hold the map's
        // own lock, or another instance's put could interleave with the scan.
        synchronized (tempDirMap) {
            tempDirMap.values().removeIf(dir -> {
                // Only folders inside this instance's sandbox are deleted and dropped from the
                // shared map; entries registered by other bridge instances are left in place.
                if (WmPathManager.isRuntimeSandbox(getWmId(), dir, true)) {
                    WmFileUtil.deleteFileRecursively(dir);
                    return true;
                }
                return false;
            });
        }
        // Temp folders are removed before the base class is torn down, because getWmId is still
        // needed for the sandbox check above.
        super.destroy();
        WmCore.mediaManager().backgroundAudioStop();
        // shutdown lets already queued post-processing finish but accepts no new tasks, so a
        // picker result arriving after destroy cannot be handed to the executor.
        executorService.shutdown();
    }

    @JavascriptInterface
    public void existInMDM(String params, IWmBridgeCallback bridgeCallback) {
        // Unlike most file methods, a missing file is not an error here: the result carries status
        // false and the call still succeeds.
        WMMedia.ExistInMDMOption option = WMBase.parseJsbOption(params, WMMedia.ExistInMDMParam.class);
        if (TextUtils.isEmpty(option.filePath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "existInMDM error, the params is empty."));
            return;
        }

        File file;
        try {
            file = WmPathManager.parseAsFullPath(getWmId(), option.filePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(
                    WmError.create(-1, "existInMDM parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "existInMDM error, filePath no permission"));
            return;
        }

        WMMedia.ExistInMDMResult result = new WMMedia.ExistInMDMResult();
        // WmFileUtil.exist decides what counts as present; no file-versus-directory distinction is
        // made.
        result.status = WmFileUtil.exist(file);
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void filePicker(String params, IWmBridgeCallback bridgeCallback) {
        // totalNum is set twice; the second call replaces the raw page value with the
        // checkTotalNum result (default 50, cap 500).
        WMMedia.FilePickerOption option = WMBase.parseJsbOption(params, WMMedia.FilePickerParam.class);
        WmFilePickerParams filePickerParams = new WmFilePickerParams();
        filePickerParams.setPickerType(option.pickerType);
        filePickerParams.setSelectedFile(option.selectedFile);
        filePickerParams.setSupportType(option.supportType);
        filePickerParams.setPhotoTakingSupported(option.isPhotoTakingSupported);
        filePickerParams.setTotalNum(option.totalNum);
        filePickerParams.setTotalNum(checkTotalNum(option.totalNum));

        // A missing or empty pickerType becomes all three supported types, which makes
        // startFilePicker show the bottom menu instead of opening a picker directly.
        if (WmListUtil.isEmpty(filePickerParams.getPickerType())) {
            filePickerParams.setPickerType(pickerTypeSupportedArray);
        }
        // One unknown entry rejects the whole request; for example ["media", "pdf"] fails even
        // though "media" is valid.
        for (String item : filePickerParams.getPickerType()) {
            if (!pickerTypeSupportedArray.contains(item)) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "filePicker error, the pickerType is invalid"));
                return;
            }
        }

        // Same compress rules as chooseMedia: only "compress" is kept, and a value outside (0, 1]
        // becomes 0.8. The value reaches genThumbnailAndCompressOfFilePicker only for the "media"
        // picker type.
        if (!TextUtils.isEmpty(option.sizeType)) {
            if ("compress".equals(option.sizeType)) {
                filePickerParams.setSizeType(option.sizeType);
                float compress = option.compress;
                if (compress > 0.0F && compress <= 1.0F) {
                    filePickerParams.setCompress(compress);
                } else {
                    WmLog.w(TAG, "filePicker compress value is out of range, use default value 0.8");
                    filePickerParams.setCompress(0.8F);
                }
            } else {
                WmLog.w(TAG, "filePicker sizeType is invalid, ignore sizeType");
            }
        }

        startFilePicker(filePickerParams, bridgeCallback);
    }

    @JavascriptInterface
    public void getFileInfo(String params, IWmBridgeCallback bridgeCallback) {
        // getFile covers an empty filePath, so the only checks here are sandbox membership, that
        // the path is a regular file, and the algorithm.
        WMMedia.GetFileInfoOption option = WMBase.parseJsbOption(params, WMMedia.GetFileInfoParam.class);
        File file = getFile(option.filePath, bridgeCallback);
        if (file == null) {
            return;
        }

        if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "getFileInfo error, filePath no permission"));
            return;
        }

        if (!WmFileUtil.isFile(file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.FILE_NOT_EXIST, "getFileInfo error, filePath not exist"));
            return;
        }

        // An empty algorithm defaults to sha256; anything else must match the whitelist exactly.
        String digestAlgorithm = option.digestAlgorithm;
        if (TextUtils.isEmpty(digestAlgorithm)) {
            digestAlgorithm = SHA256;
        }

        if (!SUPPORT_DIGEST_ALGORITHM.contains(digestAlgorithm)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getFileInfo error, digestAlgorithm not support."));
            return;
        }

        WMMedia.GetFileInfoResult result = new WMMedia.GetFileInfoResult();
        // The size comes from WmFileUtil.getFileInfo, while the digest is computed over the bytes
        // yielded by WmCore.securityFoundation().inputStream rather than a plain file stream.
        result.size = WmFileUtil.getFileInfo(file).size;
        // SHA256 is the only accepted algorithm, so this branch always runs. The file is hashed
        // as it is read, a block at a time.
        if (digestAlgorithm.equals(SHA256)) {
            try (InputStream data = WmCore.securityFoundation().inputStream(file)) {
                result.digest = WmHashUtil.sha256(data);
            } catch (IOException e) {
                // try-with-resources closes the stream before this failure is reported; no partial
                // result is sent.
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "getFileInfo error, read file fail"));
                return;
            }
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getFileInfo error," +
                    "digestAlgorithm not support."));
        }

        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void getCacheDir(String params, IWmBridgeCallback bridgeCallback) {
        WMMedia.GetCacheDirResult result = new WMMedia.GetCacheDirResult();
        // A "/" is appended so the page can concatenate file names directly; for example a
        // canonical ".../cache" is returned as ".../cache/". getFilesDir and getTempDir do the
        // same.
        result.cacheDirPath = WmFileUtil.getCanonicalPath(WmPathManager.getRuntimeSandboxCacheDir(getWmId())) + "/";
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void getFilesDir(String params, IWmBridgeCallback bridgeCallback) {
        WMMedia.GetFilesDirResult result = new WMMedia.GetFilesDirResult();
        result.filesDirPath = WmFileUtil.getCanonicalPath(WmPathManager.getRuntimeSandboxFilesDir(getWmId())) + "/";
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void getMDMRootPath(String params, IWmBridgeCallback bridgeCallback) {
        // Returns the sandbox files dir, or a path under it. Unlike getFilesDir it adds no
        // trailing "/", and it never checks that the path exists.
        WMMedia.GetMDMRootPathOption option = WMBase.parseJsbOption(params, WMMedia.GetMDMRootPathParam.class);
        WMMedia.GetMDMRootPathResult result = new WMMedia.GetMDMRootPathResult();

        File mdmRoot = WmPathManager.getRuntimeSandboxFilesDir(getWmId());
        if (mdmRoot == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "get sandbox dir fail"));
            return;
        }

        if (TextUtils.isEmpty(option.uri)) {
            result.rootPath = WmFileUtil.getCanonicalPath(mdmRoot);
            bridgeCallback.onSuccess(result);
            return;
        }

        // Absolute paths are refused so the result always starts from the files root; a relative
        // value is joined to that root and must then pass isRuntimeSandbox.
        if (WmFileUtil.isFullPath(new File(option.uri))) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getMDMRootPath error, uri must a relative path."));
            return;
        }

        File uri = new File(mdmRoot, option.uri);
        if (!WmPathManager.isRuntimeSandbox(getWmId(), uri)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "getMDMRootPath error, uri no permission."));
            return;
        }

        result.rootPath = WmFileUtil.getCanonicalPath(uri);
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void getSavedFileList(String params, IWmBridgeCallback bridgeCallback) {
        // Lists only the direct children of the sandbox files dir, directories included, each
        // described through the static getFileInfo helper.
        WMMedia.GetSavedFileListResult result = new WMMedia.GetSavedFileListResult();

        File filesDir = WmPathManager.getRuntimeSandboxFilesDir(getWmId());
        if (filesDir == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "get sandbox dir fail"));
            return;
        }

        // A files dir that was never created is not an error; the result is returned with the file
        // list it was constructed with.
        if (!filesDir.exists()) {
            bridgeCallback.onSuccess(result);
            return;
        }

        if (filesDir.isDirectory()) {
            File[] subFiles = WmFileUtil.listFiles(filesDir);
            if (subFiles != null) {
                for (File item : subFiles) {
                    WMMedia.FileInfo fileInfo = getFileInfo(item);
                    result.fileList.add(fileInfo);
                }
            }
            bridgeCallback.onSuccess(result);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "sandbox dir is a file"));
        }
    }

    @JavascriptInterface
    public void getTempDir(String params, IWmBridgeCallback bridgeCallback) {
        WMMedia.GetTempDirResult result = new WMMedia.GetTempDirResult();
        result.tempDirPath = WmFileUtil.getCanonicalPath(WmPathManager.getRuntimeSandboxTempDir(getWmId())) + "/";
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void initBackgroundAudio(String params, IWmBridgeCallback bridgeCallback) {
        // The order matters. A positive startTime with an already stored url re-initialises the
        // player at the new start right away, and speed and repeat are then pushed to the manager.
        // A new url then initialises the player again, so a call carrying both startTime and a new
        // url initialises it twice.
        WMMedia.InitBackgroundAudioOption option = WMBase.parseJsbOption(params, WMMedia.InitBackgroundAudioParam.class);
        // A startTime of 0 or null leaves the previous value in place; for example after startTime
        // 30, sending 0 still starts later players at 30.
        if (option.startTime != null && option.startTime > 0) {
            backgroundAudioStartTime = option.startTime;
            if (!TextUtils.isEmpty(backgroundAudioUrl)) {
                // A failed resolution has already been reported through the callback, so this
                // branch returns without success.
                String filePath = getMediaUrl(backgroundAudioUrl, bridgeCallback);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                initBackgroundAudioManager(filePath);
            }
        }

        // Speed is applied to the current player immediately and also stored, so the next
        // initBackgroundAudioManager passes it along.
        if (option.playbackSpeed != null) {
            backgroundAudioSpeed = option.playbackSpeed;
            WmCore.mediaManager().setBackgroundAudioSpeed(backgroundAudioSpeed);
        }

        if (option.repeat != null) {
            backgroundAudioRepeat = option.repeat;
            WmCore.mediaManager().setBackgroundAudioLoop(backgroundAudioRepeat);
        }

        if (!TextUtils.isEmpty(option.url)) {
            backgroundAudioUrl = option.url;
            String filePath = getMediaUrl(backgroundAudioUrl, bridgeCallback);
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            initBackgroundAudioManager(filePath);
        }
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void isDirEmpty(String params, IWmBridgeCallback bridgeCallback) {
        // Reports whether a sandbox directory has no entries; a path that is missing or is a file
        // fails with FILE_NOT_EXIST.
        WMMedia.IsDirEmptyOption option = WMBase.parseJsbOption(params, WMMedia.IsDirEmptyParam.class);
        if (TextUtils.isEmpty(option.dirPath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "isDirEmpty error, the params is empty."));
            return;
        }

        File dir;
        try {
            dir = WmPathManager.parseAsFullPath(getWmId(), option.dirPath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "isDirEmpty parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), dir)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "isDirEmpty error, dirPath no permission"));
            return;
        }
        if (!WmFileUtil.isDirectory(dir)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "isDirEmpty error, dirPath not exist"));
            return;
        }
        File[] files = dir.listFiles();
        WMMedia.IsDirEmptyResult result = new WMMedia.IsDirEmptyResult();
        // listFiles returns null on an I/O error, and that case is reported as empty rather than
        // as a failure.
        result.status = (files == null || files.length == 0);
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void mkdir(String params, IWmBridgeCallback bridgeCallback) {
        // Refuses paths that already exist and, when recursive is false, paths whose parent
        // directory is missing.
        WMMedia.MkdirOption option = WMBase.parseJsbOption(params, WMMedia.MkdirParam.class);
        if (TextUtils.isEmpty(option.dirPath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "mkdir error, dirPath is empty."));
            return;
        }

        File dir;
        try {
            dir = WmPathManager.parseAsFullPath(getWmId(), option.dirPath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1, "mkdir parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), dir)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "mkdir error, dirPath no permission."));
            return;
        }

        if (WmFileUtil.isFile(dir)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "mkdir error, dirPath is file."));
            return;
        }
        // An existing directory is a failure with code -1, so a repeated mkdir on the same path
        // fails on the second call.
        if (WmFileUtil.isDirectory(dir)) {
            bridgeCallback.onFailure(WmError.create(-1, "Error: File exists"));
            return;
        }
        // For example with recursive false, creating "a/b/c" when "a/b" does not exist fails here;
        // with recursive true createDirIfNotExists builds the missing levels.
        if (!option.recursive && !WmFileUtil.isDirectory(dir.getParentFile())) {
            bridgeCallback.onFailure(WmError.create(-1, "Error: No such file or directory"));
            return;
        }

        if (WmFileUtil.createDirIfNotExists(dir)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "mkdir error."));
        }
    }

    @JavascriptInterface
    public void onBackgroundAudioEnded(String params, IWmBridgeCallback bridgeCallback) {
        // Registering stores the callback and acknowledges it at once; later events reuse the same
        // callback through callbackListener, as wired in initBackgroundAudioManager. The five
        // registrations below follow the same pattern.
        onBackgroundAudioEndedListener = bridgeCallback;
        onBackgroundAudioEndedListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onBackgroundAudioError(String params, IWmBridgeCallback bridgeCallback) {
        onBackgroundAudioErrorListener = bridgeCallback;
        onBackgroundAudioErrorListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onBackgroundAudioPause(String params, IWmBridgeCallback bridgeCallback) {
        onBackgroundAudioPauseListener = bridgeCallback;
        onBackgroundAudioPauseListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onBackgroundAudioPlay(String params, IWmBridgeCallback bridgeCallback) {
        onBackgroundAudioPlayListener = bridgeCallback;
        onBackgroundAudioPlayListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onBackgroundAudioStop(String params, IWmBridgeCallback bridgeCallback) {
        onBackgroundAudioStopListener = bridgeCallback;
        onBackgroundAudioStopListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onBackgroundAudioTimeUpdate(String params, IWmBridgeCallback bridgeCallback) {
        onBackgroundAudioTimeUpdateListener = bridgeCallback;
        onBackgroundAudioTimeUpdateListener.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void openDocument(String params, IWmBridgeCallback bridgeCallback) {
        // The activity is checked before the path, and fileType is passed to the media manager
        // without validation.
        WMMedia.OpenDocumentOption option = WMBase.parseJsbOption(params, WMMedia.OpenDocumentParam.class);
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.INTERNAL_ERROR, "openDocument error, not supported"));
            return;
        }
        // The String overload of checkFilePath reports its own failure and returns null; the log
        // line is all that is added here.
        String filePath = checkFilePath(option.filePath, bridgeCallback);
        if (TextUtils.isEmpty(filePath)) {
            WmLog.e(TAG, "openDocument error, params is invalid");
            return;
        }

        WmOpenDocumentParams needParams = new WmOpenDocumentParams();
        needParams.setFilePath(filePath);
        needParams.setFileType(option.fileType);
        if (WmCore.mediaManager().openDocument(getContext(), needParams)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(6604000, "open document fail"));
        }
    }

    @JavascriptInterface
    public void playAudio(String params, IWmBridgeCallback bridgeCallback) {
        // The url may be a supported-scheme url, a granted public path or a sandbox path;
        // getMediaUrl returns what the player should open, which for sandbox files is a decrypted
        // temp copy.
        WMMedia.PlayAudioOption option = WMBase.parseJsbOption(params, WMMedia.PlayAudioParam.class);
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "playAudio failed, miss activity."));
            return;
        }
        if (TextUtils.isEmpty(option.url)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "playAudio failed, url is null."));
            return;
        }

        // getMediaUrl can return "" or null after reporting a failure, and TextUtils.isEmpty
        // treats both as empty.
        String filePath = getMediaUrl(option.url, bridgeCallback);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        WmCore.mediaManager().playAudio(activity, getWmId(), filePath, option.title);
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void playMedia(String params, IWmBridgeCallback bridgeCallback) {
        WMMedia.PlayMediaOption option = WMBase.parseJsbOption(params, WMMedia.PlayMediaParam.class);
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "playMedia failed, miss activity."));
            return;
        }

        String imgUrl = option.url;
        if (TextUtils.isEmpty(imgUrl)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "playMedia failed, url is null."));
            return;
        }

        String filePath = getMediaUrl(imgUrl, bridgeCallback);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Same resolution as playAudio; the title argument is always an empty string.
        WmCore.mediaManager().playMedia(activity, getWmId(), filePath, "");
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void previewMedia(String params, IWmBridgeCallback bridgeCallback) {
        // The activity check comes after building the params, but before any path is touched.
        WMMedia.PreviewMediaOption option = WMBase.parseJsbOption(params, WMMedia.PreviewMediaParam.class);
        WmPreviewMediaParams approachFileParams = new WmPreviewMediaParams();
        approachFileParams.setSources(option.sources);
        approachFileParams.setCurrent(option.current);
        approachFileParams.setShowmenu(option.showmenu);
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "previewMedia error, not supported"));
            return;
        }

        if (approachFileParams.getSources() == null || approachFileParams.getSources().length == 0) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PREVIEW_MEDIA_PARAM_ERROR_CODE, "previewMedia error, the params is empty"));
            return;
        }

        // checkParams has side effects: every source that passes its checks is decrypted into a
        // new temp folder and its url is rewritten to that copy, even when the request is refused
        // afterwards. Those folders are in tempDirMap, so destroy removes them.
        if (!checkParams(approachFileParams)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PREVIEW_MEDIA_PARAM_ERROR_CODE, "previewMedia error, the params error"));
            return;
        }

        // An index past the end is reset to the first item; for example three sources with current
        // 5 preview from index 0. Negative values are not adjusted here.
        if (option.current >= approachFileParams.getSources().length) {
            approachFileParams.setCurrent(0);
        }

        WmCore.mediaManager().previewMedia(activity, approachFileParams);
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void readFile(String params, IWmBridgeCallback bridgeCallback) {
        // Only readFile catches parse errors. A NumberFormatException cause, such as a non-numeric
        // position or length, gets a "number format error" message; any other parse problem gets
        // "json format error".
        WMMedia.ReadFileOption readFileOption;
        try {
            readFileOption = WMBase.parseJsbOption(params, WMMedia.ReadFileParam.class);
        } catch (JsonParseException e) {
            WmLog.e(TAG, "json parse fail", e);
            if (e.getCause() instanceof NumberFormatException) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "number format error."));
            } else {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "json format error."));
            }
            return;
        }
        File file = checkFilePath(readFileOption, bridgeCallback);
        if (file == null) {
            return;
        }
        // Without position the read starts at byte 0, and without length it reads to the end. For
        // a 100-byte file with position 40 and no length, length is 60.
        long fileSize = WmFileUtil.getFileInfo(file).size;
        int offset = readFileOption.position != null ? readFileOption.position : 0;
        long length =
                WmNumberUtil.hasNumber(readFileOption.length) ? readFileOption.length : (fileSize - offset);
        // The limit is applied before clamping, so asking for 20 MiB of a 1 KB file fails. It also
        // bounds the implied length, so the int cast below never sees more than MAX_READ_BYTE.
        if (length > MAX_READ_BYTE) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "readFile error, params length > 10M"));
            return;
        }
        // An over-long request is trimmed to what remains: position 40 with length 1000 on a
        // 100-byte file reads 60 bytes.
        if (offset + length > fileSize) {
            length = fileSize - offset;
        }
        byte[] bytes = WmFileUtil.readFile(file, offset, (int) length);
        if (bytes == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "readFile error"));
            return;
        }
        // The bytes are turned into the returned string using the requested encoding, "utf8" by
        // default; a null decoder result is reported as ENCRYPTION_ERROR.
        String decoder = WmEncodingUtil.getDataDecoder(bytes,
                !TextUtils.isEmpty(readFileOption.encoding) ? readFileOption.encoding : "utf8");
        if (decoder == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.ENCRYPTION_ERROR,
                    "readFile error, getDataDecoder error"));
            return;
        }
        WMMedia.ReadFileResult result = new WMMedia.ReadFileResult();
        result.status = "success";
        result.data = decoder;
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void recordAudio(String params, IWmBridgeCallback bridgeCallback) {
        // Only builds the params here. The type and the numeric values are checked after the
        // record permission is granted, in prepareRecordAudio and isParamsValid, so even an
        // endTape first goes through the permission request.
        WMMedia.RecordAudioOption option = WMBase.parseJsbOption(params, WMMedia.RecordAudioParam.class);
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(6604000, "recordAudio error, activity is null"));
            return;
        }
        WmRecordAudioParams recordAudioParams = new WmRecordAudioParams();
        recordAudioParams.setType(option.type);
        recordAudioParams.setSampleRate(option.sampleRate);
        recordAudioParams.setFormat(option.format);
        recordAudioParams.setEncodeBitRate(option.encodeBitRate);
        recordAudioParams.setNumberOfChannels(option.numberOfChannels);
        initPermission(activity, recordAudioParams, bridgeCallback);
    }

    @JavascriptInterface
    public void recordVideo(String params, IWmBridgeCallback bridgeCallback) {
        // savePath has no empty check of its own; parseAsFullPath and the sandbox check decide
        // whether it is usable.
        WMMedia.RecordVideoOption option = WMBase.parseJsbOption(params, WMMedia.RecordVideoParam.class);
        File savePath;
        try {
            savePath = WmPathManager.parseAsFullPath(getWmId(), option.savePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "recordVideo parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), savePath, true)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "recordVideo error, savePath no permission"));
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "recordVideo error, context is null"));
            return;
        }
        WmRecordVideoParams recordVideoParams = new WmRecordVideoParams();
        recordVideoParams.setSavePath(WmFileUtil.getCanonicalPath(savePath));
        recordVideoParams.setMaxTime(option.maxTime);
        // A maxTime that is not a valid number falls back to 20; startRecordVideo also turns 0
        // into 20.
        if (!WmNumberUtil.checkNum(String.valueOf(option.maxTime))
                || !WmNumberUtil.hasNumber(option.maxTime)) {
            recordVideoParams.setMaxTime(20L);
        }
        initPermission(activity, recordVideoParams, bridgeCallback);
    }

    @JavascriptInterface
    public void removeSavedFile(String params, IWmBridgeCallback bridgeCallback) {
        // Unlike deleteFile, this removes directories as well, since deleteFileRecursively is used
        // without a type check.
        WMMedia.RemoveSavedFileOption option = WMBase.parseJsbOption(params, WMMedia.RemoveSavedFileParam.class);
        if (TextUtils.isEmpty(option.filePath)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "removeSavedFile error, the params is empty."));
            return;
        }

        File file;
        try {
            file = WmPathManager.parseAsFullPath(getWmId(), option.filePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "removeSavedFile parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), file)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH,
                    "removeSavedFile error, filePath no permission."));
            return;
        }

        if (!file.exists()) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "removeSavedFile error, file not exist."));
            return;
        }

        WMMedia.RemoveSavedFileResult result = new WMMedia.RemoveSavedFileResult();
        // The file info is captured before deleting, because size and create time can no longer be
        // read afterwards.
        WMMedia.FileInfo fileInfo = getFileInfo(file);
        result.fileList.add(fileInfo);
        if (WmFileUtil.deleteFileRecursively(file)) {
            bridgeCallback.onSuccess(result);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "removeSavedFile error, deleteFile error"));
        }
    }

    @JavascriptInterface
    public void unzip(String params, IWmBridgeCallback bridgeCallback) {
        // The pipeline runs in order: check both paths, decrypt the zip into a UUID folder under
        // temp, check the sizes on the decrypted copy, extract into a UUID folder under files,
        // copy that tree to the target, then delete both staging folders.
        WMMedia.UnzipOption option = WMBase.parseJsbOption(params, WMMedia.UnzipParam.class);
        File zipFilePath = getFile(option.zipFilePath, bridgeCallback);
        File targetPath = getFile(option.targetPath, bridgeCallback);
        if (zipFilePath == null || targetPath == null) {
            return;
        }
        // The zip may come from outside the sandbox if checkSrcFile accepts it, but the extraction
        // target must be inside it.
        if (!checkSrcFile(zipFilePath, bridgeCallback, "unzip error, zipFilePath no permission")) {
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), targetPath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "unzip error, targetPath no permission"));
            return;
        }
        if (!WmFileUtil.isFile(zipFilePath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "unzip error, zip file not found."));
            return;
        }
        // The target must not exist, so an unzip never merges into or overwrites an existing
        // directory.
        if (targetPath.exists()) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.UNZIP_TARGET_PATH_ERROR, "unzip error, The target directory path already exists."));
            return;
        }
        File tempDir = new File(WmPathManager.getRuntimeSandboxTempDir(getWmId()), UUID.randomUUID().toString());
        if (!WmFileUtil.createDirIfNotExists(tempDir)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.CREATE_DIR_ERROR, "unzip failed, create tempDir error."));
            return;
        }
        // The decrypted copy keeps the archive's name inside its own UUID folder, so two unzips at
        // once do not collide.
        File tempZipFile = new File(tempDir, zipFilePath.getName());
        WmFileUtil.decryptFile(zipFilePath, tempZipFile);
        // checkZipSize reports its own failure; only the temp folder exists yet, so it is the only
        // one removed.
        if (!checkZipSize(tempZipFile, bridgeCallback)) {
            WmFileUtil.deleteFileRecursively(tempDir);
            return;
        }
        // Extraction goes to a separate staging folder first, so the target path is created only
        // by copyDir after extraction has succeeded.
        File filesDir = new File(WmPathManager.getRuntimeSandboxFilesDir(getWmId()), UUID.randomUUID().toString());
        if (!WmFileUtil.createDirIfNotExists(filesDir)) {
            WmFileUtil.deleteFileRecursively(tempDir);
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.CREATE_DIR_ERROR, "unzip failed, create tempDir error."));
            return;
        }
        // && short-circuits, so the copy runs only when extraction succeeded; a failure in either
        // step gives the same INTERNAL_ERROR.
        if (WmFileUtil.unzipFiles(tempZipFile, filesDir) && WmFileUtil.copyDir(filesDir, targetPath)) {
            WmUnzipResult unzipResult = new WmUnzipResult();
            unzipResult.setStatus("success");
            unzipResult.setTargetPath(targetPath.getPath());
            // Lists the copied target with WmFileUtil.getFileListRecursively, called with 1, and
            // returns it with the target path as it was parsed.
            unzipResult.setFileList(WmFileUtil.getFileListRecursively(targetPath, 1));
            bridgeCallback.onSuccess(unzipResult);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "unzip error"));
        }
        // Both staging folders are deleted after the callback on both branches; targetPath keeps
        // the only remaining copy.
        WmFileUtil.deleteFileRecursively(filesDir);
        WmFileUtil.deleteFileRecursively(tempDir);
    }

    @JavascriptInterface
    public void writeFile(String params, IWmBridgeCallback bridgeCallback) {
        // An empty data string is refused up front, and the data is encoded with the requested
        // encoding, "utf8" by default.
        WMMedia.WriteFileOption option = WMBase.parseJsbOption(params, WMMedia.WriteFileParam.class);
        if (TextUtils.isEmpty(option.filePath) || TextUtils.isEmpty(option.data)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "writeFile error, the params is empty."));
            return;
        }

        File file;
        try {
            file = WmPathManager.parseAsFullPath(getWmId(), option.filePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "writeFile parse path error, " + e.getMessage()));
            return;
        }
        if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "writeFile error, filePath no permission"));
            return;
        }

        // Same 100-byte UTF-8 name limit as copyFile, applied to the last path component only.
        if (file.getName().getBytes(StandardCharsets.UTF_8).length > 100) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILENAME_EXCEED_LENGTH_LIMIT,
                    "writeFile error, fileName length exceeds the 100-byte limit."));
            return;
        }

        if (WmFileUtil.isDirectory(file)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.FILE_NOT_EXIST, "writeFile error, filePath is directory"));
            return;
        }

        String encoding = !TextUtils.isEmpty(option.encoding) ? option.encoding : "utf8";
        byte[] data;
        try {
             data = WmEncodingUtil.getDataEncoding(option.data, encoding);
        } catch (WmError e) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, e.getMessage()));
            return;
        }
        // An empty byte array after encoding is reported as ENCRYPTION_ERROR instead of writing an
        // empty file.
        if (WmArrayUtil.isEmpty(data)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.ENCRYPTION_ERROR,
                    "writeFile error, data encoding error"));
            return;
        }

        if (WmFileUtil.writeFile(file, data)) {
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "writeFile error"));
        }
    }

    /**
     * Copies path, size and create time from WmFileUtil's info into the bridge result type used by
     * getSavedFileList and removeSavedFile.
     */
    private static WMMedia.FileInfo getFileInfo(File file) {
        WmFileInfo wmFileInfo = WmFileUtil.getFileInfo(file);
        WMMedia.FileInfo fileInfo = new WMMedia.FileInfo();
        fileInfo.filePath = wmFileInfo.filePath;
        fileInfo.size = wmFileInfo.size;
        fileInfo.createTime = wmFileInfo.createTime;
        return fileInfo;
    }

    /**
     * Picker selection limit: 0 or -3 becomes 9, 12 stays 12, and 800 is capped at 500.
     */
    private int checkCount(int count) {
        if (count <= 0 || !WmNumberUtil.hasNumber(count)) {
            return 9;
        }
        if (!WmNumberUtil.checkNum(String.valueOf(count))) {
            return 9;
        }
        if (WmNumberUtil.checkNum(String.valueOf(count)) && count > 500) {
            return 500;
        }

        return count;
    }

    /**
     * Unlike checkCount, out-of-range values are not clamped: 2 and 61 both become 10, while 3 and
     * 60 are kept.
     */
    private int checkMaxDuration(int maxDuration) {
        int duration;

        if (!WmNumberUtil.checkNum(String.valueOf(maxDuration))) {
            duration = 10;
        } else if (WmNumberUtil.hasNumber(maxDuration)
                && maxDuration >= 3
                && maxDuration <= 60) {
            duration = maxDuration;
        } else {
            duration = 10;
        }

        return duration;
    }

    /**
     * Each source is validated in turn and returns false at the first failure; sources already
     * processed keep their rewritten urls and temp folders. The request then passes only if every
     * source counts as an image.
     */
    private boolean checkParams(WmPreviewMediaParams wmPreviewMediaParams) {
        WmPreviewMediaParams.PreviewMediaFileInfo[] sources = wmPreviewMediaParams.getSources();

        for (WmPreviewMediaParams.PreviewMediaFileInfo previewMediaFileInfo : sources) {
            if (TextUtils.isEmpty(previewMediaFileInfo.getUrl())) {
                return false;
            }

            File file;
            try {
                file = WmPathManager.parseAsFullPath(getWmId(), previewMediaFileInfo.getUrl());
            } catch (IOException e) {
                return false;
            }
            // A source is allowed when it lies in the sandbox or its canonical path was granted to
            // this instance.
            if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)
                    && !WmFileAccessManager.canFileAccess(getWmInstanceId(), WmFileUtil.getCanonicalPath(file))) {
                return false;
            }

            // Existence is checked on the canonical path before isFile, so a directory source is
            // refused at the second check.
            if (!WmFileUtil.isFileExist(WmFileUtil.getCanonicalPath(file))) {
                return false;
            }

            if (!WmFileUtil.isFile(file)) {
                return false;
            }

            // Decrypt files under the sandbox.
            File tempDir = new File(WmPathManager.getRuntimeSandboxTempDir(getWmId()), UUID.randomUUID().toString());
            if (!WmFileUtil.createDirIfNotExists(tempDir)) {
                WmLog.e(TAG, "checkParams failed, create temp dir error.");
                return false;
            }
            File outFile = new File(tempDir, file.getName());
            WmFileUtil.decryptFile(file, outFile);
            previewMediaFileInfo.setUrl(WmFileUtil.getCanonicalPath(outFile));
            // Keyed by the UUID folder name, so this and getMediaUrl add entries without clashing.
            tempDirMap.put(tempDir.getName(), tempDir);
        }

        // A source counts as an image if its type is null or contains "image"; all urls are
        // non-empty by now. For example types ["image/png", null] pass, while any "video" source
        // makes imageCount smaller than sources.length.
        long imageCount = Arrays.stream(sources)
                .filter(previewMediaFileInfo -> {
                    String type = previewMediaFileInfo.getType();
                    if (type == null) {
                        return !TextUtils.isEmpty(previewMediaFileInfo.getUrl());
                    }
                    return !(TextUtils.isEmpty(previewMediaFileInfo.getUrl())
                            || !previewMediaFileInfo.getType().contains("image"));
                }).toArray().length;
        return imageCount == sources.length;
    }

    /**
     * The map is rebuilt on each call, and an unknown code yields an empty list, which callers
     * treat as unsupported.
     */
    private List<String> checkSourceOrMediaType(List<String> list, int code) {
        Map<Integer, List<String>> map = new HashMap<>();
        map.put(SOURCE_TYPE, sourceTypeArray);
        map.put(MEDIA_TYPE, mediaTypeArray);
        List<String> supportType = map.get(code);
        if (supportType == null) {
            return Collections.emptyList();
        }
        // A missing list means every supported value, for example both album and camera.
        if (list == null) {
            return supportType;
        }
        // Collecting into a Set collapses duplicates, so the size check below refuses them:
        // ["album", "album"] gives a set of 1 against a list of 2. An empty list gives 0 == 0 and
        // returns empty, which chooseMediaImpl also refuses.
        Set<String> result = list.stream()
                .filter(l -> !TextUtils.isEmpty(l))
                .filter(supportType::contains)
                .collect(Collectors.toSet());
        if (result.size() != list.size()) {
            return Collections.emptyList();
        }
        // The order comes from HashSet iteration rather than the page's order; chooseMediaImpl
        // reads element 0 only when the list has one entry.
        return new ArrayList<>(result);
    }

    /**
     * 校验源文件，暂时仅校验沙箱文件和公有目录文件
     */
    private boolean checkSrcFile(File src, IWmBridgeCallback bridgeCallback, String errorMsg) {
        // 校验沙箱. 沙箱文件直接放行
        if (WmFileUtil.isPrivatePath(src)) {
            // 沙箱路径不匹配时兼容原有逻辑，走权限校验
            if (!WmPathManager.isRuntimeSandbox(getWmId(), src, true)
                    && !WmFileAccessManager.canFileAccess(getWmInstanceId(), WmFileUtil.getCanonicalPath(src))) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, errorMsg));
                return false;
            }
            return true;
        }
        // Paths outside private storage pass only through an explicit WmFileAccessManager grant
        // for this instance, such as the ones set after a picker returns; both refusals report
        // NOT_SANDBOX_PATH with the caller's message.
        if (!WmFileAccessManager.canFileAccess(getWmInstanceId(), WmFileUtil.getCanonicalPath(src))) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, errorMsg));
            return false;
        }
        return true;
    }

    /**
     * File picker limit: 0 or a negative value becomes 50, 120 stays 120, and 900 is capped at
     * 500.
     */
    private int checkTotalNum(int totalNum) {
        if (!WmNumberUtil.hasNumber(totalNum) || totalNum <= 0) {
            totalNum = 50;
        }
        if (!WmNumberUtil.checkNum(String.valueOf(totalNum))) {
            totalNum = 50;
        }
        if (WmNumberUtil.checkNum(String.valueOf(totalNum)) && totalNum > 500) {
            totalNum = 500;
        }

        return totalNum;
    }

    private boolean checkZipSize(File zipFile, IWmBridgeCallback bridgeCallback) {
        // Entry names are decoded as GBK; the totals come from the sizes recorded in the archive's
        // entries, read before anything is extracted.
        try (ZipFile zip = new ZipFile(WmFileUtil.getCanonicalPath(zipFile), Charset.forName("GBK"))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            long totalSize = 0L;
            long compressSize = 0L;

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                WmLog.d(TAG, "entry name:" + entry.getName() + " | entry size: " + entry.getSize() +
                        " | comp size: " + entry.getCompressedSize());
                totalSize += entry.getSize();
                compressSize += entry.getCompressedSize();
                // The compressed total is checked against 10 * 1024 * 1024 on every entry and
                // first. For example two entries of 6 MiB compressed fail on the second, at 12
                // MiB, before the uncompressed sum is tested.
                if (compressSize > 10485760L) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.EXCEED_UNZIP_MAX_SIZE,
                            "The size of the .zip file to be decompressed cannot exceed 10 MB."));
                    return false;
                }
                if (totalSize > MAX_UNZIP_BYTE) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.EXCEED_UNZIP_ORIGINAL_MAX_SIZE, "The size of the decompressed file cannot exceed 50 MB."));
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            WmLog.e(TAG, "checkZipSize error " + e.getMessage());
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, e.getMessage()));
            return false;
        }
    }

    /**
     * Resolves a page path to the canonical path of an existing regular file in the sandbox or
     * granted to this instance; on any failure it reports through the callback and returns null.
     */
    @Nullable
    private String checkFilePath(String filePath, IWmBridgeCallback bridgeCallback) {
        if (TextUtils.isEmpty(filePath)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "checkFilePath error, params is invalid"));
            return null;
        }
        File file;
        try {
            file = WmPathManager.parseAsFullPath(getWmId(), filePath);
        } catch (IOException e) {
            bridgeCallback.onFailure(WmError.create(-1,
                    "checkFilePath parse path error, " + e.getMessage()));
            return null;
        }


        if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true) &&
                !WmFileAccessManager.canFileAccess(getWmInstanceId(), WmFileUtil.getCanonicalPath(file))) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "checkFilePath error, filePath has no permission."));
            return null;
        }

        if (!WmFileUtil.isFileExist(WmFileUtil.getCanonicalPath(file))) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "checkFilePath error, file not found."));
            return null;
        }

        if (!WmFileUtil.isFile(file)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "checkFilePath error, the path is not a file."));
            return null;
        }

        return WmFileUtil.getCanonicalPath(file);
    }

    /**
     * readFile's variant: it returns the File rather than its path and uses checkSrcFile, so
     * private paths outside this sandbox can also pass through a grant.
     */
    @Nullable
    private File checkFilePath(WMMedia.ReadFileOption readFileOption, IWmBridgeCallback bridgeCallback) {
        File file = getFile(readFileOption.filePath, bridgeCallback);
        if (file == null) {
            return null;
        }
        if (!checkSrcFile(file, bridgeCallback, "readFile error, filePath no permission")) {
            return null;
        }
        if (!WmFileUtil.isFile(file)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "readFile error, filePath not exist"));
            return null;
        }
        return file;
    }

    /**
     * Normalises the source and media lists, then dispatches. A single album source opens the
     * album picker, a single camera source goes through the camera choice, and both sources show a
     * menu with an album button followed by the camera buttons.
     */
    private void chooseMediaImpl(WmChooseMediaParams params, IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "chooseMedia error, not supported"));
            return;
        }
        List<String> filterSourceType = checkSourceOrMediaType(params.getSourceType(), SOURCE_TYPE);
        if (filterSourceType == null || filterSourceType.isEmpty()) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "chooseMedia error, sourceType not supported"));
            return;
        }
        // The filtered lists are written back so getPhotoMimeType and getCameraTypeButtons see
        // only supported values.
        params.setSourceType(filterSourceType);
        List<String> filterMediaType = checkSourceOrMediaType(params.getMediaType(), MEDIA_TYPE);
        if (filterMediaType == null || filterMediaType.isEmpty()) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "chooseMedia error, mediaType not supported"));
            return;
        }
        params.setMediaType(filterMediaType);
        if (filterSourceType.size() == 1) {
            if (filterSourceType.get(0).equals("album")) {
                showChooseMediaAlbum(activity, params, bridgeCallback);
            } else if (filterSourceType.get(0).equals("camera")) {
                showChooseCameraSelect(params, bridgeCallback);
            } else {
                bridgeCallback.onFailure(
                        WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "chooseMedia error, not supported"));
            }
        } else {
            showChooseMediaSelect(params, bridgeCallback);
        }
    }

    /**
     * Opens one picker type. Successful results are wrapped on the executor, and their paths are
     * granted to this instance so checkSrcFile and checkFilePath accept them later; success is
     * reported from the executor thread, while failures are forwarded on the thread that delivered
     * them.
     */
    private void filePickerImpl(WmFilePickerParams path, String pickerType, IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.INTERNAL_ERROR, "filePickerImpl error, not supported"));
            return;
        }
        WmCore.mediaManager().filePicker(activity, path, pickerType, new IWmCallBack<List<WmFilePickerResult>>() {
            @Override
            public void onSuccess(List<WmFilePickerResult> data) {
                executorService.execute(() -> {
                    WmLog.d(TAG, "filePicker success");
                    WMMedia.FilePickerResult filePickerResult = new WMMedia.FilePickerResult();
                    filePickerResult.pickerType = pickerType;
                    filePickerResult.fileList = data;
                    if (data != null) {
                        List<String> filePathList = new ArrayList<>();
                        filePickerResult.fileList.forEach(fileInfo -> filePathList.add(fileInfo.getFilePath()));

                        // Grant file permissions.
                        WmFileAccessManager.setFileAccess(getWmInstanceId(), filePathList);
                    }
                    // generate video thumbnail and compress image
                    if ("media".equals(pickerType)) {
                        // Thumbnails and compressed copies are made only for the "media" picker
                        // type; file and audio results are returned as picked.
                        genThumbnailAndCompressOfFilePicker(filePickerResult, path.getSizeType(), path.getCompress());
                    }
                    bridgeCallback.onSuccess(filePickerResult);
                });
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * Processes each chosen item: videos get a JPEG thumbnail, and images get a compressed JPEG
     * when sizeType is "compress". Outputs go straight into the sandbox temp root under UUID
     * names, are not added to tempDirMap, and a failing item is logged and left without that path.
     */
    private void genThumbnailAndCompressOfChooseMedia(WMMedia.ChooseMediaResult result,
                                                      String sizeType, float compress) {
        File tempDir = WmPathManager.getRuntimeSandboxTempDir(getWmId());
        if (!tempDir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be created, the output
            // streams below fail and each item is logged and skipped.
            tempDir.mkdirs();
        }
        result.tempFiles.forEach(item -> {
                    File file = new File(item.getTempFilePath());
                    if (WmMediaUtil.isVideoFile(file)) {
                        try {
                            File needThumbFile = new File(tempDir, UUID.randomUUID().toString() + ".jpg");
                            WmMediaUtil.genThumbnail(item.getTempFilePath(),
                                    WmCore.securityFoundation().outputStream(needThumbFile));
                            item.setThumbTempFilePath(WmFileUtil.getCanonicalPath(needThumbFile));
                        } catch (WmError e) {
                            WmLog.e(TAG, "fail to genThumbnail", e);
                        }
                    }
                    if ("compress".equals(sizeType) && WmMediaUtil.isImageFile(file)) {
                        try {
                            File compressedFile = new File(tempDir, UUID.randomUUID().toString() + ".jpg");
                            WmMediaUtil.compressPicture(item.getTempFilePath(),
                                    WmCore.securityFoundation().outputStream(compressedFile), compress);
                            item.setCompressPath(WmFileUtil.getCanonicalPath(compressedFile));
                        } catch (WmError e) {
                            WmLog.e(TAG, "fail to genThumbnail", e);
                        }
                    }
                }
        );
    }

    /**
     * Same processing as genThumbnailAndCompressOfChooseMedia, applied to file picker entries and
     * their getFilePath values.
     */
    private void genThumbnailAndCompressOfFilePicker(WMMedia.FilePickerResult result,
                                                     String sizeType, float compress) {
        File tempDir = WmPathManager.getRuntimeSandboxTempDir(getWmId());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        result.fileList.forEach(item -> {
            File file = new File(item.getFilePath());
            if (WmMediaUtil.isVideoFile(file)) {
                try {
                    File needThumbFile = new File(tempDir, UUID.randomUUID().toString() + ".jpg");
                    WmMediaUtil.genThumbnail(item.getFilePath(),
                            WmCore.securityFoundation().outputStream(needThumbFile));
                    item.setThumbTempFilePath(WmFileUtil.getCanonicalPath(needThumbFile));
                } catch (WmError e) {
                    WmLog.e(TAG, "fail to genThumbnail", e);
                }
            }
            if ("compress".equals(sizeType) && WmMediaUtil.isImageFile(file)) {
                try {
                    File compressedFile = new File(tempDir, UUID.randomUUID().toString() + ".jpg");
                    WmMediaUtil.compressPicture(item.getFilePath(),
                            WmCore.securityFoundation().outputStream(compressedFile), compress);
                    item.setCompressPath(WmFileUtil.getCanonicalPath(compressedFile));
                } catch (WmError e) {
                    WmLog.e(TAG, "fail to genThumbnail", e);
                }
            }
        });
    }

    /**
     * The photo button always comes before the video button. ["mix"] or ["image", "video"] give
     * both, ["image"] gives photo only and ["video"] gives video only; the menu index logic in
     * showCameraBottomMenu and showChooseMediaSelect depends on this order.
     */
    private List<String> getCameraTypeButtons(List<String> mediaTypes) {
        List<String> buttons = new ArrayList<>();
        boolean hasMix = mediaTypes.contains("mix");
        boolean hasImage = mediaTypes.contains("image");
        boolean hasVideo = mediaTypes.contains("video");
        if (hasMix || hasImage) {
            buttons.add(getContext().getString(R.string.wm_chooseMedia_takePhoto));
        }
        if (hasMix || hasVideo) {
            buttons.add(getContext().getString(R.string.wm_chooseMedia_recordVideo));
        }
        return buttons;
    }

    /**
     * Only parses the path; it reports empty or unparseable input and returns null, and leaves
     * sandbox and existence checks to the caller.
     */
    @Nullable
    private File getFile(String fileUri, IWmBridgeCallback bridgeCallback) {
        if (TextUtils.isEmpty(fileUri)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getFile failed, file path is required."));
            return null;
        }
        try {
            return WmPathManager.parseAsFullPath(getWmId(), fileUri);
        } catch (IOException e) {
            bridgeCallback.onFailure(
                    WmError.create(-1, "getFile parse path error, " + e.getMessage()));
            return null;
        }
    }

    /**
     * Resolves a media url in three ways. Supported-scheme urls are returned unchanged once
     * uriVerification passes. Absolute public paths are returned unchanged if granted. Anything
     * else must be a sandbox file, which is decrypted into a new registered temp folder, so each
     * call makes a new copy.
     */
    private String getMediaUrl(String url, IWmBridgeCallback bridgeCallback) {
        if (TextUtils.isEmpty(url)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getMediaUrl failed, url is invalid or missing."));
            return "";
        }
        if (WmUriUtil.isSupportScheme(url)) {
            if (!WmUriUtil.uriVerification(getWmId(), url)) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.WHITELIST_ERROR_CODE,
                        "getMediaUrl failed, url not in white list or url is invalid."));
                return "";
            }
            return url;
        }
        // File System Path
        if (WmFileUtil.isFullPath(new File(url)) && WmFileUtil.isPublicPath(new File(url))) {
            // check file access permission
            if (!WmFileAccessManager.canFileAccess(getWmInstanceId(), url)) {
                bridgeCallback.onFailure(
                        WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED, "location permission denied by user"));
                return "";
            }
            return url;
        }
        File file = getFile(url, bridgeCallback);
        if (file == null) {
            return "";
        }
        if (!isSandboxFilePath(file, bridgeCallback)) {
            return "";
        }
        if (!TextUtils.isEmpty(WmFileUtil.getCanonicalPath(file))) {
            // The folder is registered in tempDirMap before decryption, so destroy removes it even
            // if decryption does not finish.
            File tempDir = new File(WmPathManager.getRuntimeSandboxTempDir(getWmId()), UUID.randomUUID().toString());
            if (!WmFileUtil.createDirIfNotExists(tempDir)) {
                bridgeCallback.onFailure(
                        WmError.create(WmBridgeError.CREATE_DIR_ERROR, "getMediaUrl failed, create dir error"));
                // This path returns null rather than ""; callers test with TextUtils.isEmpty,
                // which treats both as failure.
                return null;
            }
            tempDirMap.put(tempDir.getName(), tempDir);
            File outFile = new File(tempDir, file.getName());
            WmFileUtil.decryptFile(file, outFile);
            return WmFileUtil.getCanonicalPath(outFile);
        }
        bridgeCallback.onFailure(
                WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "getMediaUrl error, url is invalid or missing."));
        return "";
    }

    /**
     * Returns an enum ordinal, so reordering ImagePickerShowModel changes the int sent to the
     * album picker. ["mix"] or ["image", "video"] give ALL, ["video"] gives VIDEO, and ["image"]
     * gives IMAGE.
     */
    private int getPhotoMimeType(List<String> mediaTypes) {
        boolean hasMix = mediaTypes.contains("mix");
        boolean hasImage = mediaTypes.contains("image");
        boolean hasVideo = mediaTypes.contains("video");
        if (hasMix || (hasImage && hasVideo)) {
            return WmConstant.ImagePickerShowModel.IMAGE_PICKER_MODE_ALL.ordinal();
        }
        if (hasVideo) {
            return WmConstant.ImagePickerShowModel.IMAGE_PICKER_MODE_VIDEO.ordinal();
        }

        // 默认是点击图片
        return WmConstant.ImagePickerShowModel.IMAGE_PICKER_MODE_IMAGE.ordinal();
    }

    /**
     * Creates the player with the stored start time and speed, and maps each player event to the
     * listener the page registered; events without a registered listener are dropped. Only time
     * updates carry data.
     */
    private void initBackgroundAudioManager(String filePath) {
        WmCore.mediaManager().initBackgroundAudioPlayer(
                getActivity(), filePath, backgroundAudioStartTime, backgroundAudioSpeed,
                new IWmBackgroundPlayerListener() {
                    @Override
                    public void onComplete() {
                        if (null != onBackgroundAudioEndedListener) {
                            onBackgroundAudioEndedListener.callbackListener(null, null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        WmLog.e(TAG, "IWmBackgroundPlayerListener:" + code + ":" + errMsg);
                        if (null != onBackgroundAudioErrorListener) {
                            onBackgroundAudioErrorListener.callbackListener(null, null);
                        }
                    }

                    @Override
                    public void onPause() {
                        if (null != onBackgroundAudioPauseListener) {
                            onBackgroundAudioPauseListener.callbackListener(null, null);
                        }
                    }

                    @Override
                    public void onPlaying() {
                        if (null != onBackgroundAudioPlayListener) {
                            onBackgroundAudioPlayListener.callbackListener(null, null);
                        }
                    }

                    @Override
                    public void onStopped() {
                        if (null != onBackgroundAudioStopListener) {
                            onBackgroundAudioStopListener.callbackListener(null, null);
                        }
                    }

                    @Override
                    public void onTimeUpdate(int currentPosition, int duration) {
                        WMMedia.BackgroundAudioTimeUpdateResult audioTimeUpdateResult = new WMMedia.BackgroundAudioTimeUpdateResult();
                        audioTimeUpdateResult.currentTime = currentPosition;
                        audioTimeUpdateResult.duration = duration;
                        WMMedia.BackgroundAudioTimeUpdateData data = new WMMedia.BackgroundAudioTimeUpdateData(audioTimeUpdateResult);
                        if (null != onBackgroundAudioTimeUpdateListener) {
                            onBackgroundAudioTimeUpdateListener.callbackListener(data, null);
                        }
                    }
                });
        // The loop setting is applied after each initialisation so that the newly created player
        // gets backgroundAudioRepeat.
        WmCore.mediaManager().setBackgroundAudioLoop(backgroundAudioRepeat);
    }

    /**
     * Requests "scope.record" before any recording work; a denial fails with
     * REQUEST_PERMISSION_FAILED, and a grant continues to prepareRecordAudio with the same params
     * and callback.
     */
    private void initPermission(Activity activity, WmRecordAudioParams params,
                                IWmBridgeCallback callback) {
        WmCore.permissionManager().requestScope(activity, new WmRequestScopeParams(getWmId(),
                        getWmName(), "scope.record"),
                new IWmCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (!data) {
                            callback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                                    "record permission denied by user"));
                            return;
                        }
                        prepareRecordAudio(activity, params, callback);
                    }

                    @Override
                    public void onFailure(WmError error) {
                        callback.onFailure(error);
                    }
                });
    }

    /**
     * The video overload requests "scope.video" and continues to startRecordVideo once granted.
     */
    private void initPermission(Activity activity, WmRecordVideoParams params,
                                IWmBridgeCallback callback) {
        WmCore.permissionManager().requestScope(activity, new WmRequestScopeParams(getWmId(),
                        getWmName(), "scope.video"),
                new IWmCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (!data) {
                            callback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                                    "video permission denied by user"));
                            return;
                        }
                        startRecordVideo(activity, params, callback);
                    }

                    @Override
                    public void onFailure(WmError error) {
                        callback.onFailure(error);
                    }
                });
    }

    /**
     * Fills defaults and validates in place on params: a non-numeric bit rate becomes "32000" and
     * must lie within WmConstant's bounds; channels default to "1" and must be 1 or 2, so "3"
     * fails; sample rate defaults to "16000" and must be listed, so "44100" fails; format defaults
     * to "AAC" and is compared case-insensitively, so "aac" passes and "mp3" fails.
     */
    private boolean isParamsValid(WmRecordAudioParams params,
                                  IWmBridgeCallback callback) {
        if (!WmNumberUtil.checkNum(params.getEncodeBitRate())) {
            params.setEncodeBitRate("32000");
        }
        int encodeBite = Integer.parseInt(params.getEncodeBitRate());
        if (encodeBite < WmConstant.MIN_BIT_RATE
                || encodeBite > WmConstant.MAX_BIT_RATE) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "startRecordAudio error, params encodeBitRate error"));
            return false;
        }

        if (!WmNumberUtil.checkNum(params.getNumberOfChannels())
                || params.getNumberOfChannels() == null) {
            params.setNumberOfChannels("1");
        }
        int channelsNum = Integer.parseInt(params.getNumberOfChannels());
        if (channelsNum > 2
                || channelsNum < 1) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "startRecordAudio error, params numberOfChannels error"));
            return false;
        }

        if (!WmNumberUtil.checkNum(params.getSampleRate())) {
            params.setSampleRate("16000");
        }
        if (!sampleRateArray.contains(params.getSampleRate())) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "startRecordAudio error, params sampleRate error"));
            return false;
        }
        if (TextUtils.isEmpty(params.getFormat())) {
            params.setFormat("AAC");
        }
        if (!params.getFormat().toUpperCase(Locale.ROOT).equals("AAC")) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "startRecordAudio error, params format error"));
            return false;
        }
        return true;
    }

    /**
     * Used by getMediaUrl for relative or private paths: the file must be inside the sandbox and
     * be a regular file, and each failure is reported here.
     */
    private boolean isSandboxFilePath(File file, IWmBridgeCallback bridgeCallback) {
        if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH,
                    "isSandboxFilePath error, uri no permission"));
            return false;
        }

        if (!WmFileUtil.isFile(file)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST,
                    "isSandboxFilePath failed, uri not file."));
            return false;
        }

        return true;
    }

    private void prepareRecordAudio(Activity activity, WmRecordAudioParams params,
                                    IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(params.getType())) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "recordAudio error, the param type is empty"));
            return;
        }
        // recordAudioFlag is set only by onStart of the recorder callback and cleared on endTape
        // or when the recorder reports its result or a failure.
        // So a second startTape issued before the recorder has started is not blocked.
        if (params.getType().equals("startTape")) {
            if (recordAudioFlag) {
                callback.onFailure(WmError.create(WmBridgeError.CURRENTLY_RECORDING,
                        "recordAudio error, recording audio"));
                return;
            }
            startRecordAudio(activity, params, callback);
        } else if (params.getType().equals("endTape")) {
            if (!recordAudioFlag) {
                callback.onFailure(WmError.create(6604000,
                        "no recorder"));
                return;
            }
            // On endTape this call's own callback gets no success; the recording result arrives
            // through the callback given with the earlier startTape, via startRecordAudio's
            // onSuccess.
            WmCore.mediaManager().stopRecordAudio();
            recordAudioFlag = false;
        } else {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "recordAudio error, type is error"));
        }
    }

    /**
     * Builds one label per picker type in the params' order, so a tapped index maps straight back
     * to the picker type at that index; indexes past the end are ignored.
     */
    private void showBottomMenu(WmFilePickerParams chooseParams, IWmBridgeCallback bridgeCallback) {
        WmBridgeManager bridgeManager = getBridgeManager();
        if (bridgeManager == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "showShareBottomMenu error, bridgeManager is null"));
            return;
        }

        List<String> buttons = new ArrayList<>();
        for (String pickerType : chooseParams.getPickerType()) {
            buttons.add(pickerTypeMap.get(pickerType));
        }

        bridgeManager.getWebProxy().showBottomMenu(buttons, new IWmClickListener() {
            @Override
            public void onClickItem(int index) {
                if (index >= buttons.size()) {
                    return;
                }
                filePickerImpl(chooseParams, chooseParams.getPickerType().get(index), bridgeCallback);
            }
        }, null, false);
    }


    /**
     * Called only when getCameraTypeButtons gave two buttons, [photo, video], so index 0 takes a
     * photo and index 1 records video; the single-button branch of case 0 keeps the choice
     * consistent if it is reached with one.
     */
    private void showCameraBottomMenu(WmChooseMediaParams params,
                                      List<String> buttons,
                                      IWmBridgeCallback bridgeCallback) {
        WmBridgeManager bridgeManager = getBridgeManager();
        if (bridgeManager == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "showCameraBottomMenu error, bridgeManager is null"));
            return;
        }

        bridgeManager.getWebProxy().showBottomMenu(buttons, index -> {
            if (index >= buttons.size()) {
                return;
            }

            switch (index) {
                case 0:
                    String mediaName =
                            buttons.size() == 1 && params.getMediaType().contains("video")
                                    ? "video" : "image";
                    showChooseMediaCamera(params, mediaName, bridgeCallback);
                    break;
                case 1:
                    showChooseMediaCamera(params, "video", bridgeCallback);
                    break;
                default:
                    break;
            }
        }, null, false);
    }

    /**
     * With one camera button it opens that mode directly: video when the media types include
     * video, otherwise image. With two it shows the camera menu.
     */
    private void showChooseCameraSelect(WmChooseMediaParams params,
                                        IWmBridgeCallback bridgeCallback) {
        List<String> cameraButtons = getCameraTypeButtons(params.getMediaType());
        if (cameraButtons.size() == 1) {
            if (params.getMediaType().contains("video")) {
                showChooseMediaCamera(params, "video", bridgeCallback);
            } else if (params.getMediaType().contains("image")) {
                showChooseMediaCamera(params, "image", bridgeCallback);
            } else {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                        "showChooseCameraSelect error, mediaType not supported"));
            }
        } else {
            showCameraBottomMenu(params, cameraButtons, bridgeCallback);
        }
    }

    /**
     * The album picker gets its show mode from the media types and its limit from the count set by
     * checkCount; sizeType and compress are applied afterwards on the executor.
     */
    private void showChooseMediaAlbum(Activity activity, WmChooseMediaParams params,
                                      IWmBridgeCallback bridgeCallback) {
        WmImagePickerParams imagePickerParams = new WmImagePickerParams();
        imagePickerParams.setShowModel(getPhotoMimeType(params.getMediaType()));
        imagePickerParams.setSelectLimit(params.getCount());
        WmCore.mediaManager().chooseMedia(activity, imagePickerParams, new IWmCallBack<WmChooseMediaResult>() {
            @Override
            public void onSuccess(WmChooseMediaResult data) {
                executorService.execute(() -> {
                    WmLog.d(TAG, "chooseMedia from album success");
                    WMMedia.ChooseMediaResult chooseMediaResult = new WMMedia.ChooseMediaResult();
                    chooseMediaResult.type = data.getType();
                    chooseMediaResult.tempFiles = data.getTempFiles();
                    if (chooseMediaResult.tempFiles != null) {
                        List<String> filePathList = new ArrayList<>();
                        chooseMediaResult.tempFiles.forEach(tempFile -> filePathList.add(tempFile.getTempFilePath()));

                        // Grant file permissions.
                        WmFileAccessManager.setFileAccess(getWmInstanceId(), filePathList);

                        // generate video thumbnail and compress image
                        genThumbnailAndCompressOfChooseMedia(chooseMediaResult, params.getSizeType(),
                                params.getCompress());
                    }
                    bridgeCallback.onSuccess(chooseMediaResult);
                });
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    private void showChooseMediaCamera(WmChooseMediaParams params, String mediaType,
                                       IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "showChooseMediaCamera error, not supported"));
            return;
        }

        // Video needs "scope.video" and photos need "scope.camera"; the capture starts only after
        // that scope is granted.
        String scope = mediaType.equals("video") ?
                "scope.video" : "scope.camera";

        WmCore.permissionManager().requestScope(activity, new WmRequestScopeParams(getWmId(), getWmName(), scope),
                new IWmCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (!data) {
                            bridgeCallback.onFailure(WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                                    "choose media permission denied by user"));
                            return;
                        }

                        takePhotoOrVideo(activity, params, mediaType, bridgeCallback);
                    }

                    @Override
                    public void onFailure(WmError error) {
                        bridgeCallback.onFailure(error);
                    }
                });
    }

    /**
     * The menu is the album button followed by the camera buttons. With ["mix"] it is [album,
     * photo, video], so index 1 is photo and 2 is video; with two buttons the single camera button
     * is video or photo depending on the media types.
     */
    private void showChooseMediaSelect(WmChooseMediaParams params,
                                       IWmBridgeCallback bridgeCallback) {
        WmBridgeManager bridgeManager = getBridgeManager();
        if (bridgeManager == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "showChooseMediaSelect error, bridgeManager is null"));
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "showChooseMediaSelect error, not supported"));
            return;
        }

        List<String> buttons = new ArrayList<>();
        buttons.add(getContext().getString(R.string.wm_chooseMedia_photo));
        buttons.addAll(getCameraTypeButtons(params.getMediaType()));

        bridgeManager.getWebProxy().showBottomMenu(buttons, index -> {
            if (index >= buttons.size()) {
                return;
            }

            switch (index) {
                case 0:
                    showChooseMediaAlbum(activity, params, bridgeCallback);
                    break;
                case 1:
                    String mediaType =
                            buttons.size() == 2 && params.getMediaType().contains("video")
                                    ? "video" : "image";
                    showChooseMediaCamera(params, mediaType, bridgeCallback);
                    break;
                case 2:
                    showChooseMediaCamera(params, "video", bridgeCallback);
                    break;
                default:
                    break;
            }
        }, null, false);
    }

    /**
     * A single picker type opens directly, and several types show a chooser first; filePicker
     * guarantees the list is non-empty.
     */
    private void startFilePicker(WmFilePickerParams filePickerParams, IWmBridgeCallback bridgeCallback) {
        List<String> pickerType = filePickerParams.getPickerType();
        if (pickerType.size() == 1) {
            filePickerImpl(filePickerParams, pickerType.get(0), bridgeCallback);
        } else {
            showBottomMenu(filePickerParams, bridgeCallback);
        }
    }

    /**
     * The recording is saved under the sandbox files dir. recordAudioFlag is set by onStart and
     * cleared by onSuccess or onFailure, so it tracks a running recorder rather than the request.
     */
    private void startRecordAudio(Activity activity, WmRecordAudioParams wmRecordAudioParams, IWmBridgeCallback bridgeCallback) {
        if (!isParamsValid(wmRecordAudioParams, bridgeCallback)) {
            return;
        }
        File savePath = WmPathManager.getRuntimeSandboxFilesDir(getWmId());
        if (savePath == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "recordAudio error, get sandbox dir fail"));
            return;
        }

        WmCore.mediaManager().startRecordAudio(activity, wmRecordAudioParams, savePath,
                new IWmRecordAudioCallback() {
                    @Override
                    public void onFailure(WmError failure) {
                        recordAudioFlag = false;
                        bridgeCallback.onFailure(failure);
                    }

                    @Override
                    public void onStart() {
                        recordAudioFlag = true;
                    }

                    @Override
                    public void onSuccess(WmRecordAudioResult wmRecordAudioResult) {
                        recordAudioFlag = false;
                        WMMedia.RecordAudioResult result = new WMMedia.RecordAudioResult();
                        result.filePath = wmRecordAudioResult.getFilePath();
                        result.duration = wmRecordAudioResult.getDuration();
                        result.status = wmRecordAudioResult.getStatus();
                        bridgeCallback.onSuccess(result);
                    }
                });
    }

    private void startRecordVideo(Activity activity, WmRecordVideoParams params, IWmBridgeCallback bridgeCallback) {
        // A maxTime of 0 is replaced with 20, the same default recordVideo uses for non-numeric
        // values.
        if (params.getMaxTime() == 0L) {
            params.setMaxTime(20L);
        }

        WmCore.mediaManager().startRecordVideo(activity, params, new IWmCallBack<WmRecordVideoResult>() {
            @Override
            public void onSuccess(WmRecordVideoResult data) {
                WMMedia.RecordVideoResult recordVideoResult = new WMMedia.RecordVideoResult();
                recordVideoResult.filePath = data.getFilePath();
                bridgeCallback.onSuccess(recordVideoResult);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * The camera result follows the same path as the album result: access grants for the captured
     * files and thumbnail or compressed copies are made on the executor before success is
     * reported.
     */
    private void takePhotoOrVideo(Activity activity, WmChooseMediaParams params, String mediaType,
                                  IWmBridgeCallback bridgeCallback) {
        WmCore.mediaManager().takePhotoOrVideo(activity, params, mediaType,
                new IWmCallBack<WmChooseMediaResult>() {
                    @Override
                    public void onSuccess(WmChooseMediaResult data) {
                        executorService.execute(() -> {
                            WmLog.d(TAG, "chooseMedia from camera success");
                            WMMedia.ChooseMediaResult chooseMediaResult = new WMMedia.ChooseMediaResult();
                            chooseMediaResult.type = data.getType();
                            chooseMediaResult.tempFiles = data.getTempFiles();
                            if (chooseMediaResult.tempFiles != null) {
                                List<String> filePathList = new ArrayList<>();
                                chooseMediaResult.tempFiles.forEach(tempFile -> filePathList.add(tempFile.getTempFilePath()));

                                // Grant file permissions.
                                WmFileAccessManager.setFileAccess(getWmInstanceId(), filePathList);

                                // generate video thumbnail and compress image
                                genThumbnailAndCompressOfChooseMedia(chooseMediaResult, params.getSizeType(),
                                        params.getCompress());
                            }
                            bridgeCallback.onSuccess(chooseMediaResult);
                        });
                    }

                    @Override
                    public void onFailure(WmError wmError) {
                        bridgeCallback.onFailure(wmError);
                    }
                });
    }
}
