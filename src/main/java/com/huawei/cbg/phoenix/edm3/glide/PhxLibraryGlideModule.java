/*
 * A Glide library module that, when Glide collects annotated modules, registers a loader so that
 * PhxEdmImage models are fetched as InputStreams via PhxEdmImageLoaderFactory. It logs once each
 * time registration runs.
 */
package com.huawei.cbg.phoenix.edm3.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm.PhxEdmImageLoaderFactory;
import com.huawei.cbg.phoenix.edm3.glide.bean.PhxEdmImage;

import java.io.InputStream;

/**
 * PhxLibraryGlideModule
 */
@GlideModule
public class PhxLibraryGlideModule extends LibraryGlideModule {
    private static final String TAG = "phx:edm:PhxLibraryGlideModule";

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
        @NonNull Registry registry) {
        PhX.log().i(TAG, "registerComponents");
        // Prepend places this loader ahead of any loaders already registered for the same model
        // and data types, so Glide tries it first for PhxEdmImage.
        registry.prepend(PhxEdmImage.class, InputStream.class, new PhxEdmImageLoaderFactory());
    }

}
