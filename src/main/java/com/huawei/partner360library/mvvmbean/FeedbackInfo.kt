package com.huawei.partner360library.mvvmbean

/**
 * Response of the feedback query of a user.
 */
data class FeedbackInfo(val data: List<PcFeedback>?) : BaseBean()
