package com.huawei.partner360library.mvvmbean

/**
 * Response of the in-app message page query.
 */
data class MessageVo(val data: PushMsgList?) : BaseBean()
