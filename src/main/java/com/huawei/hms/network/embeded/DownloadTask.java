/*
 * Downloads one request's response body into a file and reports progress and failures through a
 * DownloadHandler. execute sends the request: GET without a body, POST otherwise. buildTaskInfo
 * turns the headers into a DownloadFileInfo, and handleDownloadResult picks one path: fail when
 * there is no usable file name, report a JSON or HTML body as error text, or copy a body of
 * unknown length with okio. A known length is written through a memory-mapped file up to MAX_SIZE
 * and through an appending buffered stream above it. Some DownloadFileInfo fields carry other
 * data: fileName holds Content-Length, tempName an error message, url the Location header and
 * resumable the JSON/HTML flag.
 */
package com.huawei.hms.network.embeded;

import android.os.Handler;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filetransfer.download.model.DownloadInfo;
import com.huawei.cbg.phoenix.filetransfer.network.Network;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkResponse;
import com.huawei.cbg.phoenix.util.PhxIOUtils;
import com.huawei.cbg.phoenix.util.PhxSDCardUtils;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 下载任务类
 */
public class DownloadTask extends BaseDownloadTask {
    public static final String TAG = "phx:core:" + DownloadTask.class.getSimpleName();

    /**
     * Equals 104,857,600 bytes. handleDownloadResult writes lengths up to this with writeFile and
     * larger ones with writeFileByIo.
     */
    public static final long MAX_SIZE = 100 * 1024 * 1024; // 100M

    /**
     * Joins directory and baseName into the target path in downloadWithoutContentLength.
     */
    public static final String SEPARATOR = "/";

    public final void closeResponse(NetworkResponse<InputStream> networkResponse) {
        // Only logs a close failure and does not throw. execute calls this after every branch, and
        // writeFile also calls it in its finally block.
        if (networkResponse.getResult() != null) {
            try {
                networkResponse.getResult().close();
            } catch (IOException e) {
                PhX.log().e(TAG, "closeIo writeFile, networkResponse", e);
            }
        }
    }

    /**
     * 通过IO流写文件
     */
    public final void writeFileByIo(final DownloadFileInfo downLoadFileInfo, NetworkResponse<InputStream> networkResponse, final DownloadRequest request, Handler handler) {
        // wrote is a long because this path takes bodies above MAX_SIZE; it counts only the bytes
        // written by this call.
        long wrote = 0;
        // The temp file under the save path opens in append mode; handleDownloadResult runs
        // deleteOldFiles first, so appending starts from an empty file.
        try (InputStream inputStream = networkResponse.getResult();
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(PhxFileUtils.newFile(request.getSavePath(), downLoadFileInfo.getTempFileName()), true))) {
            int oldPercent = -1;
            byte[] bytes = new byte[1024 * 8];
            int len;
            int downloadSize = 0;
            // The expected length is parsed from getFileName(), which buildTaskInfo filled from
            // Content-Length.
            float fileLength = Float.parseFloat(downLoadFileInfo.getFileName());
            while ((len = inputStream.read(bytes, 0, bytes.length)) != -1) {
                if (!request.isSuccess()) {
                    PhX.log().i(TAG, PxStringUtils.formatWithDefault(
                            "PhxEdmDownloadTask.getDownloadResponse writeFile：wrote = %d", wrote));
                    break;
                }
                bufferedOutputStream.write(bytes, 0, len);
                wrote += len;
                downloadSize += len;
                // Progress goes out only when the whole percent changes and carries the bytes
                // gathered since the last report. Example with a length of 1,000,000: the first
                // 8,192 bytes give 0%, which differs from -1, so 8,192 is sent. Later chunks that
                // stay within the same percent add to downloadSize until the percent moves.
                int newPercent = (int) (wrote / fileLength * 100.0F);
                // 百分比变化时才上报进度
                if (newPercent != oldPercent) {
                    sendDownloadedBytes(downloadSize, handler);
                    oldPercent = newPercent;
                    downloadSize = 0;
                }
            }
        } catch (IOException e) {
            // 12005 is sent only when the count differs from the expected length. An error after
            // every byte was written, for example while closing the streams, is only logged.
            if (wrote != Long.parseLong(downLoadFileInfo.getFileName())) {
                sendFailure(e.getMessage(), 12005, handler);
            }
            PhX.log().e(TAG, "writeFileByIo IOException = " + e.getMessage());
        }
    }

    /**
     * 构造下载请求的附加信息
     */
    public final DownloadFileInfo buildTaskInfo(NetworkResponse<InputStream> networkResponse, DownloadRequest request) {
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        // 状态码
        fileInfo.statusCode = networkResponse.code;
        // 获取原始文件名
        String baseName = parseFileName(networkResponse.getHeaders(), request.getFileName());
        if (PxStringUtils.isNotEmpty(baseName) && !isInsideDirectory(request.getSavePath(), baseName)) {
            PhX.log().e(TAG, "file name resolves outside of the save directory");
            baseName = null;
        }
        fileInfo.baseName = baseName;
        // 存储目录
        String directory = request.getSavePath();
        fileInfo.directory = directory;
        // 文件长度
        String contentLength = PxMapUtils.getValueIgnoreCase(networkResponse.getHeaders(), "Content-Length");
        // Without Content-Length, the length stays empty, which sends the download down the
        // unknown-length path.
        fileInfo.fileName = contentLength;
        // 任务ID
        fileInfo.savePath = PxMapUtils.getString(request.getHeaders(), "taskId");
        // key
        fileInfo.key = request.getUrl();
        // url
        String location = parseLocation(networkResponse.getHeaders());
        fileInfo.url = location;
        String tempFileName = getErrorMessage(networkResponse.getException());
        fileInfo.tempName = tempFileName;
        // 内容类型
        String contentType = PxMapUtils.getValueIgnoreCase(networkResponse.getHeaders(), "Content-Type");
        // 是否为json或html内容
        fileInfo.resumable = isJsonOrHtml(contentType);
        return fileInfo;
    }

    /**
     * 发送下载请求
     */
    public final NetworkResponse<InputStream> sendRequest(DownloadRequest request) {
        request.getHeaders().remove("Range");
        NetworkResponse<InputStream> networkResponse;
        if (request.getBody() == null) {
            networkResponse = Network.get(request.getUrl(), request.getHeaders(), null, InputStream.class);
        } else if (request.getBody() instanceof Map) {
            networkResponse = Network.post(request.getUrl(), request.getHeaders(), (Map) request.getBody(), InputStream.class, null);
        } else {
            networkResponse = Network.post(request.getUrl(), request.getHeaders(), (String) request.getBody(), InputStream.class, null);
        }
        return networkResponse;
    }

    /**
     * 通过内存映射写文件
     */
    public final void writeFile(final DownloadFileInfo downLoadFileInfo, NetworkResponse<InputStream> networkResponse, final DownloadRequest request, Handler handler) {
        PhX.log().i(TAG, PxStringUtils.formatWithDefault(
                "PhxEdmDownloadTask.writeFile：fileSize = %s, fileName = %s",
                downLoadFileInfo.getFileName(), downLoadFileInfo.getTempFileName()));
        // An int is enough here because only lengths up to MAX_SIZE reach this method.
        int wrote = 0;
        // Mode "rws" makes each update to the file content and metadata be written synchronously
        // to the device.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(PhxFileUtils.newFile(request.getSavePath(), downLoadFileInfo.getTempFileName()), "rws");
             FileChannel channel = randomAccessFile.getChannel()) {
            // Mapping READ_WRITE over 0 to the Content-Length extends the temp file to its full
            // size before any byte arrives; puts then fill it in order from offset 0.
            ByteBuffer outMappedBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0,
                    Long.parseLong(downLoadFileInfo.getFileName()));
            byte[] b = new byte[1024 * 8];
            int len;
            while ((len = networkResponse.getResult().read(b)) != -1) {
                if (!request.isSuccess()) {
                    PhX.log().i(TAG, PxStringUtils.formatWithDefault(
                            "PhxEdmDownloadTask.getDownloadResponse writeFile：wrote = %d", wrote));
                    break;
                }
                outMappedBuffer.put(b, 0, len);
                // Unlike writeFileByIo, progress is sent for every chunk, carrying that chunk's
                // byte count.
                sendDownloadedBytes(len, handler);
                wrote += len;
            }
        } catch (IOException e) {
            // Same rule as writeFileByIo: 12005 only when the bytes written differ from the
            // expected length.
            if (wrote != Integer.parseInt(downLoadFileInfo.getFileName())) {
                sendFailure(e.getMessage(), 12005, handler);
            }
            PhX.log().e(TAG, "writeFile, FileChannel.map", e);
        } finally {
            // The body stream is closed here even after an error; execute calls closeResponse
            // again later.
            closeResponse(networkResponse);
        }
    }

    public final void deleteOldFiles(final DownloadFileInfo downLoadFileInfo) {
        // 删除临时文件和已下载的文件
        PhxFileUtils.deleteFile(new File(downLoadFileInfo.getDirectory(),
                downLoadFileInfo.getTempFileName()));
        // buildTaskInfo set getDirectory() from the request's save path, so this removes the same
        // temp file the writers open, plus any finished file named baseName.
        PhxFileUtils.deleteFile(new File(downLoadFileInfo.getDirectory(),
                downLoadFileInfo.getBaseName()));
    }

    @Override
    public void execute(final DownloadRequest request) {
        // Steps run in this order because handleDownloadResult needs both the response and the
        // info built from it. The handler is made per request.
        NetworkResponse<InputStream> networkResponse = sendRequest(request);
        DownloadFileInfo downLoadFileInfo = buildTaskInfo(networkResponse, request);
        DownloadHandler handler = new DownloadHandler(request);

        // For a status that isSuccessCode rejects, a failure carrying the status code and the
        // error message kept in tempName is sent only while request.isSuccess() is true, the same
        // flag the write loops use to stop.
        if (isSuccessCode(downLoadFileInfo.getStatusCode())) {
            handleDownloadResult(request, networkResponse, downLoadFileInfo, handler);
        } else if (request.isSuccess()) {
            sendFailure(downLoadFileInfo.getTempName(), downLoadFileInfo.getStatusCode(), handler);
        }
        // Runs after every branch, including paths whose stream was already closed.
        closeResponse(networkResponse);
    }

    public final void handleDownloadResult(DownloadRequest request,
                                      NetworkResponse<InputStream> networkResponse,
                                      DownloadFileInfo downLoadFileInfo,
                                      DownloadHandler handler) {
        String errMsg = "Filename should be not null";
        // An empty baseName includes a name that buildTaskInfo dropped because it resolved outside
        // the save directory.
        if (PxStringUtils.isEmpty(downLoadFileInfo.getBaseName())) {
            sendFailure(errMsg, 12001, handler);
        } else if (downLoadFileInfo.isResumable()) {
            String result = PhxIOUtils.streamToString(networkResponse.getResult());
            sendFailure(result, 12007, handler);
            PhX.log().i(TAG, "PhxEdmDownloadTask.done download result is:" + result);
        } else if (PxStringUtils.isEmptyOrZero(downLoadFileInfo.getFileName())) {
            prepareDownload(networkResponse, downLoadFileInfo, handler);
        } else {
            // A known length sends the file info first. If the file is already present, its size
            // on disk is reported as downloaded bytes and the body is not written.
            sendDownloadInfo(downLoadFileInfo, handler);
            if (isFileDownloaded(downLoadFileInfo)) {
                PhX.log().i(TAG, "PhxEdmDownloadTask.done The file has been downloaded!");
                sendDownloadedBytes((int) PhxFileUtils.newFile(downLoadFileInfo.getDirectory(), downLoadFileInfo.getBaseName()).length(), handler);
            } else {
                // The space check runs before deleteOldFiles, so old files stay in place when
                // 12002 is sent.
                if (!PhxSDCardUtils.isFreeSpaceEnough(getRequiredSpace(downLoadFileInfo.getFileName()))) {
                    sendFailure("The free space of sdcard is not enough", 12002, handler);
                } else {
                    deleteOldFiles(downLoadFileInfo);
                    String fileLength = downLoadFileInfo.getFileName();
                    if (!TextUtils.isEmpty(fileLength) && Long.parseLong(fileLength) != 0) {
                        // Example: Content-Length 52,428,800 is at most 104,857,600 and goes to
                        // writeFile; 209,715,200 goes to writeFileByIo.
                        if (Long.parseLong(fileLength) <= MAX_SIZE) {
                            writeFile(downLoadFileInfo, networkResponse, request, handler);
                        } else {
                            PhX.log().i(TAG, "file size over MAX_SIZE");
                            writeFileByIo(downLoadFileInfo, networkResponse, request, handler);
                        }
                    } else {
                        sendFailure("The response body file length is empty", 12008, handler);
                    }
                }
            }
        }
    }

    public final boolean prepareDownload(NetworkResponse<InputStream> networkResponse,
                                    DownloadFileInfo downLoadFileInfo,
                                    DownloadHandler handler) {

        // The DownloadInfo is set on the handler before the existence check, so it is there for
        // either outcome.
        DownloadInfo info = new DownloadInfo();
        info.key = downLoadFileInfo.getKey();
        info.fileName = downLoadFileInfo.getBaseName();
        info.directory = downLoadFileInfo.getDirectory();
        info.resumable = downLoadFileInfo.isResumable();
        handler.setInfo(info);
        // Returns true when the file already exists, after sending 100% progress with the body
        // left unread. Returns false after the copy path runs; handleDownloadResult does not use
        // the result.
        if (isFileDownloaded(downLoadFileInfo)) {
            PhX.log().i(TAG, "PhxEdmDownloadTask.done The file has been downloaded!");
            sendProgress(100, 2, handler);
            return true;
        } else {
            this.downloadWithoutContentLength(downLoadFileInfo, networkResponse, handler);
            return false;
        }
    }

    /**
     * 没有返回文件长度的下载,使用okio写文件.
     */
    public void downloadWithoutContentLength(final DownloadFileInfo downLoadFileInfo,
                                       NetworkResponse<InputStream> networkResponse,
                                               Handler handler) {
        BufferedSink sink = null;
        try {
            Source source = Okio.source(networkResponse.getResult());
            // Writes straight to directory/baseName, not to a temp file, and Okio.sink(File)
            // overwrites any existing content.
            String filename = downLoadFileInfo.getDirectory() + SEPARATOR + downLoadFileInfo.getBaseName();
            sink = Okio.buffer(Okio.sink(new File(filename)));
            // writeAll copies to end of stream with no progress updates and no isSuccess() check,
            // so 100% is sent only after the copy and flush succeed.
            sink.writeAll(source);
            sink.flush();
            sendProgress(100, 2, handler);
            PhX.log().i(TAG, "PhxEdmDownloadTask.downloadFileWithoutContentLength filePath: " + filename);
        } catch (IOException e) {
            PhX.log().e(TAG, "downloadFileWithoutContentLength", e);
            sendFailure(e.getMessage(), 12005, handler);
        } finally {
            // The sink and the response are closed in separate try blocks, so a failure closing
            // one still closes the other.
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, "", e);
                }
            }
            if (networkResponse.getResult() != null) {
                try {
                    networkResponse.getResult().close();
                } catch (IOException e) {
                    PhX.log().e(TAG, "", e);
                }
            }
        }
    }

    private static boolean isInsideDirectory(String directory, String name) {
        try {
            // Canonical paths resolve ".." and symbolic links before comparing, and a null
            // directory becomes the current working directory.
            File base = new File(directory == null ? "" : directory).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            String basePath = base.getPath();
            // The added separator stops a sibling prefix from matching: base "/data/dl" rejects
            // "/data/dl2/x".
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Example: base "/data/dl" with name "../etc/x" resolves to "/data/etc/x" and gives
            // false, while "a/b.bin" gives true. The base itself also gives false.
            return target.getPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be resolved rejects the name, which then takes the 12001 path.
            return false;
        }
    }

    public final boolean isJsonOrHtml(String contentType) {
        // Substring match, so "application/json; charset=utf-8" counts; matching is
        // case-sensitive, so "Text/HTML" does not.
        return PxStringUtils.isNotEmpty(contentType)
                && (contentType.contains("application/json") || contentType.contains("text/html"));
    }
}
