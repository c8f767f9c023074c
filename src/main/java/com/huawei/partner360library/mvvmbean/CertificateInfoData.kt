/*
 * Holds one SSL certificate record with its update notice, and is Serializable so it can be passed
 * or stored whole. Two records with the same SHA-256 string, title and expiration time count as
 * equal even if their id, URL, size or content differ.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CertificateInfoData(
    val id: String,
    val sslCertificateSize: String,
    val strSha256: String,
    val updateTime: String,
    val updateUrl: String,
    val updateTitleCn: String,
    val updateContentCn: String,
    val sslExpirationTime: String,
) : Serializable {

    // Equality and hash only consider the certificate hash, title and expiration time.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Needs the exact runtime class, so an object of any other type is never equal.
        if (javaClass != o?.javaClass) return false

        o as CertificateInfoData

        if (strSha256 != o.strSha256) return false
        if (updateTitleCn != o.updateTitleCn) return false
        if (sslExpirationTime != o.sslExpirationTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so records that are equal always hash
        // alike.
        var result = strSha256.hashCode()
        result = 31 * result + updateTitleCn.hashCode()
        result = 31 * result + sslExpirationTime.hashCode()
        return result
    }
}
