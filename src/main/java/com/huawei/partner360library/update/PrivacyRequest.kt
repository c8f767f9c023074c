package com.huawei.partner360library.update

/**
 * Body of the privacy consent calls: who agrees to which version.
 */
class PrivacyRequest {
    var userId: String? = null
    var privacyVersion: String? = null
}
