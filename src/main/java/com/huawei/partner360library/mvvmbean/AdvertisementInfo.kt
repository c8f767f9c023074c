/*
 * Wraps the advertisement list as a BaseBean, and only data takes part in equality and hashing.
 */
package com.huawei.partner360library.mvvmbean

/**
 * AdvertisementInfo
 *
 * @param data list of Advertisement
 */
data class AdvertisementInfo(val data: List<Advertisement>) : BaseBean() {

    /**
     * data.equal
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementInfo) return false

        // List equality compares elements in order through Advertisement.equals, so the same ads
        // in a different order are unequal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

}
