/*
 * MVP fragment base that creates and registers its presenter by reflection in onCreate, before
 * BaseFragment.onCreateView stores the host activity. The context and activity accessors therefore
 * depend on the lifecycle stage: getContext is null while the fragment is detached, and
 * baseActivity is null until the view is created.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.appbase.view.LoadDialog;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IBaseView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

/**
 * MVP的fragment基类
 * @param <P> 泛型
 */
public abstract class BaseMVPFragment<P extends IPresenterContract> extends BaseFragment implements IBaseView<P>,
        IViewContract {
    public P presenter;

    @Override
    public void uiToast(int stringId) {
        this.uiToast(this.getString(stringId));
    }

    @Override
    public void uiToast(String msg) {
        // With no top activity the toast is dropped; otherwise it is shown on that activity's UI
        // thread.
        Activity activity = BaseApplication.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showShort(msg));
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // A reflection failure is only logged, leaving presenter null; the presenter class
            // needs an accessible no-argument constructor.
            this.presenter = registerPresenter().newInstance();
            // This runs before onCreateView, so getBaseActivity returns null and getDiaLog fails
            // if either is called from register.
            presenter.register(this);
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Log.e("tag", "initPresenter.error IllegalAccessException ");
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Context findContext() {
        return this.getContext();
    }

    @Override
    public void uiLongToast(String message) {
        Activity activity = BaseApplication.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showLong(message));
    }

    @Override
    public BaseFuncActivity getBaseActivity() {
        return this.baseActivity;
    }

    @Override
    public LoadDialog getDiaLog() {
        // baseActivity is set in onCreateView, so calling this any earlier throws
        // NullPointerException.
        return this.baseActivity.loadDialog;
    }
}
