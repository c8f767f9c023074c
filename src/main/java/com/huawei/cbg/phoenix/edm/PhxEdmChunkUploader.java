/*
 * Uploads one chunk of a local file as a multipart POST and reports whether the server accepted
 * it. uploadChunk works out the chunk's byte range from the chunk number and block size and reads
 * those bytes. On Android Q and later it reads through the content resolver, and on older versions
 * through a RandomAccessFile. It then builds the form fields, auth headers, URL and timeout
 * options, and runs the request synchronously on the client passed in. Write progress goes through
 * PhxEdmChunkProgress wrapping the body. On a 401 the method can refresh the token once, store it
 * in the chunk params and call itself again with refresh turned off.
 */
package com.huawei.cbg.phoenix.edm;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.PhxUploadTokenHandler;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.filetransfer.network.common.TimeoutEntry;
import com.huawei.cbg.phoenix.filetransfer.network.okhttp.request.ProgressRequestBody;
import com.huawei.cbg.phoenix.security.watermark.util.BitmapUtils;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 描述:for chunk uploader<br>
 */
public final class PhxEdmChunkUploader {
    /**
     * Returns true only when the response JSON has status 200. An empty read, a transport error, a
     * non-2xx or bodiless response, a JSON parse error and a failed token refresh all return
     * false. canRefreshToken allows at most one retry.
     */
    public static boolean uploadChunk(final PhxEdmUploadChunkParams chunkParams, final HttpClient httpClient,
                                      final PhxEdmUploadNetwork.ChunkUploadCallback callback, final boolean canRefreshToken) {
        PhxEdmChunkProgress chunkProgress = new PhxEdmChunkProgress(callback, chunkParams);
        Request request = null;
        File file = new File(chunkParams.getFileFullPath());
        byte[] chunkByte = new byte[0];
        long chunkNum = chunkParams.getCurrentChunkNum() - 1;
        // For a 2500-byte file with block size 1024, chunk 3 starts at offset 2048.
        int offset = (int) (chunkParams.getBlockSize() * chunkNum);
        int blockSize = (int) chunkParams.getBlockSize();

        // Trims the last chunk to what is left of the file. Offset 2048 plus 1024 is more than
        // 2500, so blockSize becomes 452.
        if (offset + blockSize > file.length()) {
            blockSize = (int) file.length() - offset;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The file is opened as a content URI found from its canonical path, not by direct
            // file access.
            try (InputStream inputStream = PhX.getApplicationContext().getContentResolver().openInputStream(
                PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getCanonicalPath()));
                 Source fileSource = Okio.source(inputStream);
                 BufferedSource source = Okio.buffer(fileSource)) {
                // readByteArray needs exactly blockSize bytes. If fewer remain it throws an
                // IOException, which ends in the empty-array branch below.
                source.skip(offset);

                // read chunk
                chunkByte = source.readByteArray(blockSize);
            } catch (IOException e) {
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "getChunkByteQ " + e.getMessage());
                // An empty array means no body is built, so nothing is sent and the method returns
                // false.
                chunkByte = new byte[0];
            }
        } else {
            byte[] fileByte = new byte[blockSize];
            chunkByte = fileByte;
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                // Reads up to blockSize bytes starting at the chunk offset into the buffer that is
                // sent. Only the count read is logged.
                randomAccessFile.seek(offset);
                int total = randomAccessFile.read(fileByte);
                PhX.log().i("phx:edm:PhxEdmChunkUploadTask",
                        "getChunkByte read total = " + total);
            } catch (IOException e) {
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "getChunkByte " + e.getMessage());
                chunkByte = new byte[0];
            }
        }
        ProgressRequestBody progressRequestBody = null;
        // Each chunk request carries the chunk bytes as multipartFile plus these fields. Optional
        // fields are added only when they are non-empty.
        if (chunkByte != null && chunkByte.length > 0) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBodyProviders.create(MediaType.parse("File/*"), chunkByte, 0,
                    chunkByte.length);
            multipartBuilder.addFormDataPart("multipartFile", file.getName(), requestBody);
            if (!TextUtils.isEmpty(chunkParams.getFileName())) {
                multipartBuilder.addFormDataPart("fileName", PhxEdmUtils.reviseUploadFileName(chunkParams.getFileName(), file));
            }
            if (!TextUtils.isEmpty(chunkParams.getUserId())) {
                multipartBuilder.addFormDataPart("userId", chunkParams.getUserId());
            }
            multipartBuilder.addFormDataPart("docId", chunkParams.getDocId());
            // checkCode is computed from the whole file, not from this chunk's bytes, so every
            // chunk of one file sends the same value.
            multipartBuilder.addFormDataPart("checkCode", PhxFileUtils.getSHA256ByFile(file));
            multipartBuilder.addFormDataPart("chunk", String.valueOf(chunkParams.getCurrentChunkNum()));
            multipartBuilder.addFormDataPart("updateFile", String.valueOf(chunkParams.isUpdateFile()));
            if (!TextUtils.isEmpty(chunkParams.getFinalSite())) {
                multipartBuilder.addFormDataPart("finalSite", chunkParams.getFinalSite());
            }
            // Extra parameters are copied in as form fields, and entries with empty values are
            // skipped.
            if (chunkParams.getExtendParams() != null && chunkParams.getExtendParams().size() > 0) {
                Set<Map.Entry<String, String>> entrySet = chunkParams.getExtendParams().entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            MultipartBody multipartBody = multipartBuilder.build();
            // Wrapping the body sends write progress to chunkProgress, which turns it into
            // whole-file progress.
            progressRequestBody = new ProgressRequestBody(multipartBody, chunkProgress);
        }
        if (progressRequestBody != null) {
            String header = "EDM-Authorization";
            String token = "";
            // An upload EDM token wins and goes in EDM-Authorization. Only when it is empty is the
            // IAM token sent as Authorization. After a refresh the new token is stored as the
            // upload token, so the retry uses EDM-Authorization.
            if (TextUtils.isEmpty(chunkParams.getUploadEdmToken())) {
                header = "Authorization";
                token = chunkParams.getIAMToken();
            } else {
                token = chunkParams.getUploadEdmToken();
            }
            // This builder comes from a newly built client, but the finished request runs on the
            // httpClient argument.
            HttpClient buildClient = PhX.networkV5().buildClient().build();
            Request.Builder builder = buildClient.newRequest();
            HashMap<String, String> headers = new HashMap<>();
            headers.put(header, token);
            headers.put("Content-Type", "multipart/form-data");
            File fileByPath = PhxFileUtils.getFileByPath(chunkParams.getFileFullPath());
            if (fileByPath != null) {
                try {
                    // fullPath is the parent directory plus the URL-encoded file name. If encoding
                    // throws, it is logged and the header is left out.
                    if (fileByPath.getParent() != null) {
                        headers.put("fullPath",
                                fileByPath.getParent() + File.separator + URLEncoder.encode(fileByPath.getName(), "UTF-8"));
                    }
                }catch (IOException e){
                    PhX.log().e("phx:edm:PhxEdmChunkUploadTask", e.getMessage());
                }
            }
            Set<Map.Entry<String, String>> set = headers.entrySet();
            for (final Map.Entry<String, String> entry : set) {
                builder.addHeader(entry.getKey(),
                        PxStringUtils.null2String(entry.getValue()));
            }
            String baseUrl = chunkParams.getUploadUrl();
            String uploadChunkUrl = "";
            // A preset upload URL is changed by swapping "/documents", so
            // .../projects/p1/documents becomes .../projects/p1/chunk/documents?type=upload.
            // Without one, the URL is built from the base URL and project id.
            if (!TextUtils.isEmpty(baseUrl)) {
                uploadChunkUrl = baseUrl.replace("/documents", "/chunk/documents?type=upload");
            } else {
                uploadChunkUrl = chunkParams.getEdmBaseUrl() + "/projects/"
                        + chunkParams.getProjectId() + "/chunk/documents?type=upload";
            }
            PhX.log().i("phx:edm:PhxEdmChunkUploadTask", "uploadChunkUrl " + uploadChunkUrl);
            try {
                int timeout = 0;
                // The timeout string is capped at 300000, so "450000" gives 300000 for all three
                // TimeoutEntry values, sent as JSON options. An empty value or 0 adds no options.
                // A non-numeric value is logged and the request goes out without them.
                if (!TextUtils.isEmpty(chunkParams.getTimeout())) {
                    timeout = Integer.parseInt(chunkParams.getTimeout());
                    timeout = Math.min(timeout, 300000);
                }
                if (timeout != 0) {
                    TimeoutEntry timeoutEntry = new TimeoutEntry(timeout, timeout, timeout);
                    builder.options(new Gson().toJson(timeoutEntry));
                }
            }catch (NumberFormatException e) {
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "set timeout error");
            }
            Request.Builder method = builder.method("POST");
            request = method
                    .url(uploadChunkUrl)
                    .requestBody(progressRequestBody)
                    .build();
        }
        // request stays null only when the chunk bytes were empty.
        if (request != null) {
            Submit<ResponseBody> submit = httpClient.newSubmit(request);
            Response response = null;
            try {
                response = submit.execute();
            } catch (IOException e) {
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "uploadChunk execute " + e.getMessage());
                return false;
            }
            if (response == null) {
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "response is null");
                return false;
            }
            PhxUploadTokenHandler uploadTokenHandler = PhxEdm.getInstance().getUploadTokenHandler();
            // The 401 response is closed before the refresh. The retry passes false, so a second
            // 401 is not refreshed again. The retry also reads the chunk bytes again.
            if (response.getCode() == 401 && canRefreshToken && uploadTokenHandler != null) {
                BitmapUtils.closeSilently(response);
                // 刷新token防止内部循环
                String newToken = uploadTokenHandler.refreshToken();
                // 如果失败，直接认为失败
                if (TextUtils.isEmpty(newToken)) {
                    return false;
                }
                chunkParams.setUploadEdmToken(newToken);
                // 跳过刷新token
                return uploadChunk(chunkParams, httpClient, callback, false);
            }
            // HTTP success alone is not enough; the JSON status field parsed through
            // PhxEdmChunkResultTypeToken must be 200.
            if (response.isSuccessful() && response.getBody() != null) {
                String message = "";
                PhxEdmResultBean resultBean;
                try {
                    message = ((ResponseBody) response.getBody()).string();
                    resultBean = new Gson().fromJson(message, new PhxEdmChunkResultTypeToken().getType());
                } catch (JsonSyntaxException | IOException e) {
                    PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "uploadChunk convert " + e.getMessage());
                    return false;
                }
                if (resultBean.getStatus() == 200) {
                    return true;
                } else {
                    PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "uploadChunk err: " + resultBean.getStatus() + ", msg: " + resultBean.getMessage());
                    return false;
                }
            } else {
                // This branch covers both non-2xx responses and responses with no body. The
                // response is closed here before returning false.
                PhX.log().e("phx:edm:PhxEdmChunkUploadTask", "uploadChunk body is null");
                BitmapUtils.closeSilently(response);
                return false;
            }

        }
        // Reached when no request could be built.
        return false;

    }
}
