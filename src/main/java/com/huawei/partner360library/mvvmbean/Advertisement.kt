/*
 * Holds one advertisement entry: id, type, duration, play and link URLs, version and a mutable
 * localPath. equals and hashCode are written out by hand over the same seven properties, so copies
 * with identical values compare equal.
 */
package com.huawei.partner360library.mvvmbean

/**
 * Advertisement
 *
 * @param id      id
 * @param advType type of Advertisement
 * @param duration duration of Advertisement
 * @param playUrl uri of Advertisement
 * @param version version of Advertisement
 */
data class Advertisement(
    val id: Int = 0,
    val advType: Int = 0,
    val duration: Int = 0,
    val playUrl: String? = null,
    val version: String? = null,
    val linkUrl: String? = null,
    var localPath: String? = null
) {
    /**
     * Prints all seven properties, showing absent values as null.
     */
    override fun toString(): String {
        return "[id:$id],[advType:$advType],[duration:$duration],[playUrl:$playUrl],[version:$version]," +
                "[linkUrl:$linkUrl],[localPath:$localPath]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertisement) return false

        if (id != other.id) return false
        if (advType != other.advType) return false
        if (duration != other.duration) return false
        if (playUrl != other.playUrl) return false
        if (version != other.version) return false
        if (linkUrl != other.linkUrl) return false
        // localPath is a var that takes part in equality, so changing it after the object is put
        // in a HashSet or used as a HashMap key leaves it under a stale hash.
        if (localPath != other.localPath) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property with the multiplier 31 and counts null fields as 0; for example, id
        // 1 with every other field at its default gives 31^6 = 887503681.
        var result = id.hashCode()
        result = 31 * result + advType.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (playUrl?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (localPath?.hashCode() ?: 0)
        return result
    }
}
