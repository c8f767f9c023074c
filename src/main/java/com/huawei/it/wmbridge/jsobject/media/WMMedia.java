/*
 * Plain data classes that carry the arguments and results of the media and file bridge calls, with
 * no logic beyond a few field defaults and one constructor. Most calls follow one pattern: a Param
 * class extends WMBase.Option with that call's Option type as its generic argument, the Option
 * class holds public input fields, and a Result class holds what goes back to the page. Some
 * result types reuse bean types from the core library, such as WmFilePickerResult and the preview
 * file info, as their field types. Some calls share types: the saved-file list result and the
 * removal result both hold lists of FileInfo.
 */
package com.huawei.it.wmbridge.jsobject.media;

import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.beans.WmPreviewMediaParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Namespace class only: it has no fields or methods of its own and just groups the nested static
 * types.
 */
public class WMMedia {
    /**
     * 媒体 - 媒体文件选择器
     */
    public static class FilePickerParam extends WMBase.Option<FilePickerOption> { }
    /**
     * Options for the file picker. Two fields start with values on construction: photo taking is
     * enabled and compress is 0.8. The rest stay null, zero or false until set.
     */
    public static class FilePickerOption {
        public ArrayList<String> selectedFile;
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        public int totalNum;
        public ArrayList<String> pickerType;
        public List<String> fileType;
        public boolean isPhotoTakingSupported = true;
        /**
         * Compression factor, set to 0.8 when the object is built; ChooseMediaOption starts its
         * compress field at the same value.
         */
        public float compress = 0.8f;
        public String sizeType;
        public String supportType;
    }

    /**
     * Reports the picker type that produced the files, together with the core library's per-file
     * results.
     */
    public static class FilePickerResult {
        public String pickerType;
        public List<WmFilePickerResult> fileList;
    }
    /**
     * 媒体 - 媒体文件选择器
     */

    /**
     * 获取安全存储文件
     */
    public static class GetSavedFileListResult {
        /**
         * Starts as an empty list, so a result with no saved files holds an empty list rather than
         * null.
         */
        public List<FileInfo> fileList = new ArrayList<>();
    }

    /**
     * Entry shared by the saved-file list and removal results; size and createTime are longs and
     * read 0 when unset.
     */
    public static class FileInfo {
        public String filePath;
        public long size;
        public long createTime;
    }
    /**
     * 获取安全存储文件
     */


    /**
     * 移除安全存储文件
     */
    public static class RemoveSavedFileParam extends WMBase.Option<RemoveSavedFileOption> {}
    public static class RemoveSavedFileOption {
        public String filePath;
    }

    /**
     * Shares FileInfo with GetSavedFileListResult and likewise starts with an empty list.
     */
    public static class RemoveSavedFileResult {
        public List<FileInfo> fileList = new ArrayList<>();
    }
    /**
     * 移除安全存储文件
     */

    /**
     * 媒体 - 相册、摄像头获取媒体资源
     */
    public static class ChooseMediaParam extends WMBase.Option<ChooseMediaOption> {}
    /**
     * Options for taking media from the album or camera. Besides the source, type and count
     * settings, it carries text and styling fields with these starting values: size 14.0, color
     * "#000000", rotation 45.0 and orientation 0x16.
     */
    public static class ChooseMediaOption {
        public float compress = 0.8f;
        public List<String> mediaType;
        public List<String> sourceType;
        public String sizeType;
        /**
         * maxDuration and count are primitive ints, so each reads 0 when not set.
         */
        public int maxDuration;
        public List<String> selectedFile;
        public int count;
        public String recommendationType;
        /**
         * A primitive boolean, so it is false unless the caller sets it.
         */
        public boolean needWaterMark;
        public String textContent;
        public String textContextInfo;
        public double textSize = 14.0;
        public String textColor = "#000000";
        public double rotation = 45.0;
        public int orientation = 0x16;
    }

    /**
     * Returns the chosen media type plus temp file records, typed with the core library's
     * ChooseMediaResult nested class.
     */
    public static class ChooseMediaResult {
        public String type;
        public List<WmChooseMediaResult.ChooseMediaTempFileInfo> tempFiles;
    }
    /**
     * 媒体 - 相册、摄像头获取媒体资源
     */

    /**
     * 媒体 - 预览媒体文件接口
     */
    public static class PreviewMediaParam extends WMBase.Option<PreviewMediaOption> {}
    public static class PreviewMediaOption {
        /**
         * Array of core preview entries; current is a primitive int and reads 0 when unset.
         */
        public WmPreviewMediaParams.PreviewMediaFileInfo[] sources;
        public int current;
        /**
         * showmenu starts true on construction, so only an explicit false turns it off.
         */
        public boolean showmenu = true;
    }

    /**
     * Empty result type: a successful preview carries no data.
     */
    public static class PreviewMediaResult {}

    /**
     * 媒体 - 预览媒体文件接口
     */
    /**
     * 媒体 - 调用本机已安装的app进行文件操作。
     */
    public static class OpenDocumentParam extends WMBase.Option<OpenDocumentOption> { }

    public static class OpenDocumentOption {
        public String filePath;
        public String fileType;
    }

    public static class OpenDocumentResult { }

    /**
     * 媒体 - 调用本机已安装的app进行文件操作。
     */

    /**
     * 媒体 - 获取MDM沙箱层目录
     */
    public static class GetMDMRootPathParam extends WMBase.Option<GetMDMRootPathOption> {}
    public static class GetMDMRootPathOption {
        public String uri;
    }

    public static class GetMDMRootPathResult {
        public String rootPath;
    }
    /**
     * 媒体 - 获取MDM沙箱层目录
     */

    /**
     * 媒体 - 校验文件是否存在于安全存储
     */
    public static class ExistInMDMParam extends WMBase.Option<ExistInMDMOption> {}
    public static class ExistInMDMOption {
        public String filePath;
    }

    /**
     * A primitive boolean, so it reads false unless set to true.
     */
    public static class ExistInMDMResult {
        public boolean status;
    }
    /**
     * 媒体 - 校验文件是否存在于安全存储
     */


    /**
     * 媒体 - 复制目录
     */

    public static class CopyDirParam extends WMBase.Option<CopyDirOption> {}
    /**
     * Source and destination directory paths for the copy.
     */
    public static class CopyDirOption {
        public String dirPath;
        public String targetDirPath;
    }

    /**
     * 媒体 - 创建目录
     */
    public static class MkdirParam extends WMBase.Option<MkdirOption> {}
    public static class MkdirOption {
        public String dirPath ;
        /**
         * recursive starts false when the object is built.
         */
        public boolean recursive = false;
    }
    /**
     * 媒体 - 创建目录
     */


    /**
     * 媒体 - 文件解压
     */
    public static class UnzipParam extends WMBase.Option<UnzipOption> {}
    public static class UnzipOption {
        public String zipFilePath;
        public String targetPath;
    }

    public static class UnzipResult {

    }
    /**
     * 媒体 - 文件解压
     */


    /**
     * 媒体 - 初始化背景音频播放
     */
    public static class InitBackgroundAudioParam extends WMBase.Option<InitBackgroundAudioOption> {}

    /**
     * Every field is a boxed type, so each can be null; this tells an omitted value apart from an
     * explicit 0, 0.0 or false.
     */
    public static class InitBackgroundAudioOption {
        public Integer position;
        public String url;
        public Integer startTime;
        public Float playbackSpeed;
        public Boolean repeat;
    }

    /**
     * 媒体 - 初始化背景音频播放
     */
    public static class BackgroundAudioTimeUpdateData {
        /**
         * Wraps a time update under a field named data; the constructor stores the given result as
         * it is, null included.
         */
        public BackgroundAudioTimeUpdateResult data;
        public BackgroundAudioTimeUpdateData(BackgroundAudioTimeUpdateResult result) {
            this.data = result;
        }
    }
    public static class BackgroundAudioTimeUpdateResult {
        /**
         * Both counters start at 1, not 0, on a new instance.
         */
        public int currentTime = 1;
        public int duration = 1;
    }

    /**
     * 媒体 - 背景音频进度控制
     */
    public static class BackgroundAudioSeekParam extends WMBase.Option<BackgroundAudioSeekOption> {}
    public static class BackgroundAudioSeekOption {
        /**
         * Seek position, starting at 0.
         */
        public int position = 0;
    }

    /**
     * 媒体 - 获取系统的临时文件存储目录
     */
    public static class GetTempDirResult {
        public String tempDirPath;
    }
    /**
     * 媒体 - 获取系统的临时文件存储目录
     */

    /**
     * 媒体 - 获取系统的文件存储目录
     */
    public static class GetFilesDirResult {
        public String filesDirPath;
    }
    /**
     * 媒体 - 获取系统的文件存储目录
     */

    /**
     * 媒体 - 获取系统的缓存文件存储目录
     */
    public static class GetCacheDirResult {
        public String cacheDirPath;
    }
    /**
     * 媒体 - 获取系统的缓存文件存储目录
     */

    /**
     * 媒体 - 检查目录是否为空
     */
    public static class IsDirEmptyParam extends WMBase.Option<IsDirEmptyOption> {}
    public static class IsDirEmptyOption {
        public String dirPath;
    }

    public static class IsDirEmptyResult {
        /**
         * A primitive boolean, so it reads false unless set.
         */
        public boolean status;
    }
    /**
     * 媒体 - 检查目录是否为空
     */

    /**
     * 媒体 - 删除目录
     */
    public static class DeleteDirParam extends WMBase.Option<DeleteDirOption> {}
    public static class DeleteDirOption {
        public String dirPath ;
    }
    /**
     * 媒体 - 删除目录
     */

    /**
     * 媒体 - 删除文件
     */
    public static class DeleteFileParam extends WMBase.Option<DeleteFileOption> {}
    public static class DeleteFileOption {
        public String filePath;
    }
    /**
     * 媒体 - 删除文件
     */
    /**
     * 媒体 - 复制文件
     */
    public static class CopyFileParam extends WMBase.Option<CopyFileOption> {}
    public static class CopyFileOption {
        public String srcFilePath ;
        public String targetFilePath;
    }
    /**
     * 媒体 - 复制文件
     */

    /**
     * 媒体 - 更新本地文件中的数据
     */
    public static class WriteFileParam extends WMBase.Option<WriteFileOption> {}
    public static class WriteFileOption {
        public String filePath;
        /**
         * Content and its encoding both travel as plain strings.
         */
        public String data ;
        public String encoding;
    }
    /**
     * 媒体 - 更新本地文件中的数据
     */

    /**
     * 媒体 - 读取文件内容
     */
    public static class ReadFileParam extends WMBase.Option<ReadFileOption> {}
    public static class ReadFileOption {
        public String filePath;
        /**
         * position and length are boxed Integers, so null can stand for a value that was not
         * given, unlike 0.
         */
        public Integer position;
        public Integer length;
        public String encoding;
    }

    public static class ReadFileResult {
        /**
         * status and data are both strings; data holds the content that was read.
         */
        public String status;
        public String data ;
    }
    /**
     * 媒体 - 读取文件内容
     */

    /**
     * 媒体 - 获取文件信息
     */

    public static class GetFileInfoParam extends WMBase.Option<GetFileInfoOption> { }

    public static class GetFileInfoOption {
        public String filePath;
        public String digestAlgorithm;
    }

    public static class GetFileInfoResult {
        /**
         * size is a long and reads 0 until it is set.
         */
        public long size;
        public String digest ;
    }
    /**
     * 媒体 - 获取文件信息
     */
    /**
     * 媒体 - 录制视频
     */
    public static class RecordVideoParam extends WMBase.Option<RecordVideoOption> { }

    public static class RecordVideoOption {
        /**
         * maxTime is a long and reads 0 when unset.
         */
        public long maxTime;
        public String savePath;
    }

    public static class RecordVideoResult {
        public String filePath;
    }

    /**
     * 媒体 - 录制音频
     */

    public static class RecordAudioParam extends WMBase.Option<RecordAudioOption> { }

    public static class RecordAudioOption {
        /**
         * Every audio setting is a String, including the numeric ones such as sample rate, bit
         * rate and channel count.
         */
        public String sampleRate;
        public String encodeBitRate;
        public String numberOfChannels;
        public String format;
        public String type;
    }

    public static class RecordAudioResult {
        /**
         * duration is a long and reads 0 until it is filled.
         */
        public long duration;
        public String filePath;
        public String status;
    }
    /**
     * 媒体 - 播放音频文件
     */
    public static class PlayAudioParam extends WMBase.Option<PlayAudioOption> { }

    public static class PlayAudioOption {
        public String title;
        public String url;
    }

    /**
     * 媒体 - 播放音频文件
     */
    /**
     * 媒体 - 视频播放
     */
    public static class PlayMediaParam extends WMBase.Option<PlayMediaOption> { }

    public static class PlayMediaOption {
        public String url;
    }
    /**
     * 媒体 - 视频播放
     */
}
