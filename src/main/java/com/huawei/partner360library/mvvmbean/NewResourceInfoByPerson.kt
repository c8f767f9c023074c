/*
 * Response bean carrying a nullable list of per-person resource details.
 */
package com.huawei.partner360library.mvvmbean

data class NewResourceInfoByPerson(
    val data: List<ResourceDetailByPerson>?
) : BaseBean()
