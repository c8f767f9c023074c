/*
 * BaseBean response whose data is a non-null list of CertificateInfoData.
 */
package com.huawei.partner360library.mvvmbean

data class UpdateCertificateInfo(
    val data: List<CertificateInfoData>
) : BaseBean()
