/*
 * Uses the ContentProvider lifecycle to initialise the map SDK. onCreate hands the context to
 * InjectManager, and every data operation is a no-op.
 */
package com.huawei.gaia.map;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @file GaiaMapInitProvider.java
 * @brief 第三方地图初始化
 */
public class GaiaMapInitProvider extends ContentProvider {

    public GaiaMapInitProvider() {}

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Stores no data: delete and update report 0 rows, while getType, insert and query return
        // null.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Android creates registered content providers while the application starts, before any
        // activity, so initialisation happens without the host app calling anything.
        InjectManager.getInstance().initGaiaMap(getContext());
        // Returning true reports the provider as loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        return 0;
    }
}
