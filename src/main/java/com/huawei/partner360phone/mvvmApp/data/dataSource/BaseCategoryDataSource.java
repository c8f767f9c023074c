/*
 * Declares the data source behind the category view: the category list, app lists looked up by a
 * list of string keys, and single app records looked up by an int id. Each find and insert is a
 * suspending call in the Kotlin coroutine convention. The caller passes a trailing Continuation
 * and gets back an Object that is either the result or a suspension marker.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource;

import com.huawei.partner360library.mvvmbean.NewAppInfoEntity;
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseCategoryDataSource {
    @Nullable
    Object findCategorysEntity(@NotNull Continuation continuation);

    @Nullable
    Object insertCategorysEntity(@NotNull NewCategoryInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object insertNewAppListInfoEntity(@NotNull List<NewAppListInfoEntity> entities, @NotNull Continuation continuation);

    @Nullable
    Object findNewAppListInfoEntity(@NotNull List<String> keys, @NotNull Continuation continuation);

    @Nullable
    Object insertNewAppInfoEntity(@NotNull NewAppInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object findNewAppInfoEntity(int id, @NotNull Continuation continuation);
}
