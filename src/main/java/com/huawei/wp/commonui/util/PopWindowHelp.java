/*
 * Manages two small popup hints tied to date views: a start tip with fixed text and an end tip
 * whose text is formatted with a number. The constructor builds both popups once through initPop,
 * and the show methods then only set text and place them with showAsDropDown offsets relative to
 * an anchor view. Clicking either popup dismisses it, and onDestroy closes whichever is still
 * visible.
 */
package com.huawei.wp.commonui.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

/**
 * PopWindowHelp
 */
public class PopWindowHelp {
    public final Context context;

    public View popview = null;
    public View popViewStart = null;

    public PopupWindow popup;
    public PopupWindow popupStart;

    public TextView tvTitle;
    public TextView tvTitleStart;
    /**
     * Measured once in initPop with the fixed start text, then used to place the start tip
     * horizontally.
     */
    public int startTagWidth;

    // 构造方法
    public PopWindowHelp(Context context) {
        this.context = context;
        initPop();
    }

    // 消失监听
    private void dismissStartPop(View view) {
        popupStart.dismiss();
    }

    // 消失监听
    private void dismissEndPop(View view) {
        popup.dismiss();
    }

    // 获取高度
    private void getMeasureHeigh(View view) {
        // UNSPECIFIED in both directions lets the view take its natural content size, so the
        // measured width and height are usable before the view is ever shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    // 执行初始化....
    private void initPop() {
        LayoutInflater from = LayoutInflater.from(context);
        if (null == popViewStart) {
            popViewStart = from.inflate(R.layout.wp_start_date_pop, null, false);
            tvTitleStart = popViewStart.findViewById(R.id.tv_start_title);
            tvTitleStart.setText(R.string.start_day_tip);
            getMeasureHeigh(popViewStart);
            startTagWidth = popViewStart.getMeasuredWidth();
        }

        if (null == popupStart) {
            popupStart = new PopupWindow(popViewStart, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, with outside touch enabled, touching outside
            // the popup closes it.
            popupStart.setBackgroundDrawable(new BitmapDrawable());
            popupStart.setOutsideTouchable(true);
            // 点击弹出框时将其关闭
            popViewStart.setOnClickListener((view) -> dismissStartPop(view));
        }

        if (null == popview) {
            popview = from.inflate(R.layout.wp_end_date_pop, null, false);
            tvTitle = popview.findViewById(R.id.tv_end_date_text);
        }

        if (null == popup) {
            popup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            // 点击弹出框时将其关闭
            popview.setOnClickListener((view) -> dismissEndPop(view));
        }
    }


    // 执行 结束....
    public void onDestroy() {
        if (null != popupStart && popupStart.isShowing()) {
            popupStart.dismiss();
        }
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }

    // 显示 结束....
    public void showEndPop(View view, @StringRes int id, int maxNum) {
        tvTitle.setText(context.getString(id, maxNum));
        // Measured after the text is set, because the tip's width and height depend on the
        // formatted message.
        getMeasureHeigh(popview);
        int width = popview.getMeasuredWidth();
        if (popup != null) {
            // x centres the tip over the anchor and shifts it 7px right; y lifts it from the
            // anchor's bottom to above its top with a 3dp gap. Example: anchor 100x40, tip 60x30,
            // 3dp = 9px gives x = 27 and y = -79.
            popup.showAsDropDown(view, (view.getWidth() - width) / 2 + 7, -view.getHeight() - popview.getMeasuredHeight() - WpResourceUtil.dip2px(context, 3));
        }
    }

    /**
     * 结束时间显示
     *
     * @param view 视图
     * @param id 文本id
     * @param maxNum 最大标签数
     * @param xoffset x偏移量
     * @param yoffset y偏移量
     */
    public void showEndPop1(View view, @StringRes int id, int maxNum, int xoffset, int yoffset) {
        tvTitle.setText(context.getString(id, maxNum));
        // Only the anchor is measured here; the offsets below use the anchor's height and the
        // caller's offsets, not the tip's size.
        getMeasureHeigh(view);
        if (popup != null) {
            // x is xoffset plus 3dp. y starts at the anchor's top, then moves by yoffset plus 8dp.
            popup.showAsDropDown(view, xoffset + WpResourceUtil.dip2px(context, 3), -view.getHeight() + yoffset + WpResourceUtil.dip2px(context, 8));
        }
    }


    // 显示 开始....
    public void showStartPop(View view, String dayText) {
        tvTitleStart.setText(dayText);
        if (popupStart != null) {
            // x = (screen width - startTagWidth) / 2, so with 1080 and 300 the tip starts 390px
            // from the anchor's left, centring it on screen when the anchor begins at the left
            // edge; the -58dp y offset raises it above the anchor's bottom.
            popupStart.showAsDropDown(view, (int) (WpResourceUtil.getDisplayWidth(context) - startTagWidth) / 2, WpResourceUtil.dip2px(context, -58));
        }
    }
}
