/*
 * Declares a suspending find by string key and a suspending insert for resources grouped by
 * folder. Each call takes a Kotlin Continuation and returns the result or a suspension marker.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource;

import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EcologyResourceDataSource {
    @Nullable
    Object findNewResourceInfoByFolder(@NotNull String key, @NotNull Continuation continuation);

    @Nullable
    Object insertNewResourceInfoByFolderEntity(@NotNull NewResourceInfoByFolderEntity entity, @NotNull Continuation continuation);
}
