/*
 * Describes a share request: a list of ShareRecord entries plus a selection mode and a preview
 * mode given as strings. Callers fill the list and the records through setters, and nothing here
 * checks the modes or the list contents.
 */
package com.huawei.it.wmcore.beans;

import java.util.ArrayList;

public class WmShareParams {
    /**
     * This is null until setShareData is called. The getter returns this same list object, so
     * changes made through it show up here.
     */
    private ArrayList<ShareRecord> shareData;
    /**
     * Defaults to "single"; any string, null included, is stored as given.
     */
    private String selectionMode = "single";
    /**
     * Defaults to "thumbnail" and, like the selection mode, is stored unchecked.
     */
    private String previewMode = "thumbnail";

    public String getPreviewMode() {
        return previewMode;
    }

    public String getSelectionMode() {
        return selectionMode;
    }

    public ArrayList<ShareRecord> getShareData() {
        return shareData;
    }

    public void setPreviewMode( String previewMode ) {
        this.previewMode = previewMode;
    }

    public void setSelectionMode( String selectionMode ) {
        this.selectionMode = selectionMode;
    }

    public void setShareData( ArrayList<ShareRecord> shareData ) {
        this.shareData = shareData;
    }

    /**
     * One shared item held as six string fields, all null until set; it is static, so it can be
     * built without a WmShareParams.
     */
    public static class ShareRecord {
        private String content;
        private String description;
        private String label;
        private String title;
        private String uri;
        private String utd;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }

        public String getUtd() {
            return utd;
        }

        public void setContent( String content ) {
            this.content = content;
        }

        public void setDescription( String description ) {
            this.description = description;
        }

        public void setLabel( String label ) {
            this.label = label;
        }

        public void setTitle( String title ) {
            this.title = title;
        }

        public void setUri( String uri ) {
            this.uri = uri;
        }

        public void setUtd( String utd ) {
            this.utd = utd;
        }
    }
}
