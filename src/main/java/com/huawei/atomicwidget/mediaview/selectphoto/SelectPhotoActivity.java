/*
 * A picker screen that reads the limit, the count already chosen, the media type and a video
 * length limit from its launch Intent, defaulting to all types and 30 seconds. It shows a
 * type-specific toast when the limit is reached.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;

public class SelectPhotoActivity extends QueryPhotoActivity {
    public static final String MAXNUM = "maxNum";

    public static final String SELECTED_NUM = "selectedNum";
    public static final String SELECTED_TYPE = "selectedType";
    public static final String VIDEO_MAX_LENGTH = "video_max_length";
    private int selectedCount;
    private int maxCount;
    private int selectedType;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        // With no Intent, initData is skipped and the defaults set by the base initView remain.
        if (intent == null) {
            return;
        }
        maxCount = intent.getIntExtra(MAXNUM, 0);
        selectedCount = intent.getIntExtra(SELECTED_NUM, 0);
        selectedType = intent.getIntExtra(SELECTED_TYPE, QueryPhotoActivity.SELECT_TYPE_ALL);
        int videoMaxLength = intent.getIntExtra(VIDEO_MAX_LENGTH, 30);
        // For example, maxNum 9 and selectedNum 2 leave room for 7; subtractExact throws
        // ArithmeticException if the difference overflows int.
        initData(Math.subtractExact(maxCount, selectedCount), selectedType, videoMaxLength);
    }

    @Override
    public void outMaxPhoto() {
        // Switches on this class's own selectedType field, which holds the same value that was
        // passed to initData.
        switch (selectedType) {
            case SELECT_TYPE_IMAGE:
                // 只显示图片
                ToastUtils.showShort(this, String.format(
                        getString(R.string.cbb_msg_select_pic_max),
                        maxCount - selectedCount));
                break;
            case SELECT_TYPE_VIDEO:
                // 只显示视频
                ToastUtils.showShort(this, String.format(
                        getString(R.string.cbb_msg_select_video_max),
                        maxCount - selectedCount));
                break;
            case SELECT_TYPE_ALL:
            default:
                // 默认为SELECT_TYPE_ALL，显示视频和图片
                ToastUtils.showShort(this, String.format(
                        getString(R.string.cbb_msg_select_pic_or_video_max),
                        maxCount - selectedCount));
        }
    }
}
