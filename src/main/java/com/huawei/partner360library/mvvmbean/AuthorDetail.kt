package com.huawei.partner360library.mvvmbean

/**
 * Maintainers and authors of a resource.
 */
data class AuthorDetail(
    val maintainerList: List<CaseAuthorDetail?>? = null,
    val authorList: List<CaseAuthorDetail?>? = null
) : BaseBean()
