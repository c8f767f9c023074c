package com.huawei.partner360phone.mvvmApp.activity

/**
 * A video resource opened from another resource's attribute tab. It is its own class so that
 * closing video pages by class (ActivityManager.finish) leaves the page it was opened from.
 */
class AttrVideoActivity : VideoActivity()
