/*
 * Holds every setting the preview page reads through the bridge: document identity, SDK domain and
 * request details, language, toolbar items, display mode and watermark styles. Field initializers
 * supply defaults and run in both constructors. A bean built with no arguments therefore has all
 * defaults, but sdkDomain, docId and the two request maps stay null. The bean reaches the preview
 * activity as a Serializable intent extra, so the nested style classes are Serializable too, and
 * any values placed in the maps must be serializable for the bean to serialize.
 */
package com.huawei.cbg.phoenix.edm3.preview;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.PhxEdm;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 预览时所用的配置项
 *
 */
@Keep
public class PhxEdmPreviewBean implements Serializable {

    /**
     * Read from the PhxEdm singleton when the bean is constructed; a later change there does not
     * reach an existing bean unless setAppId is called.
     */
    private String appId = PhxEdm.getInstance().getAppId();

    /**
     * 网络，默认内部网络
     */
    private String network = "internal";

    /**
     * 预览SDK的域名，示例:dev.example.com
     */
    private String sdkDomain;

    /**
     * 请求预览的方式
     */
    private String tokenMethod = "POST";

    /**
     * Request parameter map sent to the page as JSON; it stays null unless set, which the bridge
     * turns into the text "null".
     */
    private HashMap<String, Object> sdkDomainParams;

    /**
     * Request header map, handled the same way as sdkDomainParams.
     */
    private HashMap<String, Object> sdkDomainHeader;

    /**
     * 待查看文档的ID
     */
    private String docId;

    /**
     * 待查看文档的版本
     */
    private String docVersion = "";

    /**
     * Empty rather than null by default, like most string fields here, so the page receives an
     * empty string when nothing is set.
     */
    private String docName = "";

    private String baseUrl = "";

    /**
     * 语言，示例:zh_CN, en_US
     * zh_CN 中文
     * en_US 英文
     */
    private String lang = "zh_CN";

    /**
     * Defaults to true and is read by the bridge's isHttps.
     */
    private boolean https = true;

    /**
     * A string flag, "N" by default, not a boolean.
     */
    private String checkCode = "N";

    /**
     * 预览页的工具栏项
     */
    private final String[] toolBars = new String[]{"title", "download"};

    /**
     * 是否按页码显示，为true时，按页码显示；为false时，支持长图查看。
     * 默认，按页码显示
     */
    private boolean pagePreview = true;

    /**
     * 用户id
     */
    private String userId = "";

    /**
     * 加载所需的静态资源的地址
     */
    private String jslibhtml = "";

    private String endPoint = "";

    /**
     * 水印类型
     */
    private String WmType = "";

    /**
     * 水印内容， 可选
     */
    private String text = "";

    /**
     * 平铺水印样式
     */
    private TextStyleParam textStyle = new TextStyleParam(1, 0, true);

    /**
     * 分层水印样式
     */
    private LayerWmStyle layerWmStyle = new LayerWmStyle(".5rem", -30, "rgba(0,0,0,.06)", 600, 0);

    /**
     * 预览页面的翻页链接是否显示
     */
    private boolean isShowFlip = true;

    /**
     * 长图模式下，是否显示"旋转"按钮
     */
    private boolean showRotate = true;

    /**
     * 文档操作权限控制
     */
    private String permission = "copy";

    /**
     * 业务自定义样式
     */
    private final HashMap<String, Object> styles = new HashMap<>();

    /**
     * Field initializers still apply here. textStyle starts with alpha 1, rotate 0 and tiling, and
     * layerWmStyle with font weight 600. These differ from the nested classes' no-argument
     * constructors, which give alpha .5, rotate -30 and weight 100.
     */
    public PhxEdmPreviewBean() {

    }

    /**
     * Sets the two values that have no default; all other fields keep their initial values.
     */
    public PhxEdmPreviewBean(String sdkDomain, String docId) {
        this.sdkDomain = sdkDomain;
        this.docId = docId;
    }


    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocVersion() {
        return docVersion;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getJslibhtml() {
        return jslibhtml;
    }

    public String getLang() {
        return lang;
    }

    public LayerWmStyle getLayerWmStyle() {
        return layerWmStyle;
    }

    public String getNetwork() {
        return network;
    }

    public String getPermission() {
        return permission;
    }

    public String getSdkDomain() {
        return sdkDomain;
    }

    /**
     * Returns the map held by the bean, so entries put through it change what the bridge later
     * serializes; getSdkDomainParams behaves the same way.
     */
    public HashMap<String, Object> getSdkDomainHeader() {
        return sdkDomainHeader;
    }

    public HashMap<String, Object> getSdkDomainParams() {
        return sdkDomainParams;
    }

    /**
     * styles has no setter; callers add entries to this returned map, which is created empty with
     * each bean.
     */
    public HashMap<String, Object> getStyles() {
        return styles;
    }

    public String getText() {
        return text;
    }

    public TextStyleParam getTextStyle() {
        return textStyle;
    }

    public String getTokenMethod() {
        return tokenMethod;
    }

    /**
     * Returns the bean's own array; with no setter, changing its elements in place is the only way
     * to alter the toolbar items.
     */
    public String[] getToolBars() {
        return toolBars;
    }

    public String getUserId() {
        return userId;
    }

    public String getWmType() {
        return WmType;
    }

    public boolean isHttps() {
        return https;
    }

    public boolean isPagePreview() {
        return pagePreview;
    }

    public boolean isShowFlip() {
        return isShowFlip;
    }

    public boolean isShowRotate() {
        return showRotate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocVersion(String docVersion) {
        this.docVersion = docVersion;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public void setJslibhtml(String jslibhtml) {
        this.jslibhtml = jslibhtml;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLayerWmStyle(LayerWmStyle layerWmStyle) {
        this.layerWmStyle = layerWmStyle;
    }

    public void setNetwork(String network) {
        this.network = network;
    }


    public void setPagePreview(boolean pagePreview) {
        this.pagePreview = pagePreview;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setSdkDomain(String sdkDomain) {
        this.sdkDomain = sdkDomain;
    }

    public void setSdkDomainHeader(HashMap<String, Object> sdkDomainHeader) {
        this.sdkDomainHeader = sdkDomainHeader;
    }

    public void setSdkDomainParams(HashMap<String, Object> sdkDomainParams) {
        this.sdkDomainParams = sdkDomainParams;
    }

    /**
     * Writes the isShowFlip field, which the bridge reads through showFlip.
     */
    public void setShowFlip(boolean showFlip) {
        isShowFlip = showFlip;
    }

    public void setShowRotate(boolean showRotate) {
        this.showRotate = showRotate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextStyle(TextStyleParam textStyle) {
        this.textStyle = textStyle;
    }

    public void setTokenMethod(String tokenMethod) {
        this.tokenMethod = tokenMethod;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWmType(String wmType) {
        WmType = wmType;
    }

    /**
     * 水印样式
     */
    public static class LayerWmStyle implements Serializable {

        /**
         * CSS-style size text, for example ".5rem" in both defaults.
         */
        private String fontSize;

        /**
         * Rotation value; -30 in both defaults.
         */
        private int rotate;

        /**
         * CSS rgba color text by default, with low alpha.
         */
        private String fontColor;

        /**
         * Numeric weight: 100 from the no-argument constructor, 600 in the bean's default.
         */
        private int fontWeight;

        private int margin;


        /**
         * Defaults used when a style is created without arguments; they match the bean's default
         * except for font weight.
         */
        public LayerWmStyle() {
            this.fontSize = ".5rem";
            this.rotate = -30;
            this.fontColor = "rgba(0,0,0,.06)";
            this.fontWeight = 100;
            this.margin = 0;
        }

        public LayerWmStyle(String fontSize, int rotate, String fontColor, int fontWeight, int margin) {
            this.fontSize = fontSize;
            this.rotate = rotate;
            this.fontColor = fontColor;
            this.fontWeight = fontWeight;
            this.margin = margin;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public int getFontWeight() {
            return fontWeight;
        }

        public int getMargin() {
            return margin;
        }

        public int getRotate() {
            return rotate;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontWeight(int fontWeight) {
            this.fontWeight = fontWeight;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }
    }

    /**
     * 水印样式
     */
    public static class TextStyleParam implements Serializable {

        /**
         * Opacity value: 1 in the bean default and .5 from the no-argument constructor.
         */
        private double alpha;

        private int rotate;

        /**
         * Whether the text watermark repeats across the page; true in both defaults.
         */
        private boolean tile;

        public TextStyleParam() {
            this.alpha = .5;
            this.rotate = -30;
            this.tile = true;
        }

        public TextStyleParam(double alpha, int rotate, boolean tile) {
            this.alpha = alpha;
            this.rotate = rotate;
            this.tile = tile;
        }

        public double getAlpha() {
            return alpha;
        }

        public int getRotate() {
            return rotate;
        }

        public boolean isTile() {
            return tile;
        }

        public void setAlpha(double alpha) {
            this.alpha = alpha;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }

        public void setTile(boolean tile) {
            this.tile = tile;
        }
    }
}
