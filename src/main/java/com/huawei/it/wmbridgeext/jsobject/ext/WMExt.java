/*
 * Plain data classes describing the JSON options that bridge calls receive and the results they
 * send back. The *Param classes extend WMBase.Option with their option type, and bridge methods
 * pass them to WMBase.parseJsbOption to get the matching option object from the raw string. Result
 * classes start with success defaults, either code 200 with "success" or status 1, so a freshly
 * created result already reports success.
 */
package com.huawei.it.wmbridgeext.jsobject.ext;

import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.beans.WmEdmFilePreviewBean;

import java.util.List;

/**
 * 扩展组件能力
 */
public class WMExt {
    /**
     * previewDocumentFromEDM sends this without changing it, so it always carries code 200 and
     * "success".
     */
    public static class PreviewDocumentFromEDMResult {
        /**
         * 错误码，整型，必填
         */
        public int code = 200;

        /**
         * 错误码信息，字符串型，必填
         */
        public String message = "success";
    }

    /**
     * previewDocumentFromEDM requires sdkDomain and docId to be non-empty and passes just those
     * two to the file-transfer preview.
     */
    public static class PreviewDocumentFromEDMOption {
        /**
         * EDM 云窗网关域名
         */
        public String sdkDomain;

        /**
         * EDM 云窗文件 id
         */
        public String docId;

        /**
         * EDM 云窗文件名称
         */
        public String docName;

        /**
         * 水印类型
         */
        public String wmType;

        /**
         * 防抓屏码
         */
        public String checkCode;

        /**
         * 水印 domain 地址
         */
        public String baseurl;

        /**
         * 是否加载翻页按钮
         */
        public boolean isShowFlip;

        /**
         * 是否显示旋转按钮
         */
        public boolean showRotate;

        public boolean pagePreview;
        /**
         * 配置工具栏显示
         */
        public List<String> toolBars;

        /**
         * 水印容器对象
         */
        public WmEdmFilePreviewBean.LayerWmStyle layerWmStyle;

        /**
         * 文字水印对象这里传文字水印文字
         */
        public String text;

        public Object sdkDomainParams;
        /**
         * sdk 语言
         */
        public String lang;

        public Object sdkDomainHeader;

        /**
         * 分享限制权限
         */
        public String permission;

        public String network;

        public Object styles;

        public boolean https;
        /**
         * 字体属性
         */
        public WmEdmFilePreviewBean.TextStyleParam textStyle;
        /**
         * 单点登录地址
         */
        public String jslibhtml;

        /**
         * 自定义单点地址
         */
        public String tokenMethod;

        /**
         * sdk 网关地址
         */
        public String endPoint;

        /**
         * 用户 ID
         */
        public String userId;

        /**
         * 文件版本
         */
        public String docVersion;

        public String appId;

    }

    public static class PreviewDocumentFromEDMParam extends WMBase.Option<PreviewDocumentFromEDMOption> {
    }

    /**
     * status defaults to 1, which the field comment marks as success; openFile sends a fresh
     * instance when the file opens.
     */
    public static class OpenFileResult {
        // 1-成功
        public int status = 1;
    }

    public static class OpenFileOption {
        /**
         * 文件路径
         */
        public String filePath;

        /**
         * 是否指定选择打开方式， 默认false
         */
        public boolean chooser = false;

        public String bundleName;

        public String abilityName;


    }

    public static class OpenFileParam extends WMBase.Option<OpenFileOption> {

    }

    /**
     * files and fileNames must be the same length. saveFileToPublic pairs them by index and uses
     * each name as the target file name inside the public Downloads directory.
     */
    public static class SaveFileToPublicOption {

        // 文件路径
        public String[] files;

        /*
        文件名称（完整），包括前缀和后缀
        各项间是一一对应的关系
         */
        public String[] fileNames;
    }

    public static class SaveFileToPublicParam extends WMBase.Option<SaveFileToPublicOption> {
    }

    /**
     * Has no fields; success is signalled by the callback alone.
     */
    public static class SaveFileToPublicResult {
    }

    /**
     * openApp sends this unchanged after starting the launch activity, so it carries the success
     * defaults.
     */
    public static class OpenAppResult {
        /**
         * 错误码，整型，必填
         */
        public int code = 200;

        /**
         * 错误码信息，字符串型，必填。
         */
        public String message = "success";
    }

    /**
     * pkg is the package whose launch intent openApp looks up, and it must be non-empty.
     */
    public static class OpenAppOption {
        public String pkg;
    }

    public static class OpenAppParam extends WMBase.Option<OpenAppOption> {
    }

    /**
     * Defaults to code 200 and "success", like the other result classes.
     */
    public static class OpenPageResult {
        /**
         * 错误码，整型，必填
         */
        public int code = 200;

        /**
         * 错误码信息，字符串型，必填。
         */
        public String message = "success";
    }

    public static class OpenPageOption {
        public String action;

        public String ext;

        public String pkg;

        public String uri;

        public String flag;

    }

    public static class OpenPageParam extends WMBase.Option<OpenPageOption> {
    }

    /**
     * isRooted fills this from WmCheckRootUtil.
     */
    public static class IsRootedResult {
        public boolean isRooted;
    }

    /**
     * getUsedPlugins fills one of these for each used app. name and id both receive the app id,
     * and urlParams is always the empty string.
     */
    public static class GetUsedPluginsResult {
        public String name;
        public String versionName;
        public int versionCode;
        public String indexUrl;
        public int minRuntimeVersion;
        public boolean isMiniProgram;
        public String logoPath;
        public String urlParams;
        public String zhName;
        public String enName;
        public String id;
        public long loadTime;
    }

    /**
     * osType holds one of two string codes chosen by screen size class, and phoenixPlatform is
     * always "android".
     */
    public static class GetDeviceInfoResult {
        public String deviceName;
        public String deviceID;
        public String osVersion;
        public String osType;
        public String phoenixPlatform;
    }

    /**
     * versionCode is a boxed Long. environment stays null unless the core environment is pro, uat
     * or sit, which map to PRODUCTION, UAT and SIT.
     */
    public static class GetAppInfoResult {
        public Long versionCode;
        public String versionName;
        public String environment;
        public String appName;
        public String language;
        public int fontSize;
    }
}
