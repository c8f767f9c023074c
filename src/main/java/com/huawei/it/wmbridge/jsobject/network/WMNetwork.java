/*
 * Argument and result types for the network and file transfer bridge calls. The upload and
 * download Param classes wrap option beans defined in the core library's WmFileTransferBean, while
 * the abort and fetch calls define their own Option classes here.
 */
package com.huawei.it.wmbridge.jsobject.network;

import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.beans.WmFileTransferBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMNetwork {
    /**
     * 获取已连接的wifi信息
     */
    public static class GetConnectedWifiResult {
        public String SSID;
        public String BSSID;
        public int signalStrength;
        public int frequency;
    }

    /**
     * 文件传输 - 上传文件
     */

    public static class UploadFileParam extends WMBase.Option<WmFileTransferBean.UploadFileOption> {}

    /**
     * 文件传输 - 上传文件
     */


    /**
     * 文件传输 - 上传文件至EDM
     */

    public static class UploadFileToEDMParam extends WMBase.Option<WmFileTransferBean.UploadFileToEDMOption> {}

    /**
     * 文件传输 - 上传文件至EDM
     */


    /**
     * 文件传输 - 下载文件
     */

    public static class DownloadFileParam extends WMBase.Option<WmFileTransferBean.DownloadFileOption> {}

    /**
     * 文件传输 - 下载文件
     */

    /**
     * 文件传输 - 从EDM下载文件
     */

    public static class DownloadFileFromEDMParam extends WMBase.Option<WmFileTransferBean.DownloadFileFromEDMOption> {}

    /**
     * 文件传输 - 从EDM下载文件
     */

    /**
     * 文件传输 - 中断文件下载/上传
     */

    public static class AbortParam extends WMBase.Option<AbortOption> { }

    /**
     * Names the transfer to stop by operation type, action type and task id, all strings.
     */
    public static class AbortOption {
        public String operationType;
        public String actionType;
        public String taskId;
    }
    /**
     * 文件传输 - 中断文件下载/上传
     */


    /**
     * 网络 - 获取网络数据，默认请求超时时间为15s
     */
    public static class FetchParam extends WMBase.Option<FetchOption> {
        /**
         * The url lives on the Param wrapper itself, not inside FetchOption, so it is read next to
         * the option rather than from it.
         */
        public String url;
    }
    public static class FetchOption {
        public String method = "GET";
        /**
         * Headers start as an empty map, so a new option never holds null here.
         */
        public Map<String, String> headers = new HashMap<>();
        public String body ;
        /**
         * Timeout in milliseconds: 15 * 1000 = 15000, the 15-second default given in the class
         * comment.
         */
        public Integer timeout = 15 * 1000;
    }

    public static class FetchResult {
        /**
         * Typed as Object, so the response body can hold any shape; headers and cookies come back
         * separately.
         */
        public Object data ;
        public Integer statusCode ;
        public Map<String, String> header;
        public List<String> cookies;
    }

    /**
     * 网络 - 获取网络数据，默认请求超时时间为15s
     */
}
