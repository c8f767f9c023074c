/*
 * Compound view that inflates a target-achievement layout into itself and forwards values to its
 * children. Progress and the time point go to the CbgArrowProgressBar with id pb_progress. Titles
 * and values go to the target and achievement text views. Each setter looks its child up with
 * findViewById on every call rather than keeping a reference.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;

import widget.kit.ui.core.base.progress.TargetAchievementData;

public class CbgTargetAchievementView extends ConstraintLayout {
    public CbgTargetAchievementView(Context context) {
        this(context, null);
    }

    public CbgTargetAchievementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgTargetAchievementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's views as children, which the
        // findViewById lookups below depend on.
        inflate(context, R.layout.cbg_layout_target_achievement, this);
    }

    public void setData(TargetAchievementData data) {
        if (data != null) {
            throw null;
        }
    }

    public void setProgress(int progress) {
        CbgArrowProgressBar arrowProgressBar = findViewById(R.id.pb_progress);
        arrowProgressBar.setProgress(progress);
    }

    public void setTimePercent(int timePercent) {
        CbgArrowProgressBar arrowProgressBar = findViewById(R.id.pb_progress);
        // This call alone does not make the arrow bar redraw, so the marker moves only once
        // setProgress or another redraw follows.
        arrowProgressBar.setTimePercent(timePercent);
    }

    public void setTargetValue(String value) {
        TextView tvTargetValue = findViewById(R.id.tv_target_value);
        tvTargetValue.setText(value);
    }

    public void setAchievementValue(String value) {
        TextView tvTargetValue = findViewById(R.id.tv_achievement_value);
        tvTargetValue.setText(value);
    }

    public void setTargetTitle(String targetTitle) {
        TextView tvTargetValue = findViewById(R.id.tv_target_title);
        tvTargetValue.setText(targetTitle);
    }

    public void setAchievementTitle(String achievementTitle) {
        TextView tvTargetValue = findViewById(R.id.tv_achievement_title);
        tvTargetValue.setText(achievementTitle);
    }
}
