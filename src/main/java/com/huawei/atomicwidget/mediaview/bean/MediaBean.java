/*
 * Holds one media item for the media view. It is either a captured or chosen photo, built from a
 * delete flag and a local path, or a guide image, built from a drawable resource id plus type and
 * scene labels. Fields not passed to a constructor stay null or zero until their setters are
 * called. The scene label is the exception: it starts as the app's "other" string. Being
 * Serializable, the whole item can be passed between components.
 */
package com.huawei.atomicwidget.mediaview.bean;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.atomicwidget.R;

import java.io.Serializable;

/**
 * Image information bean
 */
public class MediaBean implements Serializable {
    /**
     * A fixed id lets serialized instances still be read back after compatible changes to the
     * class's fields.
     */
    private static final long serialVersionUID = 2458258662793436862L;

    private String fileName;

    private int guideImageResId;

    private String httpPath;

    private String imageData;

    private String photoPath;

    /**
     * This is resolved from the app's string resources each time an instance is created, before
     * either constructor body runs, so BaseApplication must already have its instance. The
     * guide-image constructor then overwrites it with its own scene argument.
     */
    private String guideImageScene = BaseApplication.getInstance().getString(R.string.txt_other);

    private boolean isDelete;

    private String guideImageType;

    /**
     * The constructor
     *
     * @param isDelete  Whether to delete the flag
     * @param photoPath the path
     */
    public MediaBean(boolean isDelete, String photoPath) {
        this.isDelete = isDelete;
        this.photoPath = photoPath;
    }

    /**
     * The constructor
     *
     * @param guideImageResId the guide image resource Id
     * @param guideImageType  The Type of the image
     * @param guideImageScene The Scene of the image
     */
    public MediaBean(int guideImageResId, String guideImageType, String guideImageScene) {
        this.guideImageResId = guideImageResId;
        this.guideImageType = guideImageType;
        this.guideImageScene = guideImageScene;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getGuideImageResId() {
        return this.guideImageResId;
    }

    public String getGuideImageScene() {
        return this.guideImageScene;
    }

    public String getGuideImageType() {
        return this.guideImageType;
    }

    public String getHttpPath() {
        return this.httpPath;
    }

    public String getImageData() {
        return this.imageData;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public boolean isDelete() {
        return this.isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGuideImageResId(int guideImageResId) {
        this.guideImageResId = guideImageResId;
    }

    public void setGuideImageScene(String guideImageScene) {
        this.guideImageScene = guideImageScene;
    }

    public void setGuideImageType(String guideImageType) {
        this.guideImageType = guideImageType;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
