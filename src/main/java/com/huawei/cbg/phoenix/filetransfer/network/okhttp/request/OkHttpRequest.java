/*
 * Builds a network-kit `Request` from a fluent builder and pairs it with the overall timeout that
 * was read from the headers. The builder collects the method, URL, query params, headers, body
 * sources and an optional progress listener. `build()` does its work in a fixed order. First it
 * fills default headers and copies them to the request. Next it appends the query and may move the
 * host to a stored HTTP/2 domain, then it reads the "timeout" header into request options. Last it
 * picks the body by method. The header map is shared state: later steps remove control keys such
 * as "timeout", "offset", "length" and "Content-Type" from it.
 */
package com.huawei.cbg.phoenix.filetransfer.network.okhttp.request;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkProgress;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkUtils;
import com.huawei.cbg.phoenix.filetransfer.network.callback.NetworkCallback;
import com.huawei.cbg.phoenix.filetransfer.network.common.TimeoutEntry;
import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

/**
 * Holds a built request with either a per-phase timeout map or one overall timeout;
 * `Builder.build()` always uses the int constructor, so `httpTimeout` stays null for requests
 * built there.
 */
public final class OkHttpRequest {
    private static final String HEADER_PROTOCOL = "http";
    private static final String HEADER_DOMAIN = "domain";
    private static final String TAG = "phx:core:OkHttpRequest";
    private final Request request;
    /**
     * Connect, read and write timeouts keyed by name; only set through the map constructor.
     */
    private Map<String, Long> httpTimeout;
    /**
     * Value of the "timeout" header capped at 300000, or 0 when the header was absent or not a
     * number.
     */
    private int allTimeout;

    private OkHttpRequest(final Map<String, Long> httpTimeout, final Request request) {
        this.httpTimeout = httpTimeout;
        this.request = request;
    }

    private OkHttpRequest(final int allTimeout, final Request request) {
        this.allTimeout = allTimeout;
        this.request = request;
    }

    public int getAllHttpTimeout() {
        return allTimeout;
    }

    public Map<String, Long> getHttpTimeout() {
        return httpTimeout;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Mutable and meant for one `build()`: `build()` rewrites `mUrl` and `mHeaders` in place, so a
     * second call would append the query again and find the control headers already removed.
     */
    public static class Builder {
        private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
        private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        private static final MediaType MEDIA_TYPE_FORM =
                MediaType.parse("application/x-www-form-urlencoded");

        /**
         * Used as the part type when a file goes through the "x-pix-mobile-context" multipart
         * path.
         */
        private static final String TYPE_FORM_DATA = "multipart/form-data";

        /**
         * Single file body, used only when no file list, file map or data map is set.
         */
        private File mFile;

        private List<File> mFiles = new ArrayList<>();

        private Map<String, File> mFilesMap = new HashMap<>();

        /**
         * Extra multipart parts sent as application/json with no filename; a non-empty map forces
         * the multipart body.
         */
        private Map<String, String> mDatas = new HashMap<>();

        /**
         * Null until `headers()` is called or `defaultHeaders()` creates it; the caller's map is
         * kept by reference, so defaults and removals show up in it.
         */
        private Map<String, String> mHeaders;

        /**
         * Despite its name, holds url-encoded form fields set by `body(Map)`, not headers.
         */
        private Map<String, String> mFormHeaders = new HashMap<>();

        private Map<String, String> mParams;

        private NetworkProgress mNetworkProgress;

        private String mBody;

        /**
         * Holds "GET", "POST", "FORM", "PUT" or "DELETE_STR"; `build()` treats any other value as
         * GET.
         */
        private String mMethod;

        private String mUrl;

        public Builder() {
            mMethod = "GET";
        }

        /**
         * Raw string body; used only when no files, data or form fields are set, with its type
         * taken from the headers or defaulting to JSON.
         */
        public Builder body(String body) {
            mBody = body;
            return this;
        }

        /**
         * Files keyed by form field name; a non-empty map takes precedence over every other body
         * source.
         */
        public Builder files(Map<String, File> filesMap) {
            mFilesMap = filesMap;
            return this;
        }

        public Builder progress(NetworkProgress progress) {
            mNetworkProgress = progress;
            return this;
        }

        /**
         * Returns the parsed long and removes the key. Because `remove` runs before `parseLong`, a
         * bad value such as "abc" is still removed and the default is returned. A null value takes
         * the same path.
         */
        private long getValueAndRemoveFromMap(final Map<String, String> map, final String key, final long defaultValue) {
            if (map == null || map.isEmpty() || !map.containsKey(key)) {
                PhX.log().i(TAG,"values is null");
                return defaultValue;
            }
            try {
                return Long.parseLong(map.remove(key));
            } catch (Exception e) {
                PhX.log().e(TAG, "", e);
            }
            return defaultValue;
        }

        /**
         * Removes the key and returns its value, which is null if the key was mapped to null.
         */
        private String getValueAndRemoveFromMap(final Map<String, String> map, final String key, final String defaultValue) {
            if (map == null || map.isEmpty() || !map.containsKey(key)) {
                PhX.log().i(TAG,"values is null");
                return defaultValue;
            }
            return map.remove(key);
        }

        /**
         * Fields are sent as an application/x-www-form-urlencoded body.
         */
        public Builder body(Map<String, String> bodyDatas) {
            mFormHeaders = bodyDatas;
            return this;
        }

        /**
         * Copies the array into a fixed-size list, so later changes to the caller's array are not
         * seen; a null array throws on `files.length`.
         */
        public Builder files(File[] files) {
            mFiles = Arrays.asList(Arrays.copyOf(files, files.length));
            return this;
        }

        /**
         * Only a callback that also implements `NetworkProgress` becomes the listener; any other
         * callback leaves the previous listener in place.
         */
        public Builder progress(NetworkCallback callback) {
            if (callback instanceof NetworkProgress) {
                mNetworkProgress = (NetworkProgress) callback;
            }
            return this;
        }

        /**
         * Runs before any control key is removed, so "timeout", "offset", "length" and
         * "Content-Type" are copied to the request as ordinary headers too.
         */
        private void dealHeaders(final Request.Builder requestBuilder) {
            defaultHeaders();
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), PxStringUtils.null2String(entry.getValue()));
            }
        }

        /**
         * Caller values win for every default except "traceId" and "larkStartTime", which are
         * replaced on each build.
         */
        private void defaultHeaders() {
            if (null == mHeaders) {
                mHeaders = new HashMap<>();
            }
            if (!mHeaders.containsKey("osTarget")) {
                mHeaders.put("osTarget", "0");
            }
            mHeaders.remove("traceId");
            mHeaders.put("traceId", PxTraceUtils.getTraceId());
            if (!mHeaders.containsKey("lang")) {
                mHeaders.put("lang", PxDeviceInfo.getLanguage());
            }
            if (!mHeaders.containsKey("uuid")) {
                mHeaders.put("uuid", PxDeviceInfo.getDeviceId());
            }
            if (!mHeaders.containsKey("needCookie")) {
                mHeaders.put("needCookie", "true");
            }
            // Keyed on "appAlias": when that header is absent, any caller "appName" may be
            // overwritten.
            getHeaderOfAppName();
            if (!mHeaders.containsKey("appVersion")) {
                mHeaders.put("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()));
            }
            if (!mHeaders.containsKey("buildCode")) {
                mHeaders.put("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
            }
            if (!mHeaders.containsKey("deviceName")) {
                mHeaders.put("deviceName", PxDeviceInfo.getDeviceName());
            }
            // Timestamp taken at build time, not at send time.
            mHeaders.put("larkStartTime", String.valueOf(System.currentTimeMillis()));
        }

        /**
         * Used for DELETE and for POST/PUT with no body source; only FORM gets a media type.
         */
        private RequestBody emptyRequestBody() {
            if ("FORM".equals(mMethod)) {
                return RequestBodyProviders.create(MEDIA_TYPE_FORM.toString(), new byte[0]);
            }
            return RequestBodyProviders.create((MediaType) null, new byte[0]);
        }

        /**
         * Picks one of three bodies. A byte block applies when both "offset" and "length" headers
         * exist. A one-part multipart wrapper applies when "x-pix-mobile-context" exists.
         * Otherwise the whole file is sent as an octet stream.
         */
        private RequestBody fileBody(final File file) {
            if (mHeaders != null && mHeaders.containsKey("offset") && mHeaders.containsKey("length")) {
                // Both keys are removed from the headers, so with two files in one build only the
                // first gets the block body and the second falls through to the later cases.
                final long blockOffset = getValueAndRemoveFromMap(mHeaders, "offset", 0L);
                final long blockLength = getValueAndRemoveFromMap(mHeaders, "length", 0L);
                return new BlockRequestBody(file, blockOffset, blockLength, MEDIA_TYPE_STREAM);
            }
            if (mHeaders != null && mHeaders.containsKey("x-pix-mobile-context")) {
                MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestBody = null;
                // From Android 10 on, the file is read through the content resolver
                if (Build.VERSION.SDK_INT >= 29) {
                    Uri uri = null;
                    try {
                        uri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getCanonicalPath());
                    } catch (IOException e) {
                        PhX.log().e(TAG, e.getLocalizedMessage());
                    }
                    if (uri != null) {
                        // Reads the whole file into memory before the body is created; a failed
                        // open or read leaves `requestBody` null so the path-based body below is
                        // used.
                        try (InputStream inputStream = PhX.getApplicationContext().getContentResolver().openInputStream(uri)) {
                            requestBody =
                                    RequestBodyProviders.create(TYPE_FORM_DATA, Okio.buffer(Okio.source(inputStream)).readByteArray());
                        } catch (IOException e) {
                            PhX.log().e(TAG, e.getLocalizedMessage());
                        }
                    }
                }
                // Before Android 10, or when that read fails, the file is sent from its path.
                if (requestBody == null) {
                    requestBody = RequestBodyProviders.create(MediaType.parse(TYPE_FORM_DATA), file);
                }
                // The part name is always "file", whatever field name the caller gave the file.
                requestBodyBuilder.addFormDataPart("file", file.getName(), requestBody);
                return requestBodyBuilder.build();
            }
            return new FileRequestBody(file, MEDIA_TYPE_STREAM);
        }

        /**
         * The "group" header selects which stored protocol and domain keys are read through
         * `NetworkUtils.buildKey`.
         */
        private void formatParams(final Request.Builder requestBuilder) {
            getUrl();
            final String group = mHeaders != null ? mHeaders.get("group") : null;
            final String protocol = PxSharedPreferences.getString(
                    PhX.getApplicationContext(), NetworkUtils.buildKey(HEADER_PROTOCOL, group), null);
            final String domain = PxSharedPreferences.getString(
                    PhX.getApplicationContext(), NetworkUtils.buildKey(HEADER_DOMAIN, group), null);
            // The host is rewritten only for "/mcloud/mag/" or "/mcloud/umag/" URLs whose stored
            // protocol is exactly "2.0".
            if (PxStringUtils.isNotEmpty(new String[]{protocol, domain}) && isFromMag(mUrl) && "2.0".equals(protocol)) {
                setHttp2Url(domain);
            }
            requestBuilder.url(mUrl);
        }

        /**
         * Removes "timeout" and caps it. For example, "500000" becomes 300000, and "12000" sets
         * options to a `TimeoutEntry` of 12000 for all three phases. A missing or unparsable value
         * gives 0, which adds no options.
         */
        private int getAllTimeout(final Request.Builder requestBuilder) {
            final int timeout =
                    (int) Math.min(getValueAndRemoveFromMap(mHeaders, "timeout", 0L), 300000L);
            if (timeout != 0) {
                final TimeoutEntry timeoutEntry = new TimeoutEntry(timeout, timeout, timeout);
                requestBuilder.options(new Gson().toJson(timeoutEntry));
            }
            return timeout;
        }

        /**
         * Looks up the exact key "Content-Type", removes it and parses it; without that key the
         * given default is returned.
         */
        private MediaType getContentType(final Map<String, String> headers, final MediaType defaultMediaType) {
            final String contentType = getValueAndRemoveFromMap(headers, "Content-Type", null);
            if (contentType != null) {
                return MediaType.parse(contentType);
            }
            return defaultMediaType;
        }

        /**
         * The name comes from the "appAlias" meta-data, falling back to the app name, and is
         * URL-encoded in UTF-8; if both are empty, no "appName" header is added.
         */
        private void getHeaderOfAppName() {
            if (!mHeaders.containsKey("appAlias")) {
                String currentName = PxMetaData.getMetaDataString("appAlias");
                if (TextUtils.isEmpty(currentName)) {
                    currentName = PxDeviceInfo.getAppName(PhX.getApplicationContext(), false);
                }
                if (TextUtils.isEmpty(currentName)) {
                    PhX.log().w(TAG,"appName is null.");
                    return;
                }
                try {
                    mHeaders.put("appName", URLEncoder.encode(currentName,
                            StandardCharsets.UTF_8.name()));
                } catch (UnsupportedEncodingException e) {
                    PhX.log().e(TAG, "", e);
                }
            }
        }

        @NonNull
        private RequestBody getRequestBodyFromFiles() {
            final MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (File file : mFiles) {
                // The file name is used as both the field name and the filename, so two files with
                // the same name give two parts with the same field name.
                requestBodyBuilder.addFormDataPart(file.getName(), file.getName(), fileBody(file));
            }
            return requestBodyBuilder.build();
        }

        @NonNull
        private RequestBody getRequestBodyFromFilesMap() {
            final MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!PxMapUtils.isEmpty(mDatas)) {
                for (Map.Entry<String, String> entry : mDatas.entrySet()) {
                    requestBodyBuilder.addPart(MultipartBody.Part.createFormData(entry.getKey(), null,
                            RequestBodyProviders.create(MediaType.parse("application/json"), entry.getValue())));
                }
            }
            if (!PxMapUtils.isEmpty(mFilesMap)) {
                for (Map.Entry<String, File> entry : mFilesMap.entrySet()) {
                    final File file = entry.getValue();
                    requestBodyBuilder.addFormDataPart(entry.getKey(), file.getName(), fileBody(file));
                }
            }
            return requestBodyBuilder.build();
        }

        @NonNull
        private RequestBody getRequestBodyFromFormHeaders() {
            final FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (final Map.Entry<String, String> entry : mFormHeaders.entrySet()) {
                // Null keys and values are passed through `null2String` before being added.
                bodyBuilder.add(PxStringUtils.null2String(entry.getKey()), PxStringUtils.null2String(entry.getValue()));
            }
            return bodyBuilder.build();
        }

        /**
         * The first lookup removes "timeout", so the next two get the default. For example, a
         * "timeout" of "5000" yields connect 5000, read 0 and write 0.
         */
        private Map<String, Long> getTimeout() {
            final Map<String, Long> timeout = new HashMap<>();
            timeout.put("connectTimeout", getValueAndRemoveFromMap(mHeaders, "timeout", 0L));
            timeout.put("readTimeout", getValueAndRemoveFromMap(mHeaders, "timeout", 0L));
            timeout.put("writeTimeout", getValueAndRemoveFromMap(mHeaders, "timeout", 0L));
            return timeout;
        }

        /**
         * Appends each param with its value run through `Uri.encode` and its key left as is. The
         * first separator is "?" unless the URL already has one. For example, a URL ending in
         * "?a=1" with params {b: "x y"} gains "&b=x%20y".
         */
        private void getUrl() {
            if (mParams == null || mParams.isEmpty()) {
                return;
            }
            final boolean hasParams = mUrl.contains("?");
            final StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                final String prefix = builder.length() == 0 ? hasParams ? "&" : "?" : "&";
                builder.append(prefix).append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            }
            builder.insert(0, mUrl);
            mUrl = builder.toString();
        }

        private boolean isFromMag(String url) {
            return url.contains("/mcloud/mag/") || url.contains("/mcloud/umag/");
        }

        private String replaceHttp2Https(String url) {
            return url.replaceFirst("http://", "https://");
        }

        /**
         * Body precedence: file map or data map (multipart), then file list, single file, form
         * fields, string body, and finally an empty body; the progress wrapper applies to
         * whichever is chosen.
         */
        private RequestBody requestBody() {
            RequestBody requestBody;
            if (PxMapUtils.isEmpty(mFilesMap) && PxMapUtils.isEmpty(mDatas)) {
                if (mFiles != null && !mFiles.isEmpty()) {
                    requestBody = getRequestBodyFromFiles();
                } else if (mFile != null) {
                    requestBody = fileBody(mFile);
                } else if (mFormHeaders != null && !mFormHeaders.isEmpty()) {
                    requestBody = getRequestBodyFromFormHeaders();
                } else if (mBody != null) {
                    // Reads "Content-type" with a lowercase t; with no headers at all the string
                    // is empty and JSON is used.
                    final String contentType = mHeaders != null ? mHeaders.get("Content-type") : "";
                    final MediaType type = TextUtils.isEmpty(contentType) ? MEDIA_TYPE_JSON : MediaType.parse(contentType);
                    // A "Content-Type" header (capital T), if present, overrides the type chosen
                    // above and is removed from the headers.
                    requestBody = RequestBodyProviders.create(getContentType(mHeaders, type), mBody);
                } else {
                    requestBody = emptyRequestBody();
                }
            } else {
                requestBody = getRequestBodyFromFilesMap();
            }
            if (mNetworkProgress != null) {
                return new ProgressRequestBody(requestBody, mNetworkProgress);
            } else {
                return requestBody;
            }
        }

        /**
         * Forces an https scheme, then replaces the first match of the old host with the stored
         * domain. For example, an http URL on host A becomes an https URL on the stored host B. A
         * `URISyntaxException` leaves `mUrl` unchanged.
         */
        private void setHttp2Url(final String domain) {
            try {
                final URI uri = new URI(mUrl);
                final String oldDomain = uri.getHost();
                String replaceScheme = "https";
                if (uri.getScheme().equalsIgnoreCase(replaceScheme)) {
                    mUrl = this.mUrl;
                } else {
                    mUrl = replaceHttp2Https(mUrl);
                }
                mUrl = this.mUrl.replaceFirst(oldDomain, domain);
            } catch (URISyntaxException e) {
                PhX.log().e(TAG, "", e);
            }
        }

        /**
         * A new `HttpClient` is made for every build. Headers must be copied before `formatParams`
         * reads "group" and before the timeout and body steps strip their keys.
         */
        public OkHttpRequest build() {
            final HttpClient okHttpClient = new HttpClient.Builder().build();
            final Request.Builder requestBuilder = okHttpClient.newRequest();
            dealHeaders(requestBuilder);
            formatParams(requestBuilder);
            final int allTimeout = getAllTimeout(requestBuilder);
            // POST and FORM both send POST; they differ only in the media type of an empty body.
            if ("POST".equals(mMethod) || "FORM".equals(mMethod)) {
                return new OkHttpRequest(allTimeout, requestBuilder.requestBody(requestBody()).method("POST").build());
            } else if ("DELETE_STR".equals(mMethod)) {
                return new OkHttpRequest(allTimeout, requestBuilder.method("DELETE").requestBody(emptyRequestBody()).build());
            } else if ("PUT".equals(mMethod)) {
                return new OkHttpRequest(allTimeout, requestBuilder.method("PUT").requestBody(requestBody()).build());
            } else {
                // Reached for GET and any unrecognized method; no body is attached.
                return new OkHttpRequest(allTimeout, requestBuilder.method("GET").build());
            }
        }

        /**
         * Data entries become JSON parts of a multipart body, alongside any files from
         * `files(Map)`.
         */
        public Builder datas(Map<String, String> datas) {
            mDatas = datas;
            return this;
        }

        /**
         * Uses the "DELETE_STR" token, which `build()` maps to an HTTP DELETE.
         */
        public Builder delete() {
            return method("DELETE_STR");
        }

        public Builder file(File file) {
            mFile = file;
            return this;
        }

        public Builder form() {
            return method("FORM");
        }

        public Builder get() {
            return method("GET");
        }

        /**
         * The map is not copied; `build()` adds defaults to it and removes control keys from it.
         */
        public Builder headers(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        public Builder method(String method) {
            mMethod = method;
            return this;
        }

        public Builder params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public Builder post() {
            return method("POST");
        }

        public Builder put() {
            return method("PUT");
        }

        /**
         * Must be set before `build()`: appending the query and the mag check both call methods on
         * it.
         */
        public Builder url(String url) {
            mUrl = url;
            return this;
        }
    }
}
