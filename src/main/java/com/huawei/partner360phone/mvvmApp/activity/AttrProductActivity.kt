package com.huawei.partner360phone.mvvmApp.activity

/**
 * A product resource opened from another resource's attribute tab. It is its own class so that
 * closing product pages by class (ActivityManager.finish) leaves the page it was opened from.
 */
class AttrProductActivity : ProductActivity()
