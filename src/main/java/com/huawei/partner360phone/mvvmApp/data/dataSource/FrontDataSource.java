/*
 * Declares the home page data source as pairs of suspending find and insert calls for four kinds
 * of data: banners, recommendations, featured lists and categories. Featured lists are the only
 * kind looked up by an int key; the other finds take no key at all. Every call follows the Kotlin
 * coroutine convention: a trailing Continuation, and an Object return that holds the result or a
 * suspension marker.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource;

import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页资源接口
 */
public interface FrontDataSource {
    @Nullable
    Object findBannerDetailListEntity(@NotNull Continuation continuation);

    @Nullable
    Object findNewRecommendInfoEntity(@NotNull Continuation continuation);

    @Nullable
    Object findFeaturedListInfoEntity(@NotNull int key, @NotNull Continuation continuation);

    @Nullable
    Object findCategorysEntity(@NotNull Continuation continuation);

    @Nullable
    Object insertBannerDetailListEntity(@NotNull NewBannerInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object insertNewRecommendInfoEntity(@NotNull NewRecommendInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object insertFeaturedListInfoEntity(@NotNull FeaturedListInfoEntity entity, @NotNull Continuation continuation);

    @Nullable
    Object insertCategorysEntity(@NotNull NewCategoryInfoEntity entity, @NotNull Continuation continuation);
}
