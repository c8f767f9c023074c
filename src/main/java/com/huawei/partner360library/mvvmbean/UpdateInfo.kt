/*
 * BaseBean response carrying a single non-null UpdateInfoData in data.
 */
package com.huawei.partner360library.mvvmbean

data class UpdateInfo(
    val data: UpdateInfoData
) : BaseBean()
