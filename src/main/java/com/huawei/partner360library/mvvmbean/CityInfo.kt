/*
 * Holds a city's Chinese and English names. Two cities are equal only when both names match, and
 * the hash combines the two name hashes with the multiplier 31.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CityInfo(
    val nameCn: String,
    val nameEn: String
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CityInfo) return false

        if (nameCn != o.nameCn) return false
        if (nameEn != o.nameEn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nameCn.hashCode()
        result = 31 * result + nameEn.hashCode()
        return result
    }
}
