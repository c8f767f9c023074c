/*
 * Stores a title and a content value for a permission explanation as two ints, which the class
 * comment says are text resource ids. toString prints both values on two lines.
 */
package com.huawei.cit.widget.imagepicker.bean;

import androidx.annotation.NonNull;

/**
 * 用于解释权限的bean 1:这里定义的title和content需要使用资源文件进行text解释
 */
public class PermissionExplainBean {

    private int title;
    private int content;

    public PermissionExplainBean(int title, int content) {
        this.title = title;
        this.content = content;
    }

    public int getContent() {
        return content;
    }

    public int getTitle() {
        return title;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    @Override
    @NonNull
    public String toString() {
        return "title== " + title + "\n" +
                "content== " + content;
    }
}
