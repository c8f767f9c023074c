/*
 * Glide factory that hands out a new PhxEdmImageLoader on each build call and keeps no reference
 * to it.
 */
package com.huawei.cbg.phoenix.edm;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.glide.bean.PhxEdmImage;

import java.io.InputStream;

/**
 * Glide LoaderFactory.
 */
public final class PhxEdmImageLoaderFactory implements ModelLoaderFactory<PhxEdmImage, InputStream> {
    @NonNull
    @Override
    public ModelLoader<PhxEdmImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        PhX.log().i("phx:edm:PhxEdmImageLoaderFactory", "build");
        return new PhxEdmImageLoader();
    }

    /**
     * Left empty because build holds on to nothing that would need releasing.
     */
    @Override
    public void teardown() {
    }
}
