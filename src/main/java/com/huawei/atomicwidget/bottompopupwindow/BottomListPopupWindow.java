/*
 * Shows a list popup at the bottom of a view, with a title, an optional second line and a cancel
 * button. The constructor inflates the layout, binds the views and fills the ListView through a
 * PopupAdapter over the given items. The fluent setters then adjust the title, second line,
 * height, selection colour and callback. show dims the Activity window to half opacity, and the
 * dismiss listener restores it. Choosing an item reports onItemClick and closes the popup without
 * onDismiss, while other dismissals, such as the cancel button, report onDismiss.
 */
package com.huawei.atomicwidget.bottompopupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.appatomiccbb.utils.FastOnClickUtils;
import com.huawei.appatomiccbb.utils.NumberFormatUtil;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.WidUtils;

import java.util.List;

/**
 * 底部弹出列表popw
 *
 */
public class BottomListPopupWindow<T> extends PopupWindow {

    /**
     * Used for inflation, resources and dip conversion. Window dimming only happens when it is an
     * Activity.
     */
    private final Context context;

    private final List<T> items;

    private TextView secondNameView;

    private TextView titleView;

    private TextView secondValueView;

    private FrameLayout secondContainer;

    private ListView listView;

    private IPopupWindowCallback callback;

    private AbsBottomPopupAdapter adapter;

    // 监听触发消失事件，是否通知到界面提供的函数
    private boolean notifyOnDismiss = true;

    /**
     * All binding and listener setup happens only when the inflated root is a LinearLayout.
     * Otherwise the view fields stay null, and the null checks in the setters turn those setters
     * into no-ops.
     */
    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bottompopup_window, null));
        View view = View.inflate(context, R.layout.popup_bottom_layout, null);
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            bindViews(linearLayout);
            setContentView(linearLayout);
            setOnDismissListener(() -> onPopupDismissed());
            // A focusable popup receives the back key, which dismisses it.
            setFocusable(true);
            setAnimationStyle(R.style.bottom_list_popup_window_style);
        }
    }

    /**
     * Runs on every dismissal. The flag is reset afterwards, so one item selection suppresses only
     * the dismissal it triggers.
     */
    private void onPopupDismissed() {
        // 设置窗口透明度
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(layoutParams);
        }

        // 通知界面回调关闭函数，根据标准是否需要触发函数来决定是否需要触发
        if (notifyOnDismiss) {
            notifyDismissCallback();
        }
        // 重置变量以备下次使用
        notifyOnDismiss = true;
    }

    private void notifyDismissCallback() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Order matters: the flag is cleared and the row marked before the callback runs. dismiss
     * comes last, so onPopupDismissed sees the cleared flag and skips onDismiss.
     */
    private void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // 防止重复点击
        if (FastOnClickUtils.isFastClick()) {
            return;
        }
        // 标准选中即关闭，不请求回调消失事件
        notifyOnDismiss = false;
        adapter.setSelectPosition(position);
        if (callback != null) {
            callback.onItemClick(position);
        }
        // 未在显示中直接退出不需要执行推出函数
        if (BottomListPopupWindow.this.isShowing()) {
            BottomListPopupWindow.this.dismiss();
        }
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.txt_title);
        titleView.setGravity(Gravity.LEFT);
        secondNameView = view.findViewById(R.id.tv_sencond_name);
        secondValueView = view.findViewById(R.id.tv_sencond_value);
        secondContainer = view.findViewById(R.id.fl_second);
        ImageView btnCancelImageView = view.findViewById(R.id.btn_cancel);

        btnCancelImageView.setOnClickListener(v -> onCancelClicked(v));

        listView = view.findViewById(R.id.lv);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list starts at 150 dp tall, the same floor that setContentHeight enforces.
        params.height = WidUtils.dip2px(context,150f);
        listView.setOnItemClickListener((parent, view1, position, id) -> onListItemClicked(parent, view1, position, id));
        // Built from items, so the constructor assigns items before calling initView.
        adapter = new PopupAdapter(context, items);
        listView.setAdapter(adapter);
    }

    public BottomListPopupWindow(Context context, List<T> data) {
        super(context);
        this.context = context;
        this.items = data;
        initView();
    }

    /**
     * popw内容高度
     *
     * @return this
     */
    public BottomListPopupWindow setContentHeight(int height) {
        if (listView != null) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Heights under 150 dp are raised to 150, so passing 100 gives the same list height as
            // passing 150.
            if (height < 150) {
                height = 150;
                params.height = WidUtils.dip2px(context,(float)height);
            } else {
                params.height = WidUtils.dip2px(context,(float)height);
            }
        }
        return this;
    }

    /**
     * adapter的回调接口
     *
     * @return this
     */
    public BottomListPopupWindow setPopupWindowCallback(IPopupWindowCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            // The selected row is read from the callback once, at this call, and applied to the
            // current adapter. A later setmAdapter starts from that new adapter's own selection. A
            // null callback throws here whenever an adapter is set.
            adapter.setSelectPosition(callback.getAdapterSelect());
        }
        return this;
    }

    /**
     * 设置第二行名称
     *
     * @return this
     */
    public BottomListPopupWindow setSecondNameTitle(Object titleStr) {
        if (secondNameView != null) {
            // The second-line container becomes visible as soon as either second-line setter is
            // called, even when the argument type is rejected.
            secondContainer.setVisibility(View.VISIBLE);
            if (titleStr instanceof String) {
                secondNameView.setText(String.valueOf(titleStr));
            } else if (titleStr instanceof Integer) {
                // An Integer is turned into text and passed through
                // NumberFormatUtil.stringConvertInt, with fallback 0, before it reaches setText.
                secondNameView.setText(NumberFormatUtil.stringConvertInt(String.valueOf(titleStr), 0));
            } else {
                Log.e("bottom","not string or res titleStr");
            }
        }
        return this;
    }

    /**
     * 设置第二行数值
     *
     * @return this
     */
    public BottomListPopupWindow setSecondValueTitle(Object titleStr) {
        if (secondValueView != null) {
            secondContainer.setVisibility(View.VISIBLE);
            if (titleStr instanceof String) {
                secondValueView.setText(String.valueOf(titleStr));
            } else if (titleStr instanceof Integer) {
                secondValueView.setText(NumberFormatUtil.stringConvertInt(String.valueOf(titleStr), 0));
            } else {
                Log.e("bottom","not string or res titleStr");
            }
        }
        return this;
    }

    /**
     * 设置选中字体color
     *
     * @return this
     */
    public BottomListPopupWindow setSelectColorResId(int color) {
        if (adapter != null) {
            // The value is a colour resource id. PopupAdapter resolves it with
            // ContextCompat.getColor and uses it only when it is greater than zero.
            adapter.setSelectColor(color);
        }
        return this;
    }

    /**
     * 设置Title靠左靠中心
     *
     * @return this
     */
    public BottomListPopupWindow setTitleGrivity(int gravity) {
        if (titleView != null) {
            // New layout params replace the title's existing ones, so any margins from the layout
            // are dropped and both sides become wrap_content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            titleView.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * 上面Title
     *
     * @return this
     */
    public BottomListPopupWindow setTvTitle(Object titleStr) {
        if (titleView != null) {
            if (titleStr instanceof String) {
                titleView.setText(String.valueOf(titleStr));
            } else if (titleStr instanceof Integer) {
                titleView.setText(NumberFormatUtil.stringConvertInt(String.valueOf(titleStr), 0));
            } else {
                // 不是String，也不是整数类型的时候只记录日志
                Log.e("bottom","not string or res titleStr");
            }
        }
        return this;
    }

    /**
     * adapter让view展示layout
     *
     * @param adapter 项目的数据列表
     * @return this
     */
    public BottomListPopupWindow setmAdapter(AbsBottomPopupAdapter adapter) {
        // Replaces the default PopupAdapter. Selection and colour set on the old adapter are not
        // transferred, so they must be set again after this call.
        this.adapter = adapter;
        listView.setAdapter(adapter);
        return this;
    }

    public void show(View v) {
        // The popup is shown first, then the host Activity window is dimmed to alpha 0.5.
        // onPopupDismissed sets it back to 1.0.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // 设置窗口透明度
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            ((Activity) context).getWindow().setAttributes(layoutParams);
        }

    }

}
