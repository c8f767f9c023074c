package com.huawei.atomicwidget.mediaview.selectphoto;

/**
 * Image information bean
 */
public class ImageChildBean {
    // The path
    private String path;

    // The change time
    private long modifiedDate;

    /**
     * The new instance has a null path and a modified date of 0 until initBean is called.
     */
    public static ImageChildBean getImageChildBean() {
        return new ImageChildBean();
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getPath() {
        return path;
    }

    /**
     * InitBean
     *
     * @param path the path
     * @param modifiedDate The modification time
     * @return instance
     */
    public ImageChildBean initBean(String path, long modifiedDate) {
        this.path = path;
        this.modifiedDate = modifiedDate;
        return this;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
