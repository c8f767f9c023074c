package com.huawei.partner360library.mvvmbean

/**
 * Response of the whitelist check; code 200 means listed.
 */
class NewWhiteListInfo : BaseBean()
