/*
 * Groups a list of featured detail entries under one featured type, with equality and hashing over
 * both properties.
 */
package com.huawei.partner360library.mvvmbean

/**
 * All featured info
 * @param featuredType type of featured info
 */
data class AllFeaturedInfo(var featuredType: Int,
                           var featuredListInfo: MutableList<FeaturedListDetailInfo>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllFeaturedInfo) return false
        if (featuredType != other.featuredType) return false
        // Compares list contents in order; two null lists are equal, but a null list never equals
        // an empty one.
        if (featuredListInfo != other.featuredListInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = featuredType.hashCode()
        // A null list hashes as 0; since both properties are var, changing either one changes the
        // hash of an object already stored in a hashed collection.
        result = 31 * result + (featuredListInfo?.hashCode() ?: 0)
        return result
    }
}
