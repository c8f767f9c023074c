package com.huawei.partner360library.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link AppDao}, kept by hand in the form of the generated DAOs.
 */
public final class AppDao_Impl implements AppDao {
    private final RoomDatabase __db;

    public AppDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
