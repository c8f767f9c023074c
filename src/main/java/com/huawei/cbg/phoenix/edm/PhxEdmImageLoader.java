/*
 * Glide ModelLoader that accepts every PhxEdmImage and turns it into load data: the model itself
 * is the cache key, and a PhxEdmImageDataFetcher fetches the stream at the requested width and
 * height.
 */
package com.huawei.cbg.phoenix.edm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.glide.bean.PhxEdmImage;

import java.io.InputStream;

/**
 * Glide ModelLoader, for getting thumbnail and image preview.
 */
public final class PhxEdmImageLoader implements ModelLoader<PhxEdmImage, InputStream> {
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull PhxEdmImage model, int width, int height, @NonNull Options options) {
        PhX.log().i("phx:edm:PhxEdmImageLoader", "buildLoadData width: " + width + ", height: " + height);
        return new LoadData<>(new ObjectKey(model), new PhxEdmImageDataFetcher(model, width, height));
    }

    @Override
    public boolean handles(@NonNull PhxEdmImage model) {
        // Accepts every model, so Glide routes each PhxEdmImage to this loader.
        return true;
    }
}
