/*
 * Lists video speed or quality options, painting red the one whose text equals the last chosen
 * message and painting the others white.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.VideoFeatureBean
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemVideoSpeedOrQualityBinding

class VideoSpeedAndQualityAdapter : BindingRecyclerViewAdapter<NewItemVideoSpeedOrQualityBinding, VideoFeatureBean>() {
    private var latestPositionMessage = ""
    override fun layoutResId(): Int {

        return R.layout.new_item_video_speed_or_quality
    }

    override fun bindView(binding: NewItemVideoSpeedOrQualityBinding, position: Int, t: VideoFeatureBean) {
        binding.tvVideoSpeedOrQuality.setText(t.featureMessages)
        // Matching is by text rather than by position, so every item with the chosen text turns
        // red.
        if (t.featureMessages == latestPositionMessage) {
            binding.tvVideoSpeedOrQuality.setTextColor(Partner360LibraryApplication.getAppContext().getColor(R.color.color_FF0303))
        } else {
            binding.tvVideoSpeedOrQuality.setTextColor(Partner360LibraryApplication.getAppContext().getColor(R.color.all_white))
        }
    }

    /**
     * Redraws every row, since the position of the previously highlighted row is not kept.
     */
    fun setChoosePosition(positionMessage: String) {
        latestPositionMessage = positionMessage;
        // 刷新选中项的文字颜色
        notifyDataSetChanged();
    }
}
