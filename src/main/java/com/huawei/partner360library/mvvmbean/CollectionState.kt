package com.huawei.partner360library.mvvmbean

/**
 * Whether the user has favorited a resource, and how many have.
 */
data class CollectionState(
    var favoritesState: Boolean = false,
    var favoritesSize: Int = 0
) {
    fun clear() {
        favoritesState = false
        favoritesSize = 0
    }
}
