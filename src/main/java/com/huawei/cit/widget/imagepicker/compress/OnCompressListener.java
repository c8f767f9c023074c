package com.huawei.cit.widget.imagepicker.compress;

import com.huawei.cit.widget.imagepicker.bean.MediaItem;

import java.util.ArrayList;

/**
 * onStart fires once per image task and onSuccess once for the whole list. Errors for empty or
 * non-image paths arrive on the calling thread.
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(ArrayList<MediaItem> list);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     */
    void onError(Throwable e);
}
