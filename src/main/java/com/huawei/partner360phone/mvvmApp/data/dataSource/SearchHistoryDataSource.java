/*
 * Declares a suspending insert and a suspending read of search history entries, each taking a
 * Continuation in the Kotlin coroutine convention.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource;

import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchHistoryDataSource {
    @Nullable
    Object insertSearchHistoryEntity(@NotNull SearchHistoryInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object findSearchHistoryEntity(@NotNull Continuation continuation);
}
