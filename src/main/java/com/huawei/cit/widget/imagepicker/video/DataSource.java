package com.huawei.cit.widget.imagepicker.video;

/**
 * What a video view plays: the url (or local path) of one video and the title shown over it.
 */
public class DataSource {
    public final String url;
    public String title = "";

    public DataSource(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
