package com.huawei.cbg.phoenix.edm3.image.callback;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.callback.ProgressCallback;

import java.io.InputStream;

/**
 * Outcome of an EDM image preview: the image's bytes.
 */
@Keep
public interface IPhxEdmImageCallback extends ProgressCallback<InputStream> {
}
