package com.huawei.it.wmcore.utils;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.constant.WmConstant;
import com.huawei.it.wmcore.log.WmLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the runtime's configuration from the assets and serves a mini-program's own files, which
 * its pages load from the virtual host, to the WebView.
 */
public class WmUtil {
    private static final String TAG = "wema:core:WmUtil";

    /**
     * The host that a mini-program's "h5://" index URL is rewritten to.
     */
    private static final String VIRTUAL_APP_DOMAIN = "https://virtual.vendor.example/";

    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * @param path a path under the assets, e.g. wm_config/wmpackage.properties
     * @return the properties, or null when the file can not be read
     */
    public static Properties readProperty(String path) {
        try (InputStream is = WmCore.getApplicationContext().getAssets().open(path);
             InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            Properties properties = new Properties();
            properties.load(reader);
            return properties;
        } catch (IOException e) {
            WmLog.e(TAG, "readProperty failed: " + path);
            return null;
        }
    }

    /**
     * @param path a path under the assets
     * @return the asset as a response, or null when it is not there
     */
    public static WebResourceResponse loadFromRawFile(String path) {
        try {
            InputStream is = WmCore.getApplicationContext().getAssets().open(path);
            return new WebResourceResponse(mimeType(path), StandardCharsets.UTF_8.name(), is);
        } catch (IOException e) {
            WmLog.e(TAG, "loadFromRawFile, no asset: " + path);
            return null;
        }
    }

    /**
     * Serves a request to the virtual host from the code folder of the mini-program the page
     * belongs to (an asset folder or an unpacked package).
     *
     * @return the file, or null when the request is for another host or the file is not there
     */
    public static WebResourceResponse tryInterceptVirtualDomain(IWmInnerProxy handler, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!url.startsWith(VIRTUAL_APP_DOMAIN)) {
            return null;
        }
        WmAppInfo info = handler.getWmInfo();
        String path = request.getUrl().getPath();
        if (info == null || TextUtils.isEmpty(info.getCodeFolder()) || TextUtils.isEmpty(path) || path.contains("..")) {
            return null;
        }
        // "h5://<appId>/<file>" became "<virtual host>/<appId>/<file>": the file is <file> in the code folder.
        if (path.startsWith("/" + info.getAppId() + "/")) {
            path = path.substring(info.getAppId().length() + 1);
        }
        String folder = info.getCodeFolder();
        if (folder.startsWith(WmConstant.RAW_FILE_PATH)) {
            String assetDir = folder.substring(WmConstant.RAW_FILE_PATH.length());
            return loadFromRawFile(assetDir.endsWith("/") ? assetDir + path.substring(1) : assetDir + path);
        }
        File file = new File(folder, path.substring(1));
        if (!WmFileUtil.isFile(file)) {
            WmLog.e(TAG, "tryInterceptVirtualDomain, no file: " + path);
            return null;
        }
        InputStream is = WmCore.securityFoundation().inputStream(file);
        return new WebResourceResponse(mimeType(path), StandardCharsets.UTF_8.name(), is);
    }

    private static String mimeType(String path) {
        String mimeType = WmFileUtil.getMimeType(path);
        return mimeType == null ? DEFAULT_MIME_TYPE : mimeType;
    }
}
