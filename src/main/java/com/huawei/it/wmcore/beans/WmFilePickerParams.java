/*
 * Mutable settings for a file picking request: already selected files, allowed file and picker
 * types, a total count, whether taking a photo is offered, size type and image compression
 * quality. Accessors store and return values without checks.
 */
package com.huawei.it.wmcore.beans;

import java.util.ArrayList;
import java.util.List;

public class WmFilePickerParams {
    /**
     * selectedFile and pickerType are declared as ArrayList, so callers must pass that class,
     * while fileType accepts any List.
     */
    private ArrayList<String> selectedFile;
    private List<String> fileType;
    private String supportType;
    /**
     * totalNum starts at 0 and the lists and strings at null until set.
     */
    private int totalNum;
    private ArrayList<String> pickerType;
    /**
     * Starts true, so photo taking stays offered unless setPhotoTakingSupported(false) is called.
     */
    private boolean isPhotoTakingSupported = true;
    private String sizeType;
    // Quality of image compress
    private float compress = 0.8f;

    public float getCompress() {
        return compress;
    }

    public List<String> getFileType() {
        return fileType;
    }

    public ArrayList<String> getPickerType() {
        return pickerType;
    }

    public ArrayList<String> getSelectedFile() {
        return selectedFile;
    }

    public String getSizeType() {
        return sizeType;
    }

    public String getSupportType() {
        return supportType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isPhotoTakingSupported() {
        return isPhotoTakingSupported;
    }

    public void setCompress(float compress) {
        this.compress = compress;
    }

    public void setFileType(List<String> fileType) {
        this.fileType = fileType;
    }

    public void setPhotoTakingSupported(boolean photoTakingSupported) {
        isPhotoTakingSupported = photoTakingSupported;
    }

    public void setPickerType(ArrayList<String> pickerType) {
        this.pickerType = pickerType;
    }

    public void setSelectedFile(ArrayList<String> selectedFile) {
        this.selectedFile = selectedFile;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
