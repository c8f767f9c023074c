/*
 * A picker screen that reads the overall limit, the count already chosen and the media type from
 * its launch Intent. It passes the remaining room to initData with a video length of 0 seconds,
 * and names the right media kind in the toast shown when the limit is hit.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.os.Bundle;

import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;

public class SelectMultimediaActivity extends QueryPhotoActivity {
    public static final String MAXNUM = "maxNum";

    public static final String SELECTED_NUM = "selectedNum";
    private int selectedCount;
    private int maxCount;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The counts and initData are set only when IntentValidTool accepts both keys; otherwise
        // both counts stay 0 and initData is not called here.
        if (IntentValidTool.isIntentValidSucc(getIntent(), new String[]{MAXNUM, SELECTED_NUM})) {
            maxCount = getIntent().getIntExtra(MAXNUM, 0);
            selectedCount = getIntent().getIntExtra(SELECTED_NUM, 0);
            // 读取要选择的多媒体类型
            int selectType = getIntent().getIntExtra(SELECT_TYPE_MULTIMEDIA,
                    MultimediaType.SELECT_TYPE_ALL.getType());
            // subtractExact throws ArithmeticException on int overflow. For example, 9 and 4 leave
            // room for 5. A length of 0 makes the adapter refuse any .mp4 lasting one second or
            // more.
            initData(Math.subtractExact(maxCount, selectedCount), selectType, 0);
        }
    }

    @Override
    public void outMaxPhoto() {
        // The toast reports maxCount - selectedCount, the room left at launch, in wording chosen
        // by selectType.
        switch (selectType) {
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
