/*
 * Bottom navigation variant of the tab layout that also renders each tab's badge count from its
 * bean when upLoadView is called after counts change.
 */
package com.huawei.atomicwidget.tabnaviview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.huawei.atomicwidget.R;

/**
 * Bottom Tab NaviLayout
 *
 */
public class BottomTabNaviLayout extends BaseTabNaviLayout<BottomTabNaviBean> {
    public BottomTabNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabNaviLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomTabNaviLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes, TabType.TAB_BOTTOM);
    }

    @UiThread
    public void upLoadView() {
        // Posted so it runs after the tab binding that an earlier initLayout posted, once each tab
        // has its custom view.
        post(this::updateCornerMarks);
    }

    private void updateCornerMarks() {
        for (int i = 0; i < tabBeanList.size(); i++) {
            View tabView = tabLayout.getTabAt(i).getCustomView();
            TextView cornerMark = tabView.findViewById(R.id.corner_mark);
            int cornerMarkNum = tabBeanList.get(i).getCornerMark();
            // 0 hides the badge; 1 to 99 shows the number, e.g. 42 shows 42; 100 or more shows an
            // ellipsis. A negative count makes the badge visible but leaves its text unchanged.
            if (cornerMarkNum != 0) {
                cornerMark.setVisibility(View.VISIBLE);
                if (cornerMarkNum > 0 && cornerMarkNum < MAX_CORNER_MARK) {
                    cornerMark.setText(String.valueOf(cornerMarkNum));
                } else if (cornerMarkNum >= MAX_CORNER_MARK) {
                    cornerMark.setText("…");
                }
            } else {
                cornerMark.setVisibility(View.GONE);
            }
        }
    }
}
