/*
 * Compound view that inflates a data-bound layout and shows achievement and time percentages as
 * HTML-formatted text. Each setter first switches to the percentage state through
 * setViewVisibility(false). It then formats its integer into a string resource and renders the
 * result with Html.fromHtml. setViewVisibility always shows exactly one of the two containers,
 * llFrame and llPercent.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.WpSaleRateLayoutNewBinding;
import com.huawei.cbg.wp.ui.R;

public class CbgNewTargetAchiView extends ConstraintLayout {
    public WpSaleRateLayoutNewBinding binding;

    /**
     * The context is kept for the string lookups in the setters.
     */
    public Context context;

    /**
     * 实例化
     *
     * @param context 上下文
     */
    public CbgNewTargetAchiView(Context context) {
        this(context, null);
    }

    /**
     * 实例化
     *
     * @param context 上下文
     * @param attrs 属性列表
     */
    public CbgNewTargetAchiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 实例化
     *
     * @param context 上下文
     * @param attrs 属性列表
     * @param defStyleAttr 默认属性
     */
    public CbgNewTargetAchiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToParent set to true, the layout's views become children of this view, and
        // binding holds the references used below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.wp_sale_rate_layout_new, this, true);
    }

    /**
     * 设置达成百分比
     *
     * @param timePercent 达成百分比
     */
    public void setProgress(int timePercent) {
        setViewVisibility(false);
        // The percentage is passed as a format argument, and Html.fromHtml then applies any markup
        // that the string resource contains.
        binding.tvAchiPercent.setText(Html.fromHtml(context.getString(R.string.wp_target_achi_percent, timePercent)));
    }

    /**
     * 设置时间百分比
     *
     * @param timePercent 时间百分比
     */
    public void setTimePercent(int timePercent) {
        setViewVisibility(false);
        binding.tvTimePercent.setText(Html.fromHtml(
                context.getString(R.string.wp_target_time_percent, timePercent)));
    }

    /**
     * 设置是否可视
     *
     * @param hasData 是否有数据
     */
    public void setViewVisibility(boolean hasData) {
        // hasData true shows llFrame and hides llPercent. false does the reverse, and false is the
        // state both setters force.
        binding.llFrame.setVisibility(hasData ? VISIBLE : GONE);
        binding.llPercent.setVisibility(hasData ? GONE : VISIBLE);
    }
}
