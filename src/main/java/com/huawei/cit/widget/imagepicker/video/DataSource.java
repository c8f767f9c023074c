package com.huawei.cit.widget.imagepicker.video;

/**
 * What a video view plays: the url (or local path) of one video.
 */
public class DataSource {
    public final String url;

    public DataSource(String url) {
        this.url = url;
    }
}
