/*
 * Enumerates the MIME type strings used for HTTP bodies, covering JSON, text, markup, images,
 * documents, forms and raw binary. Each string carries a "; charset=utf-8" parameter, including
 * the image, PDF and octet-stream types. getMediaTypeString returns exactly the string the
 * constant was built with, so callers get the full header value with the charset included.
 */
package com.huawei.appatomiccbb.http;

/**
 * MediaType枚举
 *
 */
public enum MediaTypeEm {
    /**
     * JSON
     */
    APPLICATION_JSON("application/json; charset=utf-8"),
    /**
     * HTML
     */
    TEXT_HTML("text/html; charset=utf-8"),
    /**
     * Markdown
     */
    TEXT_XMARKDOWN("text/x-markdown; charset=utf-8"),
    /**
     * GIF图片
     */
    IMAGE_GIF("image/gif; charset=utf-8"),
    /**
     * JPEG图片
     */
    IMAGE_JPEG("image/jpeg; charset=utf-8"),
    /**
     * PNG图片
     */
    IMAGE_PNG("image/png; charset=utf-8"),
    /**
     * XHTML or XML
     */
    APPLICATION_XHTMLORXML("application/xhtml+xml; charset=utf-8"),
    /**
     * XML
     */
    APPLICATION_XML("application/xml; charset=utf-8"),
    /**
     * PDF
     */
    APPLICATION_PDF("application/pdf; charset=utf-8"),
    /**
     * Microsoft Word
     */
    APPLICATION_MSWORD("application/msword; charset=utf-8"),
    /**
     * 未知类型文件，可作为二进制文件处理
     */
    APPLICATION_OCTET_STREAM("application/octet-stream; charset=utf-8"),
    /**
     * 需要服务器编解码
     */
    APPLICATION_XWWWFFORM_URLENCODED("application/x-www-form-urlencoded; charset=utf-8"),
    /**
     * 表单，文件，图片上传
     */
    APPLICATION_FORM_DATA("multipart/form-data; charset=utf-8"),
    /**
     * 纯文本
     */
    TEXT_PLAIN("text/plain; charset=utf-8");

    /**
     * Set once by the constructor and only read afterwards through getMediaTypeString.
     */
    private String mediaTypeString;

    MediaTypeEm(String str) {
        this.mediaTypeString = str;
    }

    /**
     * 获取Media string
     *
     * @return {@link String}
     */
    public String getMediaTypeString() {
        return mediaTypeString;
    }
}
