/*
 * Downloads a response body that arrives as a base64 string and writes the decoded bytes to a file
 * under the request's save directory. execute sends the request, builds a DownloadFileInfo from
 * the response headers and the decoded size, and hands it to prepareDownload. prepareDownload
 * rejects empty names, names that resolve outside the directory, and JSON or HTML content.
 * Otherwise a known nonzero size goes to handleResponse, which writes to the temp file by
 * streaming above 100MB or through a memory map below it; an unknown size is written straight to
 * the final file with Okio. Each write loop checks downloadRequest.isSuccess() between chunks and
 * stops once it turns false.
 */
package com.huawei.hms.network.embeded;

import android.os.Handler;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filetransfer.download.model.DownloadInfo;
import com.huawei.cbg.phoenix.filetransfer.network.Network;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkResponse;
import com.huawei.cbg.phoenix.util.PhxSDCardUtils;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The send* and isFileDownloaded helpers are inherited from BaseDownloadTask, and results reach
 * callers only through the DownloadHandler messages they post.
 */
public class StringDownloadTask extends BaseDownloadTask {
    public static final String TAG = "phx:core:DownloadStringTask";

    /**
     * Used only in downloadWithoutLength, to join the directory and base name into one path
     * string.
     */
    public static final String SEPARATOR = "/";

    /**
     * 100MB
     */
    public static final long MAX_FILE_SIZE = 100 * 1024 * 1024;

    @Override
    public void execute(DownloadRequest downloadRequest) {
        NetworkResponse<String> response = sendRequest(downloadRequest);
        DownloadFileInfo fileInfo = buildFileInfo(response, downloadRequest);
        DownloadHandler downloadHandler = new DownloadHandler(downloadRequest);
        // The status code comes from response.code, copied by buildFileInfo.
        boolean isSuccess = isSuccessCode(fileInfo.getStatusCode());
        if (isSuccess) {
            prepareDownload(downloadRequest, response, fileInfo, downloadHandler);
        } else if (downloadRequest.isSuccess()) {
            sendFailure(fileInfo.getTempName(), fileInfo.getStatusCode(), downloadHandler);
        }
    }

    public final void prepareDownload(DownloadRequest downloadRequest, NetworkResponse<String> response, DownloadFileInfo fileInfo, DownloadHandler downloadHandler) {
        // The checks run in order, so an empty or escaping name is rejected before the content
        // type or size is looked at.
        if (PxStringUtils.isEmpty(fileInfo.getBaseName())) {
            sendFailure("Filename should be not null", 12001, downloadHandler);
        } else if (!isInsideDirectory(fileInfo.getDirectory(), fileInfo.getBaseName())
                || !isInsideDirectory(fileInfo.getDirectory(), fileInfo.getTempFileName())) {
            // Reached when either the base name or the temp name resolves outside the directory,
            // for example "../x".
            sendFailure("Filename is invalid", 12001, downloadHandler);
        } else if (fileInfo.isResumable()) {
            // A JSON or HTML Content-Type is treated as a server error, and the whole response
            // body is passed as the failure message with code 12007.
            sendFailure(response.getResult(), 12007, downloadHandler);
            PhX.log().i(TAG, "PhxEdmDownloadTask.done download result is:" + response.getResult());
        } else if (!PxStringUtils.isEmptyOrZero(fileInfo.getFileName())) {
            handleResponse(downloadRequest, response, fileInfo, downloadHandler);
        } else {
            startDownloadWithoutLength(response, fileInfo, downloadHandler);
        }
    }

    public final void handleResponse(DownloadRequest downloadRequest, NetworkResponse<String> response, DownloadFileInfo fileInfo, DownloadHandler downloadHandler) {
        // The download info is posted before any progress or failure, so the handler knows the
        // target before bytes arrive.
        sendDownloadInfo(fileInfo, downloadHandler);
        if (isFileDownloaded(fileInfo)) {
            PhX.log().i(TAG, "PhxEdmDownloadTask.done The file has been downloaded!");
            int fileSize = (int) PhxFileUtils.newFile(fileInfo.getDirectory(), fileInfo.getBaseName()).length();
            sendDownloadedBytes(fileSize, downloadHandler);
        } else if (!PhxSDCardUtils.isFreeSpaceEnough(getRequiredSpace(fileInfo.getFileName()))) {
            sendFailure("The free space of sdcard is not enough", 12002, downloadHandler);
        } else {
            // Both files are removed first because writeByStream opens the temp file in append
            // mode and would otherwise add to stale bytes.
            deleteExistingFiles(fileInfo);
            String fileName = fileInfo.getFileName();
            if (!TextUtils.isEmpty(fileName) && Long.parseLong(fileName) != 0) {
                // MAX_FILE_SIZE is 104,857,600 bytes: a 150,000,000-byte body is streamed, while a
                // 5,000-byte body is written through a mapped buffer.
                if (Long.parseLong(fileName) > MAX_FILE_SIZE) {
                    PhX.log().i(TAG, "file size over MAX_SIZE_100");
                    writeByStream(fileInfo, response, downloadRequest, downloadHandler);
                } else {
                    writeMappedFile(fileInfo, response, downloadRequest, downloadHandler);
                }
            } else {
                sendFailure("The response body file length is empty", 12008, downloadHandler);
            }
        }
    }

    public final void writeByStream(DownloadFileInfo fileInfo, NetworkResponse<String> response, DownloadRequest downloadRequest,
            Handler downloadHandler) {
        // Writes into the temp name under the request's save path; this method does not rename it
        // to the base name.
        File tempFile = PhxFileUtils.newFile(downloadRequest.getSavePath(), fileInfo.getTempFileName());
        int totalSize = 0;
        try (InputStream inputStream = Base64StreamUtils.decodeBase64ToStream(response.getResult())) {
            if (inputStream != null) {
                byte[] bytes = new byte[8192];
                try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tempFile, true))) {
                    int wrote = 0;
                    int currentPercent = -1;
                    // The expected size is parsed as a float so the percentage division below is
                    // not integer division.
                    float expectedSize = Float.parseFloat(fileInfo.getFileName());
                    while (true) {
                        int len = inputStream.read(bytes, 0, 8192);
                        if (len == -1) {
                            break;
                        } else if (!downloadRequest.isSuccess()) {
                            PhX.log().i(TAG, PxStringUtils.formatWithDefault("PhxEdmDownloadTask.getDownloadResponse writeFile：wrote = %d", totalSize));
                            return;
                        } else {
                            outputStream.write(bytes, 0, len);
                            totalSize += len;
                            wrote += len;
                            // progress is only reported when the whole percentage changes
                            int newPercent = (int) (((float) totalSize / expectedSize) * 100L);
                            if (newPercent != currentPercent) {
                                sendDownloadedBytes(wrote, downloadHandler);
                                wrote = 0;
                                currentPercent = newPercent;
                            }
                        }
                    }
                }
            } else {
                PhX.log().e(TAG, "writeFileByIo: inputStream is null");
                sendFailure("The string is invalid base64", 12009, downloadHandler);
            }
        } catch (IOException e) {
            // An IOException after every expected byte was written is only logged, not reported as
            // a failure.
            if (totalSize != Integer.parseInt(fileInfo.getFileName())) {
                sendFailure(e.getMessage(), 12005, downloadHandler);
            }
            PhX.log().e(TAG, "writeFileByIo IOException = " + e.getMessage());
        }
    }

    /**
     * Unlike the sized paths, this writes directly to the final base name rather than the temp
     * file.
     */
    public final void downloadWithoutLength(DownloadFileInfo fileInfo, NetworkResponse<String> response, Handler downloadHandler) {
        try (InputStream inputStream = Base64StreamUtils.decodeBase64ToStream(response.getResult())) {
            if (inputStream != null) {
                String filePath = fileInfo.getDirectory() + SEPARATOR + fileInfo.getBaseName();
                File file = new File(filePath);
                try (Source source = Okio.source(inputStream);
                        BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(source);
                    sink.flush();
                    // Completion is posted only after flush, so a write error goes to the catch
                    // and becomes a 12005 failure instead.
                    sendProgress(100, 2, downloadHandler);
                    PhX.log().i(TAG, "PhxEdmDownloadTask.downloadFileWithoutContentLength filePath: " + filePath);
                }
            } else {
                PhX.log().e(TAG, "downloadFileWithoutContentLength: inputStream is null");
                sendFailure("The string is invalid base64", 12009, downloadHandler);
            }
        } catch (IOException e) {
            PhX.log().e(TAG, "downloadFileWithoutContentLength", e);
            sendFailure(e.getMessage(), 12005, downloadHandler);
        }
    }

    public final DownloadFileInfo buildFileInfo(NetworkResponse<String> response, DownloadRequest downloadRequest) {
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.statusCode = response.code;
        fileInfo.baseName = parseFileName(response.getHeaders(), downloadRequest.getFileName());
        fileInfo.directory = downloadRequest.getSavePath();
        // The header value is kept only when the result is null or cannot be decoded; otherwise
        // the decoded size replaces it.
        String fileSizeString = PxMapUtils.getValueIgnoreCase(response.getHeaders(), "Content-Length");
        if (response.getResult() != null) {
            try (InputStream inputStream = Base64StreamUtils.decodeBase64ToStream(response.getResult())) {
                if (inputStream != null) {
                    // Content-Length measures the base64 text, so the size is taken from
                    // available() on the decoded stream.
                    int fileSize = inputStream.available();
                    // available() is turned into the decimal string that later code parses with
                    // Long.parseLong and Integer.parseInt.
                    fileSizeString = "" + fileSize;
                } else {
                    PhX.log().e(TAG, "string length is error : inputStream is null");
                }
            } catch (IOException e) {
                PhX.log().e(TAG, "string length is error : " + e.getMessage());
            }
        }
        fileInfo.fileName = fileSizeString;
        // The taskId request header is stored in savePath, and startDownloadWithoutLength copies
        // it to DownloadInfo.taskId.
        fileInfo.savePath = PxMapUtils.getString(downloadRequest.getHeaders(), "taskId");
        fileInfo.key = downloadRequest.getUrl();
        fileInfo.url = parseLocation(response.getHeaders());
        // tempName carries the exception's message, which execute sends as the failure text for a
        // non-success status.
        fileInfo.tempName = getErrorMessage(response.getException());
        // resumable is true for JSON or HTML content, which prepareDownload treats as an error
        // response.
        fileInfo.resumable = isTextContent(PxMapUtils.getValueIgnoreCase(response.getHeaders(), "Content-Type"));
        return fileInfo;
    }

    public final void writeMappedFile(DownloadFileInfo fileInfo, NetworkResponse<String> response, DownloadRequest downloadRequest,
            Handler downloadHandler) {
        String fileSize = fileInfo.getFileName();
        String fileName = fileInfo.getTempFileName();
        PhX.log().i(TAG, PxStringUtils.formatWithDefault("PhxEdmDownloadTask.writeFile：fileSize = %s, fileName = %s",
                fileSize, fileName));
        int wrote = 0;
        try (InputStream inputStream = Base64StreamUtils.decodeBase64ToStream(response.getResult())) {
            if (inputStream != null) {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(PhxFileUtils.newFile(downloadRequest.getSavePath(),
                        fileName), "rws")) {
                    try (FileChannel fileChannel = randomAccessFile.getChannel()) {
                        // Mapping READ_WRITE over the full expected size extends the temp file to
                        // that length before any byte is copied.
                        ByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, Long.parseLong(fileSize));
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            if (downloadRequest.isSuccess()) {
                                mappedByteBuffer.put(buf, 0, len);
                                // Progress is posted per chunk here, with no percentage batching
                                // as in writeByStream.
                                sendDownloadedBytes(len, downloadHandler);
                                wrote += len;
                            } else {
                                PhX.log().i(TAG, PxStringUtils.formatWithDefault("PhxEdmDownloadTask.getDownloadResponse writeFile：wrote = %d", wrote));
                                // break leaves the loop, and the try-with-resources blocks then
                                // close the channel, the file and the stream.
                                break;
                            }
                        }
                    }
                }
            } else {
                PhX.log().e(TAG, "writeStringFile: inputStream is null");
                sendFailure("The string is invalid base64", 12009, downloadHandler);
            }
        } catch (IOException e) {
            // As in writeByStream, the failure is skipped when the number of bytes written already
            // equals the expected size.
            if (wrote != Integer.parseInt(fileSize)) {
                sendFailure(e.getMessage(), 12005, downloadHandler);
            }
            PhX.log().e(TAG, "writeFile, FileChannel.map", e);
        }
    }

    public final boolean startDownloadWithoutLength(NetworkResponse<String> response, DownloadFileInfo fileInfo, DownloadHandler downloadHandler) {
        DownloadInfo info = new DownloadInfo();
        info.taskId = fileInfo.getSavePath();
        info.fileName = fileInfo.getBaseName();
        info.directory = fileInfo.getDirectory();
        info.key = fileInfo.getKey();
        // The handler gets the DownloadInfo before any progress or failure is posted.
        downloadHandler.setInfo(info);
        if (isFileDownloaded(fileInfo)) {
            PhX.log().i(TAG, "PhxEdmDownloadTask.done The file has been downloaded!");
            sendProgress(100, 2, downloadHandler);
            // Returns true only when the file already exists; false is returned after a write
            // attempt whether or not it succeeded.
            return true;
        } else {
            downloadWithoutLength(fileInfo, response, downloadHandler);
            return false;
        }
    }

    public final void deleteExistingFiles(DownloadFileInfo fileInfo) {
        PhxFileUtils.deleteFile(new File(fileInfo.getDirectory(), fileInfo.getTempFileName()));
        PhxFileUtils.deleteFile(new File(fileInfo.getDirectory(), fileInfo.getBaseName()));
    }

    /**
     * Canonicalizing resolves ".." and symbolic links before comparing. A null name passes, and a
     * null directory resolves against the working directory. An IOException while resolving counts
     * as outside.
     */
    private static boolean isInsideDirectory(String directory, String name) {
        if (name == null) {
            return true;
        }
        try {
            File base = new File(directory == null ? "" : directory).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops "/data/app" from matching "/data/app2/x"; a name such
            // as "." resolves to the base itself, has no trailing separator, and is rejected.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.getPath().startsWith(prefix);
        } catch (IOException e) {
            PhX.log().e(TAG, "resolve file path failed: " + e.getMessage());
            return false;
        }
    }

    public final boolean isTextContent(String header) {
        // This is a substring match, so "application/json; charset=utf-8" also counts.
        return PxStringUtils.isNotEmpty(header) && (header.contains("application/json") || header.contains("text/html"));
    }

    public final NetworkResponse<String> sendRequest(DownloadRequest downloadRequest) {
        // Range is removed so the server returns the whole body, since every write path here
        // starts from offset zero.
        downloadRequest.getHeaders().remove("Range");
        // A null body sends GET, a Map body is posted as a map, and any other body is cast to
        // String and posted.
        if (downloadRequest.getBody() == null) {
            return Network.get(downloadRequest.getUrl(), downloadRequest.getHeaders(), null,
                    String.class);
        } else if (downloadRequest.getBody() instanceof Map) {
            return Network.post(downloadRequest.getUrl(), downloadRequest.getHeaders(),
                    (Map) downloadRequest.getBody(), String.class, null);
        } else {
            return Network.post(downloadRequest.getUrl(), downloadRequest.getHeaders(),
                    (String) downloadRequest.getBody(), String.class, null);
        }
    }
}
