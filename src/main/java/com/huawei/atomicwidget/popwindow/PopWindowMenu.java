/*
 * Builds a dropdown menu for an Activity. A RecyclerView inflated from a layout lists MenuItem
 * rows through PopWindowMenuAdapter, and that view becomes the content of a PopupWindow shown
 * below an anchor. The constructor runs initView before setupPopup, because setupPopup reads the
 * view, RecyclerView and adapter that initView creates. The menu list is one object shared with
 * the adapter, and the adapter holds a back-reference to this menu so that a row click can dismiss
 * it before the listener runs. setCustView lets a caller swap the content view or the window, then
 * reapplies the content view and dismiss listener without repeating the styling step.
 */
package com.huawei.atomicwidget.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * PopWindowMenu
 *
 */
public class PopWindowMenu {
    /**
     * 填充结果
     */
    protected static final int DIMENSION_PIXEL_SIZE =
            BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_3);
    /**
     * setCustView subtracts DIMENSION_PIXEL_SIZE times this value from the width of a window
     * returned by the callback; DIMENSION_PIXEL_SIZE is read from application resources when the
     * class loads, so BaseApplication must already have an instance by then.
     */
    protected static final int PADDING_WIDTH = 2;
    /**
     * list
     */
    protected final List<MenuItem> list = new ArrayList<>();
    /**
     * popWindowMenuAdapter
     */
    protected PopWindowMenuAdapter popWindowMenuAdapter;
    /**
     * context
     */
    protected final Activity context;
    /**
     * view
     */
    protected View view;
    /**
     * popupWindow
     */
    protected PopupWindow popupWindow;
    /**
     * iconShown
     */
    private boolean iconShown = true;
    /**
     * recyclerView
     */
    protected RecyclerView recyclerView;

    /**
     * initView
     */
    private void initView() {
        // Inflated with a null parent, so the view is not attached anywhere until setupPopup makes
        // it the popup's content.
        view = LayoutInflater.from(context).inflate(com.huawei.atomicwidget.R.layout.trm_popup_menu, null);
        recyclerView = view.findViewById(com.huawei.atomicwidget.R.id.trm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter receives the same list object held in the list field, so later addMenuList
        // calls change what it reads without any copying.
        popWindowMenuAdapter = new PopWindowMenuAdapter(context,
                com.huawei.atomicwidget.R.layout.trm_item_popup_menu_list, list);
        // This back-reference lets the adapter call dismiss on this menu when a row is clicked.
        popWindowMenuAdapter.setPopWindow(PopWindowMenu.this);
        popWindowMenuAdapter.setMenuList(list);
        // The flag is set at construction. A later showIcon call passes the new value to the
        // adapter as well.
        popWindowMenuAdapter.setIsShowIcon(iconShown);
    }

    /**
     * setupPopup
     *
     * @param maskEnable maskEnable
     */
    private void setupPopup(boolean maskEnable) {
        popupWindow.setContentView(view);
        // Only the constructor passes true, so styling, focus, outside-touch dismissal and adapter
        // attachment happen once; setCustView's call with false only rebinds the content view and
        // the dismiss listener.
        if (maskEnable) {
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(com.huawei.atomicwidget.R.style.TRM_ANIM_STYLE);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set alongside focusable and outside-touchable so that
            // touches outside the window can dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            recyclerView.setBackground(BaseApplication.getInstance()
                    .getDrawable(com.huawei.atomicwidget.R.drawable.trm_popup_bg));
            recyclerView.setAdapter(popWindowMenuAdapter);
        }
        // Runs on every dismissal, whether from an outside touch, a row click or dismiss(), and
        // sets the activity window alpha back to 1.0.
        popupWindow.setOnDismissListener(this::restoreAlpha);
    }

    /**
     * show
     *
     * @param anchor anchor
     */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
        // The activity window alpha is animated from 1.0 to 1.0 over 300 ms, the same values
        // restoreAlpha uses on dismissal.
        float value = 1.0F;
        animateAlpha(value, value);
    }

    /**
     * show with offset
     *
     * @param anchor  anchor
     * @param xOffset xOffset
     * @param yOffset yOffset
     */
    public void show(View anchor, int xOffset, int yOffset) {
        // Unlike the one-argument overload, this one leaves the activity window alpha alone.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * restoreAlpha
     */
    private void restoreAlpha() {
        float value = 1.0F;
        animateAlpha(value, value);
    }

    /**
     * Animate alpha
     */
    private void animateAlpha(Float start, Float end) {
        // The params object is fetched once and reused on every animation frame; applyAlpha writes
        // each frame's value into it and pushes it back with setAttributes.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(valueAnimatorValue -> applyAlpha(layoutParams, valueAnimatorValue));
        valueAnimator.start();
    }

    /**
     * Apply alpha
     */
    private void applyAlpha(WindowManager.LayoutParams params, ValueAnimator valueAnimatorValue) {
        // The animator was built with ofFloat, so its animated value is a Float.
        params.alpha = (Float) valueAnimatorValue.getAnimatedValue();
        context.getWindow().setAttributes(params);
    }

    /**
     * 传入activity到PopWindowMenu中
     *
     * @param context context to set
     */
    public PopWindowMenu(Activity context) {
        this.context = context;
        initView();
        this.popupWindow = new PopupWindow(context);
        setupPopup(true);
    }

    /**
     * addMenuList
     *
     * @param menuList menuList
     * @return PopWindowMenu
     */
    public PopWindowMenu addMenuList(List<MenuItem> menuList) {
        // Appends, keeping earlier items and any duplicates; the adapter is not notified here, so
        // it picks up the new items only at its next bind or refresh.
        this.list.addAll(menuList);
        return this;
    }

    /**
     * 消失,相当于取消显示
     */
    public void dismiss() {
        // A window that is not showing is left alone, so repeated calls do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 自定义外观接口
     */
    public interface CustomizedViewCallBack {
        /**
         * 自定义菜单内容视图
         *
         * @param view view to set
         * @return View
         */
        default View customItmeView(View view) {
            // The default returns the current content view, which setCustView then keeps.
            return view;
        }

        /**
         * customPopupWindow
         *
         * @param popupWindow2 PopupWindow
         * @return PopupWindow
         */
        default PopupWindow customPopupWindow(PopupWindow popupWindow2) {
            // The default returns the same window, and setCustView still applies the width
            // reduction to it.
            return popupWindow2;
        }
    }

    /**
     * 设置自定义视图
     *
     * @param callBack callBack
     * @return PopWindowMenu
     */
    public PopWindowMenu setCustView(CustomizedViewCallBack callBack) {
        // A null callback leaves both the view and the window untouched.
        if (callBack == null) {
            return this;
        } else {
            View nv = callBack.customItmeView(view);
            // A null result keeps the existing content view.
            if (nv != null) {
                this.view = nv;
            }

            PopupWindow npw = callBack.customPopupWindow(popupWindow);
            if (npw != null) {
                popupWindow = npw;
                // For example, a returned window 300 px wide, with a dimension of 9 px, becomes
                // 300 - 9 * 2 = 282 px.
                popupWindow.setWidth(popupWindow.getWidth() - DIMENSION_PIXEL_SIZE * PADDING_WIDTH);
            }

            // With false, the current view is reapplied as content and the dismiss listener is set
            // again, while styling and adapter attachment are skipped, so a replacement view gets
            // no adapter from this call.
            setupPopup(false);
            return this;
        }
    }

    /**
     * 设置item点击监听
     *
     * @param onItemClickListener onItemClickListener
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener onItemClickListener) {
        // Until a listener is set, the adapter ignores row clicks and the menu stays open.
        popWindowMenuAdapter.setOnMenuItemClickListener(onItemClickListener);
    }

    /**
     * 显示icon
     *
     * @param isIconShown 是否显示
     * @return PopWindowMenu
     */
    public PopWindowMenu showIcon(boolean isIconShown) {
        this.iconShown = isIconShown;
        // Both the field and the adapter are updated, and the adapter refreshes every row so that
        // rows already on screen change too.
        popWindowMenuAdapter.setIsShowIcon(isIconShown);
        return this;
    }

    /**
     * 点击事件回调接口 OnMenuItemClickListener
     */
    public interface OnMenuItemClickListener {
        /**
         * onMenuItemClick
         *
         * @param view  view
         * @param index index
         */
        void onMenuItemClick(View view, int index);
    }
}
