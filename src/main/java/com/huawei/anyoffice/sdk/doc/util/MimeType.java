/*
 * Maps file suffixes to MIME types for the document viewer. DOCUMENT_MIME_MAP_TABLE holds the
 * office formats, and the static block copies them into MIME_MAP_TABLE before adding text, web,
 * image, archive and media suffixes, so one lookup covers every known type. No suffix is listed
 * twice, so the order of the puts does not change any result. Callers look up the lower-cased
 * suffix from the last dot, so "Report.DOCX" finds ".docx".
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * MIME types by file extension (lower case, with the dot).
 */
public class MimeType {
    /**
     * Office documents: opened by the office app or a recommended app.
     */
    public static final Map<String, String> DOCUMENT_MIME_MAP_TABLE = new HashMap<>();
    /**
     * Every known type; archives and media are the SDK's own pseudo types.
     */
    public static final Map<String, String> MIME_MAP_TABLE = new HashMap<>();

    static {
        DOCUMENT_MIME_MAP_TABLE.put(".doc", "application/msword");
        DOCUMENT_MIME_MAP_TABLE.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        DOCUMENT_MIME_MAP_TABLE.put(".xls", "application/vnd.ms-excel");
        DOCUMENT_MIME_MAP_TABLE.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        DOCUMENT_MIME_MAP_TABLE.put(".ppt", "application/vnd.ms-powerpoint");
        DOCUMENT_MIME_MAP_TABLE.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        DOCUMENT_MIME_MAP_TABLE.put(".pdf", "application/pdf");
        DOCUMENT_MIME_MAP_TABLE.put(".wps", "application/vnd.ms-works");
        // Office types must also be in the full table, because the viewer's type lookup reads only
        // MIME_MAP_TABLE.
        MIME_MAP_TABLE.putAll(DOCUMENT_MIME_MAP_TABLE);
        MIME_MAP_TABLE.put(".txt", "text/plain");
        MIME_MAP_TABLE.put(".log", "text/plain");
        // XML is typed as plain text, so it counts as a type the SDK viewer can show.
        MIME_MAP_TABLE.put(".xml", "text/plain");
        MIME_MAP_TABLE.put(".htm", "text/html");
        MIME_MAP_TABLE.put(".html", "text/html");
        MIME_MAP_TABLE.put(".jpg", "image/jpeg");
        MIME_MAP_TABLE.put(".jpeg", "image/jpeg");
        MIME_MAP_TABLE.put(".png", "image/png");
        MIME_MAP_TABLE.put(".gif", "image/gif");
        MIME_MAP_TABLE.put(".bmp", "image/bmp");
        MIME_MAP_TABLE.put(".tif", "image/tif");
        MIME_MAP_TABLE.put(".zip", "application/zip");
        MIME_MAP_TABLE.put(".rar", "application/rar");
        // These pseudo types match none of the viewer's own types, so such files are not shown by
        // the SDK viewer.
        MIME_MAP_TABLE.put(".7z", "application/anyoffice-compressed");
        MIME_MAP_TABLE.put(".mp3", "application/anyoffice-multimedia");
        MIME_MAP_TABLE.put(".mp4", "application/anyoffice-multimedia");
        MIME_MAP_TABLE.put(".avi", "application/anyoffice-multimedia");
    }

    /**
     * Both tables are static and filled once when the class loads, so no instance is needed.
     */
    private MimeType() {
    }
}
