package com.huawei.partner360library.bean;

/**
 * Content of a video resource: the video address and its cover image.
 */
public class VideoContent {
    private String adapt;

    private String jpg;

    public String getAdapt() {
        return adapt;
    }

    public String getJpg() {
        return jpg;
    }
}
