package com.huawei.partner360library.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.partner360library.broadcast.NetworkChangeReceiver;

/**
 * Base of the older (non data-binding) screens: onCreate sets {@link #getContentView()}, then calls
 * initView, initData and initEvent. A screen can ask for a main-thread handler (messages go to
 * {@link #handleHandlerMessage}) and for network change broadcasts ({@link #onNetworkChange()}).
 * As a click listener it hands the clicked view's id to {@link #onViewClick}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Handler mHandler;

    private NetworkChangeReceiver mNetworkChangeReceiver;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    /**
     * True to get {@link #mHandler}.
     */
    public abstract boolean needHandler();

    /**
     * True to hear network changes.
     */
    public abstract boolean needNetworkListener();

    /**
     * Handles a message sent to {@link #mHandler}; true when handled.
     */
    public abstract boolean handleHandlerMessage(Message msg);

    /**
     * A view with this screen as click listener was clicked.
     */
    public void onViewClick(int viewId) {
    }

    /**
     * The network changed (only with {@link #needNetworkListener()}).
     */
    public void onNetworkChange() {
    }

    @Override
    public void onClick(View view) {
        onViewClick(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        if (needHandler()) {
            mHandler = new Handler(Looper.getMainLooper(), this::handleHandlerMessage);
        }
        if (needNetworkListener()) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            mNetworkChangeReceiver.setNetworkChangeListener(this::onNetworkChange);
            registerReceiver(mNetworkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
        super.onDestroy();
    }
}
