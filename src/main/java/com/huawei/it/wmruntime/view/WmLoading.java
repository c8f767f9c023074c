/*
 * Shows a loading or failure panel with a progress indicator, a message, a retry view and a
 * load-local button, inflated through data binding into this FrameLayout. Every constructor runs
 * init, so the panel starts hidden. loading and failure show it with and without the progress
 * indicator, and over and reset hide it. Callers attach handlers through getRetryView and
 * getLocalWmBtn, since no click handling is set here.
 */
package com.huawei.it.wmruntime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.databinding.WmLoadingBinding;

public class WmLoading extends FrameLayout {

    private static final String TAG = "wema:runtime:WmLoading";
    private WmLoadingBinding mDataBinding;

    public WmLoading(@NonNull Context context) {
        super(context);
        init();
    }

    public WmLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WmLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WmLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void hideView() {
        // Visibility is set on the inflated root, not on this FrameLayout itself.
        mDataBinding.getRoot().setVisibility(View.GONE);
    }

    private void init() {
        WmLog.i(TAG, "init");
        // attachToParent is true, so the inflated layout is added as a child of this view at once.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.wm_loading, this, true);
        hideView();
    }

    private void showView() {
        mDataBinding.getRoot().setVisibility(View.VISIBLE);
    }

    public void failure() {
        showView();
        // The message and the buttons keep their current text and visibility; only the progress
        // indicator is hidden.
        mDataBinding.wmProgress.setVisibility(View.GONE);
    }

    public View getLocalWmBtn() {
        return mDataBinding.wmLoadLocal;
    }

    public View getRetryView() {
        return mDataBinding.wmLoadRetry;
    }

    public void hideLoadLocalBtn() {
        mDataBinding.wmLoadLocal.setVisibility(View.GONE);
    }

    public void loading() {
        showView();
        mDataBinding.wmProgress.setVisibility(View.VISIBLE);
    }

    public void over() {
        hideView();
    }

    public void reset() {
        WmLog.i(TAG, "reset " + getClass().getSimpleName());
        // reset also hides the load-local button, which loading and failure leave as they found
        // it; the message text is not cleared.
        hideView();
        hideLoadLocalBtn();
    }

    public void setMsg(String msg) {
        mDataBinding.wmLoadMsg.setText(msg);
    }

    public void showLoadLocalBtn() {
        mDataBinding.wmLoadLocal.setVisibility(View.VISIBLE);
    }
}
