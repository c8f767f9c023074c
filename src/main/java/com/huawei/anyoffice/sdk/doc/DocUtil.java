/*
 * Maps a file extension to the icon asset name shown for an archive entry. The match ignores case,
 * and any extension not listed gets the unknown icon.
 */
package com.huawei.anyoffice.sdk.doc;

import java.util.Locale;

/**
 * Icons of the archive browser, by file extension (assets under "drawable/").
 */
public class DocUtil {
    private DocUtil() {
    }

    public static String getIconByType(String fileType) {
        // A null type becomes "", which no case matches, so it gets the unknown icon. Locale.US
        // keeps lowercasing independent of the device locale, e.g. "DOCX" becomes "docx" and gives
        // the Word icon.
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.US);
        switch (type) {
            case "doc":
            case "docx":
            case "wps":
                return "sdk_icon_word.png";
            case "xls":
            case "xlsx":
                return "sdk_icon_excel.png";
            case "ppt":
            case "pptx":
                return "sdk_icon_ppt.png";
            case "pdf":
                return "sdk_icon_pdf.png";
            case "txt":
            case "log":
                return "sdk_icon_txt.png";
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return "sdk_icon_image.png";
            case "zip":
            case "rar":
                return "sdk_icon_zip.png";
            default:
                return "sdk_icon_unknown.png";
        }
    }
}
