/*
 * Mutable configuration for a document preview: where the viewer is loaded from, which document
 * and version to show, the user and app it is shown for, the token method, toolbar and page
 * options, and two watermark styles, one for tiled text and one for a layer. Every field is set
 * and read through its own accessor pair with no validation or defaults beyond Java's, so booleans
 * start false, numbers at 0 and references at null. Three fields are typed as Object and hold
 * whatever structure the caller stores, and the two nested classes carry the text and layer
 * watermark styling.
 */
package com.huawei.it.wmcore.beans;

import java.util.List;

public class WmEdmFilePreviewBean {
    private boolean https;                    //"https": false,
    private String baseurl;                   //"baseurl": "",
    private String text;
    /**
     * jslibhtml holds a page name string like the example; it is stored as given, not resolved
     * against baseurl here.
     */
    private String jslibhtml;                 //"jslibhtml": "easy_en.html"
    private TextStyleParam textStyle;         //"textStyle": { "tile":true, "alpha":0.5,  "rotate":15 }
    private String checkCode;
    private String network;                   //"network":"intranet"
    private String docId;
    /**
     * docVersion and permission are Strings even though the examples show numbers, so values such
     * as 0 or 1 must be passed as "0" or "1" through the setters.
     */
    private String docVersion;                //"docVersion":0,
    private boolean showRotate;               //"showRotate":false,
    /**
     * getToolBars returns the same list given to setToolBars, so changes through either reference
     * show in both; an empty list and null are kept as distinct values.
     */
    private List<String> toolBars;            //"toolBars":[],
    private String docName;
    private String appId;
    private LayerWmStyle layerWmStyle;        //"layerWmStyle":{ "margin":0, "fontWeight":400, "fontSize":12, "fontColor":"#000000" }
    private String permission;                //"permission": 1,
    private String lang;                      //"lang":"zh-CN",
    private String wmType;                    //"wmType":"watermarks",
    private String tokenMethod;               //"tokenMethod":"IAM",
    private String userId;
    /**
     * sdkDomain and endPoint are independent strings; nothing here checks that they agree with
     * baseurl or network.
     */
    private String sdkDomain;
    private String endPoint;
    private boolean pagePreview;              //"pagePreview":false,
    /**
     * These three Object fields take any value, such as a list or map, and are returned unchanged;
     * callers reading them must check the runtime type before casting.
     */
    private Object sdkDomainHeader;           //"sdkDomainHeader":[],
    private Object sdkDomainParams;           //"sdkDomainParams":{},
    /**
     * The field name already begins with is, so its accessors are isShowFlip and setShowFlip; it
     * starts false, unlike the true shown in the example.
     */
    private boolean isShowFlip;               //"isShowFlip":true,
    private Object styles;                    //"Styles":{}

    public String getAppId() {
        return appId;
    }

    public String getBaseurl() {
        return baseurl;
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

    public Object getSdkDomainHeader() {
        return sdkDomainHeader;
    }

    public Object getSdkDomainParams() {
        return sdkDomainParams;
    }

    public Object getStyles() {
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

    public List<String> getToolBars() {
        return toolBars;
    }

    public String getUserId() {
        return userId;
    }

    public String getWmType() {
        return wmType;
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

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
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

    public void setSdkDomainHeader(Object sdkDomainHeader) {
        this.sdkDomainHeader = sdkDomainHeader;
    }

    public void setSdkDomainParams(Object sdkDomainParams) {
        this.sdkDomainParams = sdkDomainParams;
    }

    /**
     * Writes the isShowFlip field without this., which works because the parameter is named
     * showFlip and does not shadow it.
     */
    public void setShowFlip(boolean showFlip) {
        isShowFlip = showFlip;
    }

    public void setShowRotate(boolean showRotate) {
        this.showRotate = showRotate;
    }

    public void setStyles(Object styles) {
        this.styles = styles;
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

    public void setToolBars(List<String> toolBars) {
        this.toolBars = toolBars;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWmType(String wmType) {
        this.wmType = wmType;
    }

    /**
     * Tiled text watermark style with a tile flag, an alpha and a rotate angle; all start at false
     * or 0 until set, so an unset style has alpha 0.
     */
    public static class TextStyleParam {
        private boolean tile;
        private float alpha;
        private float rotate;

        public float getAlpha() {
            return alpha;
        }

        public float getRotate() {
            return rotate;
        }

        public boolean isTile() {
            return tile;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setRotate(float rotate) {
            this.rotate = rotate;
        }

        public void setTile(boolean tile) {
            this.tile = tile;
        }
    }

    /**
     * Layer watermark style; fontSize and fontColor are Strings, so a size like 12 from the
     * example is passed as "12", while margin is an int and fontWeight and rotation are floats.
     */
    public static class LayerWmStyle {
        private int margin;
        private float fontWeight;
        private String fontSize;
        private String fontColor;
        private float rotation;

        public String getFontColor() {
            return fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public float getFontWeight() {
            return fontWeight;
        }

        public int getMargin() {
            return margin;
        }

        public float getRotation() {
            return rotation;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontWeight(float fontWeight) {
            this.fontWeight = fontWeight;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }
    }
}
