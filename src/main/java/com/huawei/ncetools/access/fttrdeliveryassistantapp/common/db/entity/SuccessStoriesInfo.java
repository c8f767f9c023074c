/*
 * Holds one success story entry, made of a title, a message and two integer resource ids, all set
 * once by the constructor and changeable through setters.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

/**
 * 成功故事bean
 *
 */
public class SuccessStoriesInfo {

    /**
     * 资源id
     */
    private int resId;

    /**
     * 消息内容
     */
    private String msg;

    /**
     * 图片id
     */
    private int imageResId;

    /**
     * 标题
     */
    private String title;

    /**
     * 构造
     *
     * @param title 标题
     * @param resId 资源id
     * @param msg 消息
     * @param imageResId 图片
     */
    public SuccessStoriesInfo(int resId, String msg, int imageResId, String title) {
        // The arguments come in the order resId, msg, imageResId, title, so swapping the two ints
        // still compiles but leaves the two resource ids mixed up.
        this.resId = resId;
        this.msg = msg;
        this.imageResId = imageResId;
        this.title = title;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getResId() {
        return this.resId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
