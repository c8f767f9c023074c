/*
 * MVP activity base that builds its presenter by reflection in a final onCreate, registers itself
 * as the view, then continues the BaseFuncActivity lifecycle. The toast methods post to whichever
 * activity BaseApplication reports as on top, so they can be called from any thread.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IBaseView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

/**
 * MVP的Activity基类
 * @param <P> 泛型
 */
public abstract class BaseMVPActivity<P extends IPresenterContract>
    extends BaseFuncActivity
    implements IBaseView<P>, IViewContract {
    /**
     * Stays null if reflective creation fails.
     */
    public P presenter;

    @Override
    public void uiToast(int stringId) {
        this.uiToast(this.getString(stringId));
    }

    @Override
    public void uiToast(String msg) {
        // The toast goes to the top activity's UI thread, which is not necessarily this one; with
        // no top activity the message is dropped.
        Activity activity = BaseApplication.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showShort(msg));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Class.newInstance needs an accessible no-argument constructor. A failure is only
            // logged, and creation continues with presenter null.
            this.presenter = registerPresenter().newInstance();
            // register runs before BaseFuncActivity.onCreate assigns mActivity, so getBaseActivity
            // returns null during this call.
            presenter.register(this);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("tag","initPresenter.error IllegalAccessException ");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context findContext() {
        return this;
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
        return this.mActivity;
    }
}
