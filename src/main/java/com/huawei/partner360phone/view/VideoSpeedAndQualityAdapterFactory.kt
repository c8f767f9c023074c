/*
 * Supplies a new VideoSpeedAndQualityAdapter on every invoke, usable wherever a () ->
 * VideoSpeedAndQualityAdapter is expected.
 */
package com.huawei.partner360phone.view

import com.huawei.partner360phone.mvvmApp.adapter.VideoSpeedAndQualityAdapter

object VideoSpeedAndQualityAdapterFactory : Function0<VideoSpeedAndQualityAdapter> {
    override fun invoke(): VideoSpeedAndQualityAdapter = VideoSpeedAndQualityAdapter()
}
