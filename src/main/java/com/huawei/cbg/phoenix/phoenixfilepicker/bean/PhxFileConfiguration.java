/*
 * Holds the file-picker settings that Gson maps from the JSON keys frequently_file_type, file_type
 * and operate_type. These are two lists of tab definitions and an integer operation type. The
 * constructor sets only operateType, and both lists stay null until a setter or deserialization
 * fills them.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：文件选取参数类
 *
 */
public class PhxFileConfiguration {
    /**
     * appFileList ：常用列表 PhxTabNameAndType 类型的列表
     * fileList ：主文件列表 PhxTabNameAndType 类型的列表
     * operateType ：操作文件的类型
     */
    @SerializedName("frequently_file_type")
    List<PhxTabNameAndType> appFileList;
    @SerializedName("file_type")
    List<PhxTabNameAndType> fileList;
    @SerializedName("operate_type")
    private int operateType;

    public PhxFileConfiguration(int operateType) {
        this.operateType = operateType;
    }

    public List<PhxTabNameAndType> getAppFileList() {
        return appFileList;
    }

    public List<PhxTabNameAndType> getFileList() {
        return fileList;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setAppFileList(List<PhxTabNameAndType> appFileList) {
        this.appFileList = appFileList;
    }

    public void setFileList(List<PhxTabNameAndType> fileList) {
        this.fileList = fileList;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
